package app.mine.order.contacts

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsBean
import androidx.core.util.Pair
import com.quanevan.qingshuomentor.base.Callback

/**
 * Description:服务订单详情
 */
interface ServiceOrderDetailsContacts {
    
    interface View : MvpContract.View2 {
        fun showStatus(status: Int)
        fun showError(msg: String)
        fun showOrderCompleted()
        fun showAgoraChannel(channelName: String)
        fun showCallResult(msg: String, success: Boolean)
        fun showServiceOrderDetails(details: OrderDetailsBean)
        fun showLoading(isPaid: Boolean)
    }
    
    abstract class Presenter : BasePresenter<View>() {
        /**
         * Keyed by the order id as a String, while the agreement, call and confirm take a Long.
         */
        abstract fun queryCallStatus(refundNo: String)
        abstract fun getOrderAgreement(orderNo: Long)
        /**
         * The IM state, the Agora channel and the online check answer through a Callback, not
         * through a View show method.
         */
        abstract fun getUserData(serviceOrderId: String, callback: Callback<Pair<String, Int>>)
        abstract fun callNowPhone(orderNo: Long)
        abstract fun confirmOrder(orderNo: Long)
        abstract fun getVoiceChannel(channelName: String, callback: Callback<AgoraBean>)
        /**
         * Takes the reply text as a String after the evaluation's Int id.
         */
        abstract fun evaluateReplyUser(status: Int, orderNo: String)
        abstract fun getOrderDetailsInfo(thirdPartyId: String)
        abstract fun getUserOnline(orderId: Long, callback: Callback<Boolean>)
    }
}
