/*
 * Binds each PriceList item to a RechargeSettingView and writes the view's price and
 * minimum-minutes edits back into that same item, so the bound list holds what the user typed.
 * Price edits for one method name are also passed on to a single registered listener.
 */
package app.workbench.adapter

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.workbench.bean.PriceList
import com.quanevan.qingshuomentor.view.RechargeSettingView
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

class RechargeSetStrategy : ItemBinder<PriceList>() {

    /**
     * Only the first registration is kept, because the setter ignores any later one.
     */
    private var listener: RechargeSetTextWatcherOnClickListener? = null

    override fun layoutId() = R.layout.item_recharge_set

    override fun onBindViewHolder(holder: ItemHolder, data: PriceList) {
        val rechargeSettingView = holder.findView<RechargeSettingView>(R.id.view_2)
        rechargeSettingView.setType(data.methodName, data.methodId,
                data.price, data.minMinutes)

        rechargeSettingView.setRechargeSetOnClickListener(object : RechargeSettingView.PriceChangeListener {
            override fun onMoneyChanged(money: String) {
                data.price = money
                // Only the price of the call method is reported to the listener
                if (data.methodName == "通话") {
                    // The !! throws if no listener was registered, so the setter must run before
                    // such an edit can happen.
                    listener!!.onPriceChanged(money)
                }
            }

            override fun onTimeChanged(time: String) {
                data.minMinutes = time
            }
        })
    }

    fun setRechargeSetTextWatcherOnClickListener(onClick: RechargeSetTextWatcherOnClickListener) {
        if (listener == null) {
            listener = onClick
        }
    }

    interface RechargeSetTextWatcherOnClickListener {
        fun onPriceChanged(price: String)
    }
}
