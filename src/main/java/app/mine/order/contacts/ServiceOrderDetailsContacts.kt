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
        fun showCallCount(count: Int)
        fun showAgreement(agreement: String)
        fun showCallPlaced()
        fun showEvaluateReply(reply: String)
        fun showRefundCountDown(msg: String, finished: Boolean)
        fun showServiceOrderDetails(details: OrderDetailsBean)
        fun showInCall(inCall: Boolean)
    }
    
    abstract class Presenter : BasePresenter<View>() {
        /**
         * Keyed by the order id as a String, while the agreement, call and confirm take a Long.
         */
        abstract fun queryCallStatus(orderId: String)
        abstract fun getOrderAgreement(orderId: Long)
        /**
         * The IM state, the Agora channel and the online check answer through a Callback, not
         * through a View show method.
         */
        abstract fun getUserData(imAccount: String, callback: Callback<Pair<String, Int>>)
        abstract fun callNowPhone(orderId: Long)
        abstract fun confirmOrder(orderId: Long)
        abstract fun getVoiceChannel(userQingshuoNo: String, callback: Callback<AgoraBean>)
        /**
         * Takes the reply text as a String after the evaluation's Int id.
         */
        abstract fun evaluateReplyUser(evaluateId: Int, reply: String)
        abstract fun getOrderDetailsInfo(orderId: String)
        abstract fun getUserOnline(orderId: Long, callback: Callback<Boolean>)
    }
}
