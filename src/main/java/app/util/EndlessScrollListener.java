package app.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = "d0";
    public int previousTotal = 0; // The total number of items in the dataset after the last load
    public boolean loading = true; // True if we are still waiting for the last set of data to load.
    public int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.
    public int firstVisiblePosition, visibleItemCount, totalItemCount;

    public int currentPage = 1;

    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        // loading stays true until the item count grows past previousTotal, that is, until the
        // requested page has actually arrived.
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Fires when the items beyond the visible ones are no more than the first visible position
        // plus the threshold. For example, with 20 total, 6 visible, first 10 and threshold 5, 14
        // <= 15, so loading starts.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisiblePosition + visibleThreshold)) {
            // End has been reached

            currentPage++;

            onLoadMore(currentPage);

            // Setting loading afterwards limits this to one onLoadMore call per page until the
            // count grows.
            loading = true;
        }
    }

    public abstract void onLoadMore(int page);

    /**
     * 重置
     */
    public void resetState() {
        // currentPage is not reset here, so page numbering continues from its current value.
        this.previousTotal = 0;
        this.loading = true;
    }

}
