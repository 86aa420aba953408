/*
 * Connects a journal review screen to a presenter that loads one journal by a Long id and hands
 * the details bean to showJournalDetails.
 */
package app.mine.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.discover.bean.JournalDetailsBean

interface JournalExamineContact {
    interface View : MvpContract.View2 {
        fun showJournalDetails(info: JournalDetailsBean)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadJournalDetails(id:Long)
    }
}
