/*
 * Shows the same fixed recalled-message tip for every row; the bound TextHolder's content is not
 * read.
 */
package app.chat.adapter;

import com.quanevan.qingshuomentor.R;

import app.chat.data.TextHolder;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class RecalledMessageAdapter extends ItemBinder<TextHolder> {

    @Override
    public void onBindViewHolder(ItemHolder holder, TextHolder value) {

        holder.setText(R.id.tip, "撤回了一条消息");

    }

    @Override
    public int layoutId() {
        return R.layout.item_chat_message_browse_tip;
    }
}
