/*
 * Binds one points-ledger record into an item_integral row: a signed amount, its description and
 * its creation time.
 */
package app.workbench.adapter;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.IntegralBillBean;

public class IntegralBillAdapter extends ItemBinder<IntegralBillBean.Records> {
    @Override
    public int layoutId() {
        return R.layout.item_integral;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, IntegralBillBean.Records item) {
        // The sign of the point count picks the prefix and colour: 5 shows "+5" in the rise
        // colour, -3 shows "-3" from valueOf in the fail colour, and 0 shows "0" in the neutral
        // colour.
        if (item.getPointNum() > 0) {
            holder.setText(R.id.tv_num, "+" + item.getPointNum());
            holder.setTextColorRes(R.id.tv_num, R.color.integral_rise);
        } else if (item.getPointNum() < 0) {
            holder.setText(R.id.tv_num, String.valueOf(item.getPointNum()));
            holder.setTextColorRes(R.id.tv_num, R.color.integral_fail);

        } else {
            holder.setText(R.id.tv_num, String.valueOf(item.getPointNum()));
            holder.setTextColorRes(R.id.tv_num, R.color.integral_other);

        }

        holder.setText(R.id.tv_style, item.getTypeDesc());
        holder.setText(R.id.tv_time, item.getCreateTm());

    }
}
