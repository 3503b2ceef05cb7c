/*
 * Callback that AdHelper.showInterAd runs once its interstitial has closed.
 */
package app.common.core.interfaces;

public interface OnVideoSelectListener {
    void onSelect(int position, String value);
}
