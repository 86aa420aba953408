/*
 * Pairs a Presenter that saves remark text for a Long order id with a View callback that carries
 * no data.
 */
package app.mine.order.contacts

import app.core.callback.BasePresenter
import app.core.callback.MvpContract

/**
 * Description:订单备注
 */
interface OrderRemarkContact {
    
    interface View2 : MvpContract.View2 {
        fun showRemarkSaved()
    }
    
    abstract class Presenter : BasePresenter<View2>() {
        abstract fun saveOrderRemark(orderId: Long, remark: String)
    }
}
