package app.mine.order.contacts

import app.core.callback.BasePresenter
import app.core.callback.Callback2
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsBean
import d.j.p.f_2

/**
 * Description:服务订单详情
 */
interface ServiceOrderDetailsContacts {
    
    interface View : MvpContract.View2 {
        fun showStatus(status: Int)
        fun showError(msg: String)
        fun showOrderCompleted()
        fun showAgoraChannel(channelName: String)
        fun showAuthResult(msg: String, success: Boolean)
        fun showServiceOrderDetails(details: OrderDetailsBean)
        fun showPaymentStatus(isPaid: Boolean)
    }
    
    abstract class Presenter : BasePresenter<View>() {
        /**
         * Keyed by refundNo, a String, while cancel and finish take a Long orderNo.
         */
        abstract fun loadServiceOrder(refundNo: String)
        abstract fun loadServiceOrderDetails(orderNo: Long)
        /**
         * Payment info, the Agora join and the status check answer through a Callback2, not
         * through a View show method.
         */
        abstract fun loadPaymentInfo(serviceOrderId: String, callback: Callback2<f_2<String, Int>>)
        abstract fun cancelServiceOrder(orderNo: Long)
        abstract fun finishServiceOrder(orderNo: Long)
        abstract fun joinAgoraChannel(channelName: String, callback: Callback2<AgoraBean>)
        /**
         * Takes orderNo as a String, whereas cancel and finish take a Long.
         */
        abstract fun updateOrderStatus(status: Int, orderNo: String)
        abstract fun callMentor(thirdPartyId: String)
        abstract fun checkOrderStatus(orderId: Long, callback: Callback2<Boolean>)
    }
}
