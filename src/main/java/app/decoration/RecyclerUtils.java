/*
 * Static helpers for a RecyclerView and its FasterAdapter: appending or replacing adapter data,
 * capping a list's height at a number of rows, and scrolling so the last item is fully visible.
 * Work that reads laid-out views is posted to the view's message queue instead of running at once.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;

import java.util.List;

public final class RecyclerUtils {

    /**
     * Throws on every call, so the class is only used through its static methods.
     */
    public RecyclerUtils() {
        throw new IllegalStateException();
    }

    public static <T> void setData(@Nullable List<T> listData,
                                      @Nullable ItemBinder<T> binder,
                                      @NonNull FasterAdapter<T> adapter) {
        // Null or empty input (a page past the last) adds nothing; the rows shown stay.
        if (listData == null || listData.isEmpty()) {
            adapter.notifyDataChanged();
        } else {
            adapter.notifyDataChanged();
            adapter.addItems(listData, binder);
        }
    }

    public static <T> void replaceData(@Nullable List<T> listData,
                                          @Nullable ItemBinder<T> binder,
                                          @NonNull FasterAdapter<T> adapter) {
        // Notification is switched off before the items are cleared or replaced, and a single
        // notifyDataChanged follows; null clears the list, while an empty list goes to setItems.
        adapter.setNotifyEnabled(false);
        if (listData == null) {
            adapter.clear();
        } else {
            adapter.setItems(listData, binder);
        }
        adapter.notifyDataChanged();
    }

    public static void fitHeightToItems(@NonNull final RecyclerView recyclerView, final int count) {
        final RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Nothing changes when the adapter holds count items or fewer.
        if (adapter.getItemCount() <= count) {
            return;
        }
        // Posted so that the first holder exists and its bounds, including decoration offsets and
        // margins, can be read; if position 0 is not laid out, the height is left alone.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                if (holder == null) {
                    return;
                }
                Rect rect = new Rect();
                recyclerView.getDecoratedBoundsWithMargins(holder.itemView, rect);
                // The first item's rect height serves as the height of every row: 48 × 3 + 8 + 8
                // padding = 160.
                recyclerView.getLayoutParams().height = rect.height() * (count) + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom();
                recyclerView.requestLayout();
            }
        });
    }

    public static void scrollToLastItem(final RecyclerView recyclerView) {
        // Scrolls the last position into view first; the posted step then scrolls further when
        // that item's bottom still lies below the list's bottom.
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                if (lastPosition >= 0) {
                    int[] itemLocation = new int[2];
                    int[] recyclerLocation = new int[2];

                    // get coordinate of recyclerView in window space
                    recyclerView.getLocationInWindow(recyclerLocation);

                    View lastItemView = recyclerView.getLayoutManager().findViewByPosition(lastPosition);
                    if (lastItemView != null) {
                        // get coordinate of item view in window space
                        lastItemView.getLocationInWindow(itemLocation);

                        // This is how far the item's bottom overshoots the list's bottom. An item
                        // at y 900 with height 120 and the list at y 100 with height 880 gives 40
                        // pixels to scroll.
                        int scrollY = itemLocation[1] + lastItemView.getMeasuredHeight() - recyclerLocation[1] - recyclerView.getMeasuredHeight();
                        if (scrollY > 0) {
                            recyclerView.scrollBy(0, scrollY);
                        }
                    }
                }
            }
        });
    }
}
