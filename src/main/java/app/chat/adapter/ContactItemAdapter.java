/*
 * Fills a contact row from a BaseConversation: the avatar URL comes from getRemark, the name from
 * getSortKey, and the online tag is always given the same fixed text, enabled and colored blue.
 */
package app.chat.adapter;

import com.quanevan.qingshuomentor.R;

import app.im.conversation.BaseConversation;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class ContactItemAdapter extends ItemBinder<BaseConversation> {

    @Override
    public void onBindViewHolder(ItemHolder holder, BaseConversation data) {

        holder.setImageUrl(R.id.avatar, data.getRemark());
        holder.setText(R.id.name, data.getSortKey());

        holder.setText(R.id.online_tag, "在线")
                .setEnabled(R.id.online_tag, true)
                .setTextColorRes(R.id.online_tag, R.color.blue);

    }


    @Override
    public int layoutId() {
        return R.layout.item_recent_contacts;
    }
}
