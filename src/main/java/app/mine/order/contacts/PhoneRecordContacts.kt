package app.mine.order.contacts

import app.core.callback.BaseListPresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.mine.order.bean.PhoneRecordBean

/**
 * Description:电话记录表
 */
interface PhoneRecordContacts {
    
    interface View2 : ListView<PhoneRecordBean> {
        /**
         * Reports a change to one order's records, apart from the ListView list methods.
         */
        fun showRecordUpdated(orderId: Long)
    }
    
    abstract class Presenter : BaseListPresenter<View2>() {
        
        /**
         * startTime and endTime take String values. fromOrder is the only Boolean among the four
         * arguments.
         */
        abstract fun prepare(startTime: String, endTime: String, userId: Long, fromOrder: Boolean)
        
    }
}
