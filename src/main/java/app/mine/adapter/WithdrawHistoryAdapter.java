/*
 * Binds withdrawal-history rows: the status name, the amount and the remaining balance (both
 * formatted with formatTwoDecimalsDown behind a "¥" sign), and the creation time through
 * formatDateTime.
 */
package app.mine.adapter;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.WithdrawHistoryBean;

import app.util.TimeFormatter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class WithdrawHistoryAdapter extends ItemBinder<WithdrawHistoryBean.HistoryBean> {

    @Override
    public void onBindViewHolder(ItemHolder holder, WithdrawHistoryBean.HistoryBean item) {
        holder.setText(R.id.status, item.getName())
              .setText(R.id.price, "¥ " + TimeFormatter.formatTwoDecimalsDown(item.getCash()))
              .setText(R.id.date, TimeFormatter.formatDateTime(item.getCreatedAt()))
              .setText(R.id.balance, "余额：¥" + TimeFormatter.formatTwoDecimalsDown(item.getBalance()));
    }

    @Override
    public int layoutId() {
        return R.layout.item_withdraw_history;
    }
}
