/*
 * Declares a list view of RockDetailChildBean rows that also takes three nullable header texts,
 * and a list presenter bound to it that queries by keyword and integer type.
 */
package app.workbench.contract2

import com.quanevan.qingshuomentor.module.workbench.bean.RockDetailChildBean
import app.core.callback.BaseListPresenter
import app.core.callback.ListView

interface RockDetailChildContract {
    interface RockDetailChildView : ListView<RockDetailChildBean> {
        fun showRockDetailChildren(firstText: String?, secondText: String?, thirdText: String?)
    }

    abstract class RockDetailChildPresenter : BaseListPresenter<RockDetailChildView>() {
        open abstract fun queryRockDetail(keyword: String, type: Int)
    }
}
