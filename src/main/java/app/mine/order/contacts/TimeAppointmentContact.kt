package app.mine.order.contacts

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.order.bean.TimeSelectBean

/**
 * Description:时间约定
 */
interface TimeAppointmentContact {
    
    interface View : MvpContract.View2 {
        fun showTimeSlots(slots: List<TimeSelectBean>)
    }
    
    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadTimeSlots(type: Int, orderId: Long)
        /**
         * timestamp is a Long, and this contract does not state its unit.
         */
        abstract fun saveAppointmentTime(orderId: Long, timestamp: Long)
    }
}
