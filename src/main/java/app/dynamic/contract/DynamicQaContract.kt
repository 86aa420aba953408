package app.dynamic.contract

import app.core.callback.BasePresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean

/**
 * My Q&A posts: a paged list (showData replaces, showRefreshData appends), warming and deleting.
 */
interface DynamicQaContract {
    interface View : ListView<DynamicItemBean>

    abstract class Presenter : BasePresenter<View>() {
        /** The page the next loadQaList asks for. */
        @JvmField
        protected var page = 1

        abstract fun setQaWarm(dynamicId: Int, isWarm: Boolean)
        abstract fun loadQaList()
        abstract fun refreshQaList()
        abstract fun deleteDynamic(dynamicId: Int)
    }
}
