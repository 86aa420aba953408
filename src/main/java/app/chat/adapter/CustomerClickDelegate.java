/*
 * Binds a customer row with avatar and nickname and reports taps on the row to a
 * CustomerClickListener. One View.OnClickListener is attached to every bound row and reads the
 * row's position and item back from view tags written during binding, so it keeps no per-row
 * state.
 */
package app.chat.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class CustomerClickDelegate extends ItemBinder<CustomerAndFinanceBean.CustomerBean> {

    public CustomerClickListener clickListener;
    public View.OnClickListener itemClickListener;

    @Override
    public int layoutId() {
        return R.layout.item_customer_list;
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final CustomerAndFinanceBean.CustomerBean item) {
        holder.setImageUrlWithError(R.id.avatar, item.getAvatar(), R.drawable.icon_chat_customer_default, R.drawable.icon_chat_customer_default).setText(R.id.name, item.getNickname());
        // Created on the first bind only, so new and recycled rows all share this one instance.
        if (itemClickListener == null) {
            itemClickListener = view -> {
                // Read at click time, so a listener set after binding still gets clicks; with none
                // set, a tap does nothing.
                if (CustomerClickDelegate.this.clickListener != null) {
                    CustomerClickDelegate.this.clickListener.onCustomerClick(
                            (int) view.getTag(R.id.key_position),
                            (CustomerAndFinanceBean.CustomerBean) view.getTag(R.id.key_data));
                }
            };
        }
        holder.itemView.setOnClickListener(itemClickListener);
        // Rewritten on each bind so a recycled row reports its current position and item, not
        // those from its earlier use.
        holder.itemView.setTag(R.id.key_position, holder.getRealPosition());
        holder.itemView.setTag(R.id.key_data, item);
    }

    /**
     * Sets click listener.
     *
     * @param listener the click listener
     */
    public void setClickListener(final CustomerClickListener listener) {

        this.clickListener = listener;
    }


    public interface CustomerClickListener {

        void onCustomerClick(final int position, final CustomerAndFinanceBean.CustomerBean item);

    }
}
