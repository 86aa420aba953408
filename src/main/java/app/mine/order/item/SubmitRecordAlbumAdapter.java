/*
 * Feeds a RecyclerView grid of up to four album cells: each stored photo gets a photo cell, and an
 * add cell follows them while fewer than four photos exist. The caller's photos list is kept by
 * reference and shared. addPhoto appends to that list and sends the matching insert or change
 * notice. Clicks go only to the listener, which must remove a deleted item itself, because the
 * adapter never removes photos. A photo with no local file is loaded from its URL plus the crop
 * suffix.
 */
package app.mine.order.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.R;

import h.q.a.m.g.photo.PhotoItem;
import app.recycler.adapter.ItemHolder;
import app.util.AppContext;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class SubmitRecordAlbumAdapter extends RecyclerView.Adapter<ItemHolder> {

    /**
     * 最多4张图片
     */
    public static final int MAX_COUNT = 4;

    public static final int VIEW_TYPE_ADD = 1;
    public static final int VIEW_TYPE_PHOTO = 2;

    public List<PhotoItem> photos;
    public String cropParam;
    public OnPhotoActionListener listener;

    public SubmitRecordAlbumAdapter(List<PhotoItem> photos) {

        this.photos = photos;

        int width = AppContext.getApp().getResources().getDimensionPixelOffset(R.dimen.user_photo_album_70);

        // Builds a square crop query from the dimension in pixels, e.g. a width of 210 gives
        // "?imageMogr2/crop/210x210/quality/100!". It is appended to remote photo URLs in
        // onBindViewHolder.
        cropParam = String.format(Locale.US, "?imageMogr2/crop/%dx%d/quality/100!", width, width);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add cell, capped at MAX_COUNT: 2 photos give 3 cells, 3 photos
        // give 4, and 4 photos give 4 cells with no add cell.
        return Math.min(photos.size() + 1, MAX_COUNT);
    }

    @Override
    public int getItemViewType(int position) {

        if (photos.size() == 0) {
            return VIEW_TYPE_ADD;
        }

        // The last cell is the add cell only while the list is not full, e.g. with 3 photos,
        // position 3 is the add cell.
        if (position == getItemCount() - 1 && photos.size() < MAX_COUNT) {
            return VIEW_TYPE_ADD;
        }

        return VIEW_TYPE_PHOTO;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {

        switch (holder.getItemViewType()) {
            default:
                break;

            case VIEW_TYPE_ADD: {
                holder.setOnClickListener(R.id.container, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onAddClick();
                        }
                    }
                });
            }
            break;

            case VIEW_TYPE_PHOTO: {

                holder.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reads the adapter position at click time instead of the bound position,
                        // so the right item is reported after earlier rows shift, and NO_POSITION
                        // is skipped.
                        if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            listener.onDelete(holder.getAdapterPosition(), photos.get(holder.getAdapterPosition()));
                        }
                    }
                });

                // A null file marks a photo that came with a URL, so it is fetched remotely with
                // the crop suffix, while a locally picked file is shown directly.
                if (photos.get(position).getFile() == null) {
                    holder.setImageUrl(com.quanevan.qingshuomentor.R.id.image, photos.get(position).getUrl() + cropParam);
                } else {
                    holder.setImageFile(com.quanevan.qingshuomentor.R.id.image, photos.get(position).getFile());
                }
            }
            break;
        }
    }

    public void addPhoto(@NonNull File file) {

        // A full list ignores the new file, so no fifth photo can be added.
        if (photos.size() == MAX_COUNT) {
            return;
        }

        PhotoItem item = new PhotoItem();
        item.setFile(file);
        photos.add(item);

        // The fourth photo takes over the add cell at index 3, so the cell count stays 4 and that
        // cell is rebound as changed. Otherwise the photo is inserted before the add cell, e.g.
        // going from 1 to 2 photos inserts at index 1 and the count grows from 2 to 3.
        if (MAX_COUNT == photos.size()) {
            notifyItemChanged(3);

        } else {
            notifyItemInserted(photos.size() - 1);
        }
    }

    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 0 for any view type other than the two declared ones.
     */
    public int getLayoutRes(int viewType) {

        if (VIEW_TYPE_ADD == viewType) {
            return R.layout.item_add_consult_record_insert;
        }

        if (VIEW_TYPE_PHOTO == viewType) {
            return R.layout.item_add_consult_record;
        }

        return 0;
    }

    /**
     * Receives add-cell taps and delete taps; onDelete gets the current adapter position and the
     * photo at that index.
     */
    public interface OnPhotoActionListener {

        void onAddClick();

        void onDelete(int adapterPosition, PhotoItem photoItem);
    }
}
