/*
 * Backs a grid of picked images for upload, with an extra add cell after them and a limit of nine
 * images. files and tags are parallel public lists. getItemCount and getItemViewType decide where
 * the add cell goes. The delete button removes an image and its tag and reports the change to the
 * RecyclerView. A batch of files is accepted only as a whole, and only when it fits within the
 * limit.
 */
package app.dynamic.strategy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.recycler.adapter.ItemHolder;

public class UploadImageAdapter extends RecyclerView.Adapter<ItemHolder> {

    public static final int MAX_COUNT = 9;

    public static final int TYPE_INSERT = 1;
    public static final int TYPE_IMAGE = 2;
    //图片和标签的列表
    public List<File> files = new ArrayList<>();
    /**
     * Tags line up with files by index only as far as the tag list reaches.
     */
    public List<String> tags = new ArrayList<>();

    @Override
    public int getItemCount() {
        // Adds one cell for adding, capped at nine: 3 files give 4 cells, and 9 files give 9 cells
        // with no add cell.
        return Math.min(MAX_COUNT, files.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The last cell is the add cell while there is room, and with no files the single cell is
        // the add cell.
        if (files.size() == 0 || (position == getItemCount() - 1 && files.size() < MAX_COUNT)) {
            return TYPE_INSERT;
        }
        return TYPE_IMAGE;
    }

    public List<File> getFileList() {
        return this.files;
    }

    /**
     * 返回标签列表
     */
    public List<String> getListPath() {
        return this.tags;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    public int getLayoutId(int type) {
        if (TYPE_INSERT == type) {
            return R.layout.item_dynamic_upload_image_insert;
        } else if (TYPE_IMAGE == type) {
            return R.layout.item_dynamic_upload_image;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {
        int type = holder.getItemViewType();

        if (type == TYPE_INSERT) {
            //添加功能
            if (listener != null) {
                // The add click is wired only when a listener is already set at bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAddClick();
                    }
                });
            }
        } else if (type == TYPE_IMAGE) {
            holder.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the live position instead of the bound one, because earlier deletions
                    // shift rows without rebinding them; a row that has not yet been laid out
                    // gives NO_POSITION and is ignored.
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final boolean wasFull = UploadImageAdapter.this.files.size() == MAX_COUNT;
                    UploadImageAdapter.this.files.remove(position);
                    // 只通过 addFiles 添加的图片没有对应标签
                    if (UploadImageAdapter.this.tags != null && position < UploadImageAdapter.this.tags.size()) {
                        // The tag at the same index is removed only when the tag list is that
                        // long.
                        UploadImageAdapter.this.tags.remove(position);
                    }
                    notifyItemRemoved(position); //删除单个图片效果
                    // With nine files there is no add cell. After one is removed the count is
                    // still nine, so the add cell that appears at index 8 is reported as inserted
                    // to keep the count in step.
                    if (wasFull) {
                        notifyItemInserted(MAX_COUNT - 1);
                    }
                }
            }).setImageFile(com.quanevan.qingshuomentor.R.id.image, files.get(position));
        }
    }

    public void addFiles(@NonNull List<File> files) {
        // The whole batch is dropped when it would exceed the cap, so 7 existing plus 3 new makes
        // 10 and nothing is added.
        if (this.files.size() + files.size() > MAX_COUNT) {
            return;
        }
        this.files.addAll(files);
        notifyDataSetChanged();

    }


    /**
     * 添加图片及其标签
     *
     * @param files
     */
    public void addFilesWithTags(@NonNull List<File> files, List<String> tags) {
        if (this.files.size() + files.size() > MAX_COUNT) {
            return;
        }
        this.files.addAll(files);
        this.tags.addAll(tags);
        notifyDataSetChanged();

    }

    public interface OnAddClickListener {
        void onAddClick();
    }

    public OnAddClickListener listener;

    public void setListener(OnAddClickListener listener) {
        this.listener = listener;
    }
}
