/*
 * Declares a list view of MentorsEvaluateV2Bean items that can also show evaluate labels, and a
 * list presenter bound to it that offers both a keyword query and a plain load.
 */
package app.workbench.contract2

import com.quanevan.qingshuomentor.module.bean.EvaluateLabelBean
import com.quanevan.qingshuomentor.module.workbench.bean.MentorsEvaluateV2Bean
import app.core.callback.BaseListPresenter
import app.core.callback.ListView

interface EvaluatorContract {
    interface EvaluatorView : ListView<MentorsEvaluateV2Bean> {
        fun showEvaluateLabels(labels: List<EvaluateLabelBean>)
    }

    abstract class EvaluatorPresenter : BaseListPresenter<EvaluatorView>() {
        open abstract fun queryEvaluators(keyword: String)
        open abstract fun loadEvaluators()
    }
}
