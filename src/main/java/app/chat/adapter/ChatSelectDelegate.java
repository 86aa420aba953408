/*
 * Binds one option row of a selection dialog, showing the option's title and colouring it by
 * whether it is selected.
 */
package app.chat.adapter;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.ChatSelectBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class ChatSelectDelegate extends ItemBinder<ChatSelectBean> {

    @Override
    public int layoutId() {
        return R.layout.item_chat_select_dialog;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, ChatSelectBean item) {
        holder.setText(R.id.tv_time, item.getTitle());
        // Only selectStatus 1 gets colorPrimary; any other value, such as 0, falls back to
        // dark_303030.
        holder.setTextColorRes(R.id.tv_time, item.getSelectStatus() == 1 ? com.quanevan.qingshuomentor.R.color.colorPrimary : com.quanevan.qingshuomentor.R.color.dark_303030);
    }
}
