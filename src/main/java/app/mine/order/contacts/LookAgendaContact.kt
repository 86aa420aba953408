/*
 * Pairs a Presenter that loads one AgendaBean by a Long order id with the View's single showAgenda
 * callback.
 */
package app.mine.order.contacts

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.mine.order.bean.AgendaBean

/**
 * Description:查看日程
 */
interface LookAgendaContact {
    
    interface View : MvpContract.View2 {
        fun showAgenda(agenda: AgendaBean)
    }
    
    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadAgenda(orderId: Long)
    }
}
