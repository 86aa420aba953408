/*
 * Pairs a Presenter that loads a ConsultativeHistoryBean with a View whose only callback shows
 * that bean.
 */
package app.mine.order.contacts

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.order.bean.ConsultativeHistoryBean

/**
 * Description:问诊历史
 */
interface ConsultativeHistoryContacts {
    
    interface View : MvpContract.View2 {
        fun showConsultativeHistory(history: ConsultativeHistoryBean)
    }
    
    abstract class Presenter : BasePresenter<View>() {
        
        /**
         * The history is keyed by an Int refund id, not by a Long order id.
         */
        abstract fun loadConsultativeHistory(refundId: Int)
        
    }
}
