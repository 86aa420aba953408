/*
 * An empty contract: a View extending MvpContract.View2 and a Presenter typed to it, both with no
 * members.
 */
package app.mine.order.contacts

import app.core.callback.BasePresenter
import app.core.callback.MvpContract

/**
 * Description:订单列表
 */
interface OrderListContacts {
    
    interface View : MvpContract.View2 {
    }
    
    abstract class Presenter : BasePresenter<View>() {
    }
}
