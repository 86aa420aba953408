package app.dynamic.contract

import app.core.callback.BasePresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean

/**
 * The posts I commented on: a paged list (showData replaces, showRefreshData appends), warming.
 */
interface MyCommentContract {
    interface View : ListView<DynamicItemBean>

    abstract class Presenter : BasePresenter<View>() {
        /** The page the next loadMyComments asks for. */
        @JvmField
        protected var page = 1

        abstract fun setWarm(dynamicId: Int, isWarm: Boolean)
        abstract fun loadMyComments()
        abstract fun refreshMyComments()
    }
}
