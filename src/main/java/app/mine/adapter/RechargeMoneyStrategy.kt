/*
 * Binds recharge amount rows as a single-choice list. The strategy stores the chosen position in
 * index, which it shares with each RechargeMoneyViewHolder it creates. A click on an unselected
 * row moves index, asks the adapter to rebind the old and the new row, then reports the position
 * to the listener. When a row binds, it is marked selected if its adapter position equals index.
 */
package app.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.bean.RechargeBalanceBean
import app.util.SpanTextBuilder
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

class RechargeMoneyStrategy : ItemBinder<RechargeBalanceBean>() {

    /**
     * Starts at 0, so the first row shows as selected before any click.
     */
    private var index: Int = 0
    private var onItemSelectListener: OnItemSelectListener? = null

    fun getIndex(): Int {
        return index
    }

    fun setOnItemSelectListener(onItemSelectListener: OnItemSelectListener?) {
        this.onItemSelectListener = onItemSelectListener
    }

    interface OnItemSelectListener {
        fun onItemSelected(position: Int)
    }

    class RechargeMoneyViewHolder : ItemHolder {

        private var strategy: RechargeMoneyStrategy

        constructor(strategy: RechargeMoneyStrategy, itemView: View) : super(itemView) {
            this.strategy = strategy
        }

        override fun onViewAttach(itemView: View) {
            setOnClickListener(R.id.item) {
                if (!it.isSelected) {
                    var last_index = strategy.index
                    strategy.index = adapterPosition
                    // Both rows are rebound with a payload; binding then moves the selected look
                    // from the old row to the new one, e.g. a click on row 2 while index is 0
                    // rebinds rows 0 and 2.
                    adapter.notifyItemChanged(last_index, Any())
                    adapter.notifyItemChanged(strategy.index, Any())
                }
                // Runs even when the clicked row was already selected, so the listener again
                // receives the current index.
                strategy.onItemSelectListener?.onItemSelected(strategy.index)
            }

        }


    }

    override fun layoutId(): Int {
        return R.layout.item_activity_recharge_balance
    }

    /**
     * Overridden so each holder gets this strategy, which its click handler needs to read and
     * change index.
     */
    override fun onCreateHolder(parent: ViewGroup): ItemHolder? {
        var view = LayoutInflater.from(parent.context).inflate(layoutId(), parent, false)
        return RechargeMoneyViewHolder(this, view)
    }


    fun select(holder: ItemHolder, isSelected: Boolean, data: RechargeBalanceBean) {
        // The label text is the price's string form followed by 元.
        var priceSpan = SpanTextBuilder.from(data.price.toString())
        priceSpan.append("元")
        holder.setSelected(R.id.item, isSelected).setText(R.id.item, priceSpan.build())
    }

    override fun onBindViewHolder(holder: ItemHolder, data: RechargeBalanceBean) {
        // Selection comes from the row's position compared with index, not from the bound data.
        select(holder, holder.adapterPosition == index, data)
    }

}
