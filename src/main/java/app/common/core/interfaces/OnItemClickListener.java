/*
 * Callback for a tapped row, given its adapter position at tap time.
 */
package app.common.core.interfaces;

public interface OnItemClickListener {
    void onClick(int position);
}
