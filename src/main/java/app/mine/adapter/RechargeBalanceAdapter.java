/*
 * Binds recharge amounts as a single-choice list, where the row at selectedPosition is marked
 * selected and shows its price in the base color. Holders are created as BalanceViewHolder, so row
 * taps go through BalanceItemClickListener. That listener uses the package-level getListener and
 * setSelectedPosition to move the selection and report it.
 */
package app.mine.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.RechargeBalanceBean;

import app.util.SpanTextBuilder;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class RechargeBalanceAdapter extends ItemBinder<RechargeBalanceBean> {

    public interface OnBalanceSelectedListener {
        void onBalanceSelected(int position);
    }

    private OnBalanceSelectedListener listener;

    /**
     * This starts at 0, so the first amount is selected before any tap.
     */
    private int selectedPosition = 0;

    @Override
    public ItemHolder onCreateHolder(ViewGroup parent) {
       return new BalanceViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false));
    }

    // The selected item shows its price and unit in the base color.
    private void bindSelection(ItemHolder holder, boolean isSelected, RechargeBalanceBean item) {
       SpanTextBuilder.SpanBuilder builder = SpanTextBuilder.from(Integer.toString(item.getPrice()));
       if (isSelected) {
           builder.setForegroundColor(R.color.baseColor)
                 .append("元")
                 .setForegroundColor(R.color.baseColor);
       } else {
           builder.append("元");
       }
       // The click listener checks this selected state on the item view to skip re-selecting the
       // same row.
       holder.setSelected(R.id.item, isSelected)
                .setText(R.id.item, builder.build());
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, RechargeBalanceBean item) {
        // The selection is compared by adapter position, so it follows positions, not items.
        bindSelection(holder, holder.getAdapterPosition() == selectedPosition, item);
    }

    public void setListener(OnBalanceSelectedListener listener) {
        this.listener = listener;
    }

    OnBalanceSelectedListener getListener() {
        return listener;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int layoutId() {
        return R.layout.item_recharge_balance;
    }
}
