/*
 * Binds a chat tip row naming the customer service account now serving the user, with
 * getToAccountName() placed inside a fixed sentence.
 */
package app.chat.adapter;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerServiceTransferEntry;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class TransferTipDelegate extends ItemBinder<CustomerServiceTransferEntry> {

    @Override
    public int layoutId() {
        return R.layout.item_chat_message_browse_tip;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, CustomerServiceTransferEntry item) {
        holder.setText(R.id.tip, "客服 " + item.getToAccountName() + " 为您服务。");
    }
}
