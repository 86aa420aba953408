/*
 * Defines the call-record screen contract. A View receives call records, order details or a text
 * message. A Presenter, typed to that View through BasePresenter, has three abstract methods, and
 * each one takes an order id as a Long.
 */
package app.mine.order.contacts

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.order.bean.CallRecordBean
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsBean

/**
 * Description:通话记录
 */
interface CallRecordContact {
    
    interface View : MvpContract.View2 {
        fun showCallRecords(records: List<CallRecordBean>)
        
        fun showOrderDetails(details: OrderDetailsBean)
        
        /**
         * This is the only View callback that takes plain text rather than a bean.
         */
        fun showMessage(message: String)
    }
    
    abstract class Presenter : BasePresenter<View>() {
        
        /**
         * Takes the same orderId as loadCallRecords, plus the new price as a string.
         */
        abstract fun modifyOrderPrice(orderId: Long, actualPrice: String)
        
        abstract fun loadCallRecords(orderId: Long)
        
        abstract fun loadOrderDetails(orderId: Long)
    }
}
