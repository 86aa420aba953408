package app.mine.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.discover.bean.JournalDetailsBean
import com.quanevan.qingshuomentor.module.mine.bean.JournalLabelBean
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean

/**
 * Links the journal editor view to its presenter. A saved journal reaches the view as its id
 * through addJournalEnd ("" for a new one).
 */
interface JournalEditContentContact {

    interface View : MvpContract.View2 {
        fun loadLabel(listLabel: List<JournalLabelBean>)
        fun loadTencentBean(bean: QCloudCredentialBean)
        fun loadJournalDetail(data: JournalDetailsBean)

        fun addJournalEnd(id: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadLabels()
        abstract fun requestTencentBean()
        /**
         * All arguments are Strings; categories is passed as a single string.
         */
        abstract fun publishJournal(
            journalId: String,
            title:String,
            content: String,
            coverUrl: String,
            categories: String,
            keyword: String
        )

        /**
         * The id is passed as a String here.
         */
        abstract fun loadJournal(journalId:String)
    }
}
