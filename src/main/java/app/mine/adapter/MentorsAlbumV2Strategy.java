/*
 * Binds one album thumbnail in a horizontal row, setting its margins by position and showing a
 * delete icon while the deleteMode flag is on; tapping that icon reports the row's position to one
 * external listener.
 */
package app.mine.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.MentorsAlbumV2Bean;
import com.quanevan.qingshuomentor.view.crop.CropRelativeLayout;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.SingleClickListener;

/**
 * 相册模块的适配器
 */
public class MentorsAlbumV2Strategy extends ItemBinder<MentorsAlbumV2Bean> {


    public boolean deleteMode = false;

    public interface DeleteListener {
        void onItemDelete(int position);
    }


    public DeleteListener deleteListener;


    @Override
    public int layoutId() {
        return R.layout.item_mentor_album_v2;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, MentorsAlbumV2Bean data) {

        CropRelativeLayout imageView = holder.findView(R.id.rl_avatar);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // 首项左边距加大，末项右边距加大
        if (holder.getRealPosition() == 0) {
            layoutParams.setMargins(32, 0, 0, 0);
        } else if(holder.getRealPosition() == holder.getAdapter().getItemCount() -1){
            layoutParams.setMargins(20, 0, 32, 0);
        }else{
            layoutParams.setMargins(20, 0, 0, 0);
        }
        imageView.setLayoutParams(layoutParams);

        // deleteMode is read here, so a change through setDeleteMode shows only on rows bound
        // afterwards.
        holder.setViewVisibility(R.id.img_del, deleteMode ? View.VISIBLE : View.GONE);
        holder.setImageUrlWithError(R.id.avatar, data.getUrl(),
                R.drawable.image_rect_placeholder, R.drawable.image_rect_placeholder);
        holder.setOnClickListener(R.id.img_del, new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (deleteListener != null) {
                    // The position is read at tap time, not at bind time.
                    deleteListener.onItemDelete(holder.getRealPosition());
                }
            }
        });
    }


    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }


    public void setDeleteListener(DeleteListener deleteListener) {
        // Only the first listener is stored; later calls are ignored.
        if (this.deleteListener == null) {
            this.deleteListener = deleteListener;
        }
    }
}
