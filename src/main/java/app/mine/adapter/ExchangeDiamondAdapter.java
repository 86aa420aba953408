/*
 * Binds diamond-exchange offers: each row shows the diamond count and the cash it converts to. The
 * exchange button is enabled only when the stored balance covers the diamonds, and a tap passes
 * the row's offer to the callback set by setClickListener.
 */
package app.mine.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.ExchangeDiamondBean;

import app.util.TimeFormatter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class ExchangeDiamondAdapter extends ItemBinder<ExchangeDiamondBean> {

    private double balance;

    private Callback2<ExchangeDiamondBean> clickListener;

    @Override
    public void onBindViewHolder(ItemHolder holder, ExchangeDiamondBean item) {
        // The check is >=, so with a balance of 100 a row of exactly 100 diamonds is enabled.
        holder.setText(R.id.item_left, item.getDiamond() + "钻")
              .setText(R.id.item_right, "可兑换" + TimeFormatter.formatTwoDecimalsDown(item.getPrice()) + "元")
              .setEnabled(R.id.btn_exchange, balance >= item.getDiamond())
              .setOnClickListener(R.id.btn_exchange, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The callback is read at tap time, so one set after binding still receives
                      // taps.
                      if (clickListener != null) {
                          clickListener.onResult(item);
                      }
                  }
              });
    }

    @Override
    public int layoutId() {
        return R.layout.item_exchange_common;
    }

    public void setClickListener(Callback2<ExchangeDiamondBean> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Rows already on screen keep their enabled state until they are bound again.
     */
    public void setBalance(double diamond) {
        this.balance = diamond;
    }

}
