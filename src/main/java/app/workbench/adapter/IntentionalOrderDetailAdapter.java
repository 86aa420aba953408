/*
 * Binds one person entry of an intentional order's details into an item_intentional_order row,
 * showing the mentor name and the creation time through chained holder setters.
 */
package app.workbench.adapter;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.workbench.bean.IntentionalOrderDetailsBean;

public class IntentionalOrderDetailAdapter extends ItemBinder<IntentionalOrderDetailsBean.IntentionalPersonBean> {
    @Override
    public int layoutId() {
        return R.layout.item_intentional_order;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, IntentionalOrderDetailsBean.IntentionalPersonBean info) {
        holder.setText(R.id.tv_name, info.getMentorName())
                .setText(R.id.tv_time, info.getCreateTm());
    }
}
