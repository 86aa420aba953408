/*
 * Defines a refund-handling contract. The Presenter loads a refund detail, submits a decision and
 * drives a countdown. Each of these has a matching View callback: the detail, the countdown text
 * with a finished flag, and a submitted notice.
 */
package app.mine.order.contacts

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.order.bean.MentorRefundBean

/**
 * Description:处理退款
 */
interface HandleRefundContacts {
    
    interface View : MvpContract.View2 {
        fun showRefundCountDown(message: String, finished: Boolean)
        fun showRefundDetail(refund: MentorRefundBean)
        fun showRefundSubmitted()
    }
    
    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadRefundDetail(orderId: Long)
        /**
         * This takes the Int refund id, not the Long order id used by loadRefundDetail.
         */
        abstract fun handleOrderRefund(refundId: Int, approved: Boolean, reason: String)
        /**
         * Counts down the given seconds on the view.
         */
        abstract fun downTime(time: Int)
    }
}
