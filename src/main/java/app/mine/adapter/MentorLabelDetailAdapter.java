/*
 * Binds a list of plain label strings, putting each one as the text of its row's item view.
 */
package app.mine.adapter;

import com.quanevan.qingshuomentor.R;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class MentorLabelDetailAdapter extends ItemBinder<String> {

    @Override
    public void onBindViewHolder(ItemHolder holder, String item) {
        holder.setText(R.id.item, item);
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_label_detail;
    }
}
