package app.mine.contract

import app.core.callback.BaseListPresenter
import app.core.callback.Callback2
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean

/**
 * Paged journal list for a mentor.
 */
interface MineJournalContact {
    interface View : ListView<JournalV2Bean>

    abstract class Presenter : BaseListPresenter<View>(){
        /**
         * The mentor id is an Int here, though other journal contracts use Long.
         */
        abstract fun loadJournals(mentorId:Int)
        abstract fun deleteJournal(id:String,callback: Callback2<Boolean>)
    }
}
