package app.mine.order.contacts

import app.core.callback.BaseListPresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderInfo

/**
 * Description:订单分页
 */
interface OrderPagerContacts {
    
    interface View : ListView<OrderInfo>
    
    /**
     * All four loads feed the same ListView of OrderInfo. type is a Long in loadOrders but an Int
     * in the other calls.
     */
    abstract class Presenter : BaseListPresenter<View>() {
        abstract fun loadOrders(type: Long)
        abstract fun loadOrdersByStatus(type: Int, status: Long)
        abstract fun searchOrdersByType(keyword: String, type: Int)
        abstract fun searchOrders(keyword: String)
    }
}
