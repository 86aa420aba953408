/*
 * Recharge settings contract: the presenter loads recharge info for showRechargeInfo and submits a
 * map whose values may be null, and the view also receives an UpdatePriceWithDayBean through
 * showPriceUpdate.
 */
package app.mine.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.workbench.bean.RechargeInfoBean
import com.quanevan.qingshuomentor.module.workbench.bean.UpdatePriceWithDayBean

interface RechargeSettingContact {
    interface View2 : MvpContract.View2 {
        fun showRechargeInfo(bean: RechargeInfoBean)
        fun showPriceUpdate(bean: UpdatePriceWithDayBean)
    }

    abstract class Presenter : BasePresenter<View2>() {
        abstract fun loadRechargeInfo()
        abstract fun submitRecharge(data: Map<String, Any?>)
    }
}
