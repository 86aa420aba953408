/*
 * Lists customer search results with avatar and nickname. Tapping a row passes the customer's IM
 * account and nickname to the listener.
 */
package app.chat.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class CustomerSearchAdapter extends ItemBinder<CustomerAndFinanceBean.CustomerBean> {

    private ContactClickListener listener;


    public void setListener(ContactClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(ItemHolder holder, CustomerAndFinanceBean.CustomerBean data) {
        holder.setImageUrl(R.id.iv_avatar,data.getAvatar());
        holder.setText(R.id.contact_name,data.getNickname());
        // The handler is replaced on each bind so it uses this row's data. The listener is read at
        // tap time, so it may be set after binding, and while it is null taps do nothing.
        holder.setOnClickListener(R.id.ll_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener !=null){
                    listener.onContactClick(data.getImAccount(),data.getNickname());
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.item_search_customer;
    }



    public interface ContactClickListener {
        void onContactClick(String account, String accountName);
    }
}
