/*
 * Binds recharge-history rows: the cash amount after a "¥ " prefix with no decimal formatting, and
 * the creation time through TimeFormatter.formatDateTime.
 */
package app.mine.adapter;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.RechargeHistoryBean;

import app.util.TimeFormatter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class RechargeHistoryAdapter extends ItemBinder<RechargeHistoryBean> {

    @Override
    public void onBindViewHolder(ItemHolder holder, RechargeHistoryBean item) {
        holder.setText(R.id.price, "¥ " + item.getCash())
              .setText(R.id.date, TimeFormatter.formatDateTime(item.getCreatedAt()));
    }

    @Override
    public int layoutId() {
        return R.layout.item_recharge_history;
    }
}
