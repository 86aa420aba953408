/*
 * Pairs a view that shows customer users with an unread count, and a presenter that loads them by
 * accountEntId.
 */
package app.chat.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.chat.bean.CustomerUserBean

interface CustomerUserContact{

    interface View : MvpContract.View2{
        fun showCustomerUsers(users : List<CustomerUserBean> , unreadCount : Int)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadCustomerUsers(accountEntId : Int)
    }

}
