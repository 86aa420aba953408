/*
 * Pairs a list view of push-content items with an abstract list presenter that also accepts an
 * unread count.
 */
package app.chat.contract

import app.core.callback.BaseListPresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.bean.PushCustomContentBean

interface ChatOrderNotifyContact {

    interface View : ListView<PushCustomContentBean> {}

    abstract class Presenter : BaseListPresenter<View>() {
        /**更新数据源内的未读数量*/
        abstract fun loadNotifyCount(unreadCount : Int)
    }

}
