/*
 * Shows a group system tip message as one line of text, putting the message content into the
 * content view of the tip layout.
 */
package app.chat.adapter;

import com.quanevan.qingshuomentor.module.chat.message.GroupSystemTipMessage;
import com.quanevan.qingshuomentor.R;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class GroupSystemTipAdapter extends ItemBinder<GroupSystemTipMessage> {
    @Override
    public int layoutId() {
        return com.quanevan.qingshuomentor.R.layout.item_chat_message_group_system_tip;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, GroupSystemTipMessage msg) {
        holder.setText(R.id.content, msg.getContent());
    }
}
