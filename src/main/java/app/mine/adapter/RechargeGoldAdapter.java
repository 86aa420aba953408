/*
 * Binds gold recharge packages, showing each gold amount with its "¥"-prefixed price; no click
 * handling is set here.
 */
package app.mine.adapter;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.RechargeGoldBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class RechargeGoldAdapter extends ItemBinder<RechargeGoldBean> {
    @Override
    public void onBindViewHolder(ItemHolder holder, RechargeGoldBean item) {
        holder.setText(R.id.item_gold, "充" + item.getGold() + "金币")
              .setText(R.id.item_price, "¥ " + item.getPrice());
    }

    @Override
    public int layoutId() {
        return R.layout.item_recharge_gold;
    }
}
