/*
 * List contract for the fans screen: beside the list rows, the view gets a total fans count and
 * follow state updates keyed by a Long user id, and searchFans accepts a null keyword.
 */
package app.mine.contract

import app.core.callback.BaseListPresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.mine.bean.MineFansListBean

interface MineFansListContract {
    interface View2 : ListView<MineFansListBean.FansInfo> {
        fun showFansCount(count: Int)
        fun updateFollowState(userId: Long, follow: Boolean)
    }

    abstract class Presenter : BaseListPresenter<View2>() {
        abstract fun followFan(qingshuoNo:Long)
        abstract fun searchFans(keyWord: String?)
    }
}
