/*
 * Binds a customer row with the same layout, avatar and nickname as the clickable customer
 * delegate, but attaches no click handling.
 */
package app.chat.adapter;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean.CustomerBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class CustomerListDelegate extends ItemBinder<CustomerBean> {

    @Override
    public int layoutId() {
        return R.layout.item_customer_list;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final CustomerBean item) {
        // The default customer icon is passed for both image fallbacks, so a missing or failed
        // avatar shows the same picture.
        holder.setImageUrlWithError(R.id.avatar, item.getAvatar(), R.drawable.icon_chat_customer_default, R.drawable.icon_chat_customer_default).setText(R.id.name, item.getNickname());
    }
}
