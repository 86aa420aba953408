/*
 * Drives a photo album grid of at most eight cells: the photos in the caller's list, followed by
 * an add cell while there is room. Item count and view types are derived from that list, and
 * addPhoto appends a local file and sends the notify call that matches how the count changed.
 * Remote photos load by URL with a square crop suffix built once in the constructor, while photos
 * that have a file load from disk. Taps on the add cell go to onAddClick.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.R;

import h.q.a.m.g.photo.PhotoItem;
import app.util.AppContext;
import app.recycler.adapter.ItemHolder;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<ItemHolder> {

    public interface PhotoAlbumListener {
        void onAddClick();
        void onPhotoClick(int position, PhotoItem photo);
    }

    public static final int TYPE_INSERT = 1;
    public static final int TYPE_ITEM = 2;
    public static final int MAX_COUNT = 8;

    private String thumbnailSuffix;

    /**
     * The list is held by reference, so the caller and the adapter share changes; changes made
     * outside addPhoto need their own notify calls.
     */
    private List<PhotoItem> photos;

    private PhotoAlbumListener listener;

    public PhotoAlbumAdapter(List<PhotoItem> photos) {
        this.photos = photos;
        // The crop size comes from a dimension in pixels, so 168 px gives a 168x168 crop.
        int size = AppContext.getApp().getResources().getDimensionPixelOffset(R.dimen.user_photo_album_56);
        thumbnailSuffix = String.format(Locale.US, "?imageMogr2/crop/%dx%d/quality/100!", size, size);
    }

    @Override
    public int getItemCount() {
        // The add cell is included, capped at eight: 0 photos give 1 cell, 7 give 8, and 8 give 8
        // with no add cell.
        return Math.min(photos.size() + 1, MAX_COUNT);
    }

    // The last cell is the insert cell until the album is full.
    @Override
    public int getItemViewType(int position) {
        // With 7 photos, position 7 is the add cell; with 8 photos, every position is a photo.
        if (photos.size() == 0 || (position == getItemCount() - 1 && photos.size() < MAX_COUNT)) {
            return TYPE_INSERT;
        }
        return TYPE_ITEM;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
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
                holder.setOnClickListener(R.id.container, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read at tap time, so one set after binding still
                            // gets taps.
                            if (listener != null) {
                                listener.onAddClick();
                            }
                        }
                    })
                    .setViewVisibility(R.id.container, View.VISIBLE);
                break;
            case TYPE_ITEM: {
                // This guards the empty list, where only the add cell should exist.
                if (photos.size() == 0) return;
                // Remote photos are loaded with a crop suffix, local ones from their file.
                if (photos.get(position).getFile() == null) {
                    holder.setImageUrl(R.id.image, photos.get(position).getUrl() + thumbnailSuffix);
                } else {
                    holder.setImageFile(R.id.image, photos.get(position).getFile());
                }
                break;
            }
        }
    }

    public void addPhoto(@NonNull File photo) {
        if (photos.size() == MAX_COUNT) {
            return;
        }
        PhotoItem item = new PhotoItem();
        item.setFile(photo);
        photos.add(item);
        // Filling the eighth slot turns the add cell at position 7 into a photo without changing
        // the count, so that row is changed. Otherwise the photo is inserted just before the add
        // cell, for example going from 2 to 3 photos inserts at position 2.
        if (MAX_COUNT == photos.size()) {
            notifyItemChanged(MAX_COUNT - 1);
        } else {
            notifyItemInserted(photos.size() - 1);
        }
    }

    public void setListener(PhotoAlbumListener listener) {
        this.listener = listener;
    }

    public int getLayoutForType(int viewType) {
        if (TYPE_INSERT == viewType) {
            return R.layout.item_user_photo_album_insert;
        }
        if (TYPE_ITEM == viewType) {
            return R.layout.item_user_photo_album;
        }
        // Any other type yields 0.
        return 0;
    }

}
