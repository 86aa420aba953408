/*
 * Binds mentor album thumbnails. Each photo URL is requested at a square size fixed when the
 * adapter is built, and the same rectangular placeholder shows while loading and on error.
 */
package app.mine.adapter;

import android.widget.ImageView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.MentorsAlbumV2Bean;

import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import com.quanevan.qingshuomentor.widget.image.ImageLoader2;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class MentorAlbumAdapter extends ItemBinder<MentorsAlbumV2Bean> {

    private final int size;

    /**
     * displaySize is used as both the width and the height of every image request.
     */
    public MentorAlbumAdapter(int displaySize) {
        size = displaySize;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, MentorsAlbumV2Bean item) {
        ImageLoader.with(holder.getContext())
                .load(ImageLoader2.request(item.getUrl(), size, size))
                .placeholder(R.drawable.image_rect_placeholder)
                .error(R.drawable.image_rect_placeholder)
                .into(holder.<ImageView>findView(R.id.avatar));
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_album_list;
    }

}
