/*
 * Puts each plain string into the single text view of the member tip layout, one string per row.
 */
package app.chat.adapter;

import com.quanevan.qingshuomentor.R;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class MentorTipAdapter extends ItemBinder<String> {

    @Override
    public int layoutId() {
        return R.layout.item_common_group_member_tip;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, String item) {
        holder.setText(R.id.item, item);
    }
}
