/*
 * Defines a time-appointment contract. The Presenter fetches TimeSelectBean slots for an order id
 * and a time, and submits a chosen time against an Int record id.
 */
package app.mine.order.contacts

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.order.bean.TimeSelectBean

/**
 * Description:时间约定
 */
interface TimeAppointmentContact {
    
    interface View : MvpContract.View2 {
        fun showAppointInfo(slots: List<TimeSelectBean>)
    }
    
    abstract class Presenter : BasePresenter<View>() {
        abstract fun getAppointInfo(orderId: Long, time: Long)
        abstract fun submitAppoint(recordId: Int, time: Long)
    }
}
