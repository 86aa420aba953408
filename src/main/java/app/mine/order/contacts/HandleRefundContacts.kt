package app.mine.order.contacts

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.order.bean.MentorRefundBean

/**
 * Description:处理退款
 */
interface HandleRefundContacts {
    
    interface View : MvpContract.View2 {
        fun showRefundResult(message: String, success: Boolean)
        fun showRefundDetail(refund: MentorRefundBean)
        fun showRefundSubmitted()
    }
    
    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadRefund(orderId: Int)
        /**
         * This call is keyed by refundId, not orderId. approved picks between the two outcomes,
         * and reason goes with either one.
         */
        abstract fun handleRefund(refundId: Int, approved: Boolean, reason: String)
        /**
         * Takes a Long orderId, while loadRefund takes an Int.
         */
        abstract fun cancelRefund(orderId: Long)
    }
}
