/*
 * Binds an emoji panel cell by putting an already loaded Drawable straight into its image view;
 * nothing is fetched here.
 */
package app.chat.adapter;

import android.graphics.drawable.Drawable;

import com.quanevan.qingshuomentor.R;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

/**
 * The type Emoji delegate.
 */
public class EmojiDelegate extends ItemBinder<Drawable> {

    @Override
    public int layoutId() {
        return R.layout.item_panel_emoji2;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, Drawable item) {
        holder.setImageDrawable(R.id.item, item);
    }

}
