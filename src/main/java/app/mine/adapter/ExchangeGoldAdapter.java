/*
 * Binds gold-coin purchase offers with the gold amount and price. The exchange button is enabled
 * from the stored balance, and a tapped offer is passed to the callback.
 */
package app.mine.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.ExchangeGoldBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class ExchangeGoldAdapter extends ItemBinder<ExchangeGoldBean> {

    private double balance;

    private Callback2<ExchangeGoldBean> clickListener;

    @Override
    public void onBindViewHolder(ItemHolder holder, ExchangeGoldBean item) {
        // The button is enabled only when the balance is strictly greater than the price, so with
        // balance 10 and price 10 it is disabled.
        holder.setText(R.id.item_left, item.getGold() + "金币")
              .setText(R.id.item_right, "需" + item.getPrice() + "元")
              .setEnabled(R.id.btn_exchange, balance > item.getPrice())
              .setOnClickListener(R.id.btn_exchange, new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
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

    public void setClickListener(Callback2<ExchangeGoldBean> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Nothing is re-notified here, so only rows bound after this call use the new balance.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }
}
