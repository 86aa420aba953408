/*
 * Drives a grid of up to three attached feedback images, followed by an add cell that disappears
 * once the limit is reached. Item count and view types are derived from the images list, so
 * addImage and the delete handler send the matching notify calls whenever they change it. The add
 * cell calls onInsert, and deleting an image removes it and reports its index through onDelPath.
 * getImages returns the same list the adapter reads from.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.R;

import app.recycler.adapter.ItemHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackImageAdapter extends RecyclerView.Adapter<ItemHolder> {

    public interface OnInsertListener {
        void onDelPath(int index);
        void onInsert();
    }

    public static final int TYPE_INSERT = 1;
    public static final int TYPE_ITEM = 2;
    public static final int MAX_COUNT = 3;

    private List<File> images = new ArrayList<>();

    private OnInsertListener listener;

    @Override
    public int getItemCount() {
        // One extra cell is added for insert, capped at three: 0 images give 1 cell, 2 give 3, and
        // 3 give 3 with no add cell.
        return Math.min(MAX_COUNT, images.size() + 1);
    }

    // The last cell is the insert cell until the limit is reached.
    @Override
    public int getItemViewType(int position) {
        // With 2 images, position 2 is the add cell; with 3 images, every position is an image.
        if (images.size() == 0 || (position == getItemCount() - 1 && images.size() < MAX_COUNT)) {
            return TYPE_INSERT;
        }
        return TYPE_ITEM;
    }

    public List<File> getImages() {
        return images;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        int layoutId = getLayoutForType(viewType);
        View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new ItemHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_INSERT:
                // The listener is read at bind time, so a listener set later reaches only add
                // cells bound after it.
                if (listener != null) {
                    holder.setOnClickListener(R.id.container, new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               listener.onInsert();
                           }
                    });
                }
                break;
            case TYPE_ITEM:
                holder.setImageFile(R.id.img_show, images.get(position));
                holder.setOnClickListener(R.id.img_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time because earlier removals can shift this
                        // row after it was bound.
                        final int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // A full list had no add cell; after a removal the add cell reappears at
                        // the last position, for example 3 images become 2 plus the add cell at
                        // position 2.
                        final boolean wasFull = images.size() == MAX_COUNT;
                        images.remove(position);
                        notifyItemRemoved(position);
                        if (wasFull) {
                            notifyItemInserted(MAX_COUNT - 1);
                        }
                        listener.onDelPath(position);
                    }
                });
                break;
        }
    }

    public void addImage(@NonNull File image) {
        // Adding to a full list is ignored.
        if (images.size() == MAX_COUNT) {
            return;
        }
        images.add(image);
        // Filling the last slot turns the add cell at position 2 into an image, so the count stays
        // 3 and that row is only changed. Otherwise the image is inserted before the add cell, for
        // example going from 1 to 2 images inserts at position 1.
        if (MAX_COUNT == images.size()) {
            notifyItemChanged(MAX_COUNT - 1);
        } else {
            notifyItemInserted(images.size() - 1);
        }
    }

    public void setListener(OnInsertListener listener) {
        this.listener = listener;
    }

    public int getLayoutForType(int viewType) {
        if (TYPE_INSERT == viewType) {
            return R.layout.item_feedback_insert;
        }
        if (TYPE_ITEM == viewType) {
            return R.layout.item_feedback_item;
        }
        // Any other type yields 0.
        return 0;
    }
}
