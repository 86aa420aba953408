package app.mine.order.contacts

import app.core.callback.BaseListPresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderInfo

/**
 * Description:订单分页
 */
interface OrderPagerContacts {
    
    interface View2 : ListView<OrderInfo>
    
    /**
     * The pages feed the same ListView of OrderInfo. The id is a Long in confirmOrder, the status
     * an Int in prepare.
     */
    abstract class Presenter : BaseListPresenter<View2>() {
        abstract fun confirmOrder(consultationId: Long)
        abstract fun prepare(status: Int, userId: Long)
        abstract fun cancelOrder(orderId: String, orderType: Int)
        abstract fun setSearchKeyWord(keyword: String)
    }
}
