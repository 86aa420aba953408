/*
 * Pairs a ListView of OrderDetailsConsultRecordBean items with a BaseListPresenter subclass whose
 * prepare takes a Long user id and an Int sort value.
 */
package app.mine.order.contacts

import app.core.callback.BaseListPresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsConsultRecordBean

/**
 * Description:问诊记录详情
 */
interface ConsultRecordDetailsContacts {
    
    interface View : ListView<OrderDetailsConsultRecordBean>
    
    abstract class Presenter : BaseListPresenter<View>() {
        
        abstract fun prepare(userId: Long, sort: Int)
        
    }
}
