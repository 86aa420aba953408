/*
 * List contract for the user's own journals: setStatus takes an Int status, and delJournal reports
 * its outcome through a Boolean callback rather than through the view.
 */
package app.mine.contract

import app.core.callback.BaseListPresenter
import app.core.callback.Callback2
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean

interface MineJournalContact {
    interface View2 : ListView<JournalV2Bean>

    abstract class Presenter : BaseListPresenter<View2>(){
        abstract fun setStatus(status:Int)
        abstract fun delJournal(journalId:String,callBack: Callback2<Boolean>)
    }
}
