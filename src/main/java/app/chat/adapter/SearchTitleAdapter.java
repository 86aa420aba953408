/*
 * Shows a plain string as a title row, using the search contacts title layout.
 */
package app.chat.adapter;

import com.quanevan.qingshuomentor.R;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class SearchTitleAdapter extends ItemBinder<String> {


    @Override
    public void onBindViewHolder(ItemHolder holder, String data) {
        holder.setText(R.id.tv_title, data);

    }

    @Override
    public int layoutId() {
        return R.layout.item_search_contacts_title;
    }
}
