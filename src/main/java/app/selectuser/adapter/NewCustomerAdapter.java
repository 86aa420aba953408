/*
 * Binds one NewCustomerItem to a row of the item_new_customer layout: its nickname, a tv_commend
 * tag that shows only when isRegFromApp() is true, an avatar that uses icon_user as placeholder
 * and on error, and the formatted time. Tapping img_chat passes the item's IM account, nickname
 * and id to the ChatClickListener stored through setListener.
 */
package app.selectuser.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.selectuser.bean.NewCustomerBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.SingleClickListener;

public class NewCustomerAdapter extends ItemBinder<NewCustomerBean.NewCustomerItem> {
    public ChatClickListener listener;

    @Override
    public void onBindViewHolder(ItemHolder holder, NewCustomerBean.NewCustomerItem item) {
        holder.setText(R.id.tv_name,item.getNickname());
        holder.setViewVisibility(R.id.tv_commend,item.isRegFromApp() ? View.VISIBLE : View.GONE);
        holder.setImageUrlWithError(R.id.image,item.getPhotoUrl(),R.drawable.icon_user,R.drawable.icon_user);
        holder.setText(R.id.tv_time,item.getTimeFormat());
        holder.setOnClickListener(R.id.img_chat, new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Taps made before a listener is set do nothing.
                if(listener != null){
                    listener.openChat(item.getImAccount(),item.getNickname(),item.getId());
                }
            }
        });
    }
    /**
     * Keeps the first non-null listener; once one is stored, later calls change nothing.
     */
    public void setListener(ChatClickListener chatListener){
        if(listener == null){
            this.listener = chatListener;
        }
    }
    public interface ChatClickListener{
        void openChat(String imAccount,String nickName,String id);
    }
    @Override
    public int layoutId() {
        return R.layout.item_new_customer;
    }
}
