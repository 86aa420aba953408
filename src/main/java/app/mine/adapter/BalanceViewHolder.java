/*
 * Row holder for the recharge-amount list. It keeps its adapter so the click listener can read and
 * move the selection, and it attaches that listener to the item view on attach.
 */
package app.mine.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;

import app.recycler.adapter.ItemHolder;

class BalanceViewHolder extends ItemHolder {

     final RechargeBalanceAdapter adapter;

     BalanceViewHolder(RechargeBalanceAdapter adapter, View itemView) {
         super(itemView);
         this.adapter = adapter;
     }

     @Override
     public void onViewAttach(View viewItem) {
         setOnClickListener(R.id.item, new BalanceItemClickListener(this));
     }
}
