/*
 * Declares a list view of VisitorBean items and a list presenter bound to it with a single keyword
 * query.
 */
package app.workbench.contract2

import com.quanevan.qingshuomentor.module.workbench.bean.VisitorBean
import app.core.callback.BaseListPresenter
import app.core.callback.ListView

interface VisitorContract {
    interface VisitorView : ListView<VisitorBean>

    abstract class VisitorPresenter : BaseListPresenter<VisitorView>() {
        open abstract fun queryVisitor(keyword: String)
    }
}
