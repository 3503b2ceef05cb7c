/*
 * Scroll listener for a GridLayoutManager list that asks a subclass for the next page as the user
 * nears the end.
 */
package app.common.core.scroll;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once the last visible item comes within THRESHOLD of the end, then waits until
 * the list has grown before it calls again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final int THRESHOLD = 4;
    private final GridLayoutManager layoutManager;
    private int page = 1, previousTotal = 0;
    private boolean loading = true;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int total = layoutManager.getItemCount();
        // loading starts true, so the first scroll only records the count. With 20 items and
        // position 16 last visible, 16 + 4 >= 20 calls onLoadMore(2, 20). No further call comes
        // until the count passes 20, so a load that adds nothing ends the paging.
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + THRESHOLD >= total) {
            loading = true;
            onLoadMore(++page, total);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
