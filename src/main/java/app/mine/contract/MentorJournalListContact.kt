/*
 * List contract for a mentor's journals: the presenter fetches by a Long id, and the results go to
 * a ListView of JournalV2Bean items.
 */
package app.mine.contract

import app.core.callback.BaseListPresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean

interface MentorJournalListContact {
    interface View : ListView<JournalV2Bean>
    abstract class Presenter : BaseListPresenter<View>() {
        abstract fun loadJournalList(id: Long)
    }
}
