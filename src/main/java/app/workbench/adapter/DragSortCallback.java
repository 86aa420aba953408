/*
 * Adapts ItemTouchHelper to vertical drag-to-reorder on a RecyclerView and forwards each drag
 * event to a DragListener. Long-press dragging depends on the mutable dragEnabled flag, swiping is
 * off, and movement is limited to up and down. A drag reports onItemSelected when it starts,
 * onItemMoved for each swap, and onItemReleased from clearView when the gesture ends.
 */
package app.workbench.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.adapter.ItemHolder;

public class DragSortCallback extends ItemTouchHelper.Callback {

    public final DragListener dragListener;
    public boolean dragEnabled;

    public interface DragListener {
        void onItemMoved(int fromPosition, int toPosition);

        void onItemSelected(ItemHolder viewHolder);

        void onItemReleased(ItemHolder viewHolder);
    }

    public DragSortCallback(DragListener listener) {
        this.dragListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // Positions are the adapter positions at the moment of each swap, so a long drag arrives
        // as a series of steps, not as one start-to-end pair.
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        dragListener.onItemMoved(fromPosition, toPosition);
        // Returning true accepts every swap, so nothing here can veto a move.
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Read on each long press, so setDragEnabled takes effect on the next press without
        // re-attaching the helper.
        return dragEnabled;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // no-op
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state arrives when a drag ends, so only an active drag triggers onItemSelected;
        // the end of the drag is reported from clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemHolder) {
                dragListener.onItemSelected((ItemHolder) viewHolder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder) {
        // super resets the view's drag appearance first, so the listener sees the holder after
        // that reset.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemHolder) {
            dragListener.onItemReleased((ItemHolder) viewHolder);
        }
    }
}
