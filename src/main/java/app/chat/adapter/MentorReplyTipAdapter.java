/*
 * Shows a tip saying that a mentor's reply granted free chats.
 */
package app.chat.adapter;

import com.quanevan.qingshuomentor.R;

import app.chat.data.CodeHolder;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

import java.util.Locale;

public class MentorReplyTipAdapter extends ItemBinder<CodeHolder> {

    @Override
    public int layoutId() {
        return R.layout.item_chat_message_mentor_replay_tip;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, CodeHolder item) {
        // The count is the holder's value field, so with value 3 the %d becomes 3; the default
        // locale decides how the digits are written.
        String format = String.format(
                Locale.getDefault(),
                "咨询师回复消息，赠送%d条免费聊天", item.value);
        holder.setText(R.id.tip, format);
    }
}
