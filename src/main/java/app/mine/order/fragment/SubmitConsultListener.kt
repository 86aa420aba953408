package app.mine.order.fragment

import com.quanevan.qingshuomentor.module.mine.order.activity.SubmitConsultRecordActivity
import com.quanevan.qingshuomentor.module.mine.order.dialog.OrderHandlerDialog

/**
 * Only feedback acts here. An id of -1 opens nothing, and confirm is ignored.
 */
class SubmitConsultListener(private val orderId: Long, private val fragment: OrderPagerFragment) :
    OrderHandlerDialog.OrderHandlerClickListener {

    override fun onConfirm() {

    }

    override fun onFeedback() {
        if (orderId != -1L) {
            SubmitConsultRecordActivity.start(fragment.activity!!, orderId)
        }
    }
}
