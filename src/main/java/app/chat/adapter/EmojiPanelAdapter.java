/*
 * Shows emoji drawables in a grid whose item height comes from the panel view passed to the
 * constructor. Each new item gets one third of that panel's measured height, so the panel must be
 * measured before items are created; a height of 0 gives zero-height items, and integer division
 * drops remainders (301 gives 100).
 */
package app.chat.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuomentor.R;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class EmojiPanelAdapter extends ItemBinder<Drawable> {

    public View itemView;

    public EmojiPanelAdapter(View itemView) {
        this.itemView = itemView;
    }

    @Override
    public int layoutId() {
        return R.layout.item_panel_emoji;
    }

    @Override
    public ItemHolder onCreateHolder(ViewGroup parent) {
        // Inflating with the parent but not attaching it creates layout params for the new view,
        // which the next step resizes.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutId(), parent, false);
        // 每个表情项占面板高度的三分之一
        itemView.getLayoutParams().height = this.itemView.getMeasuredHeight() / 3;
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, Drawable item) {
        holder.setImageDrawable(R.id.item, item);
    }
}
