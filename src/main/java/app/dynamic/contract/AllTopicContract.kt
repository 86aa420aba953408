/*
 * Pairs a view that shows a list of TopicBean rows with a presenter bound to that view.
 */
package app.dynamic.contract

import app.core.callback.BaseListPresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean

interface AllTopicContract {
    interface View2 : ListView<TopicBean>

    abstract class Presenter : BaseListPresenter<View2>()
}
