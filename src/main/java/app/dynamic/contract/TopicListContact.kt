/*
 * Pairs a view that shows a list of DynamicItemBean posts with a presenter that setLabel sets up
 * with a label, a mentor flag and a topic id.
 */
package app.dynamic.contract

import app.core.callback.BaseListPresenter
import app.core.callback.Callback2
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean

interface TopicListContact {
    interface View2 : ListView<DynamicItemBean>

    abstract class Presenter : BaseListPresenter<View2>() {
        /**
         * label is a Long here, not the Int that DynamicContact's setLabel takes.
         */
        abstract fun setLabel(label: Long, isMentor: Boolean, topicId: Long)

        abstract fun switchWarm(id: Long, warm: Boolean, callback: Callback2<Boolean>)
    }
}
