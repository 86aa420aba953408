/*
 * Declares the journal detail screen: the view shows the journal and its comments and clears the
 * comment input, while the presenter loads both by journal id and sends and likes comments.
 */
package app.discover.contract

import app.core.callback.BasePresenter
import app.core.callback.Callback2
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.discover.bean.JournalCommentBean
import com.quanevan.qingshuomentor.module.discover.bean.JournalDetailsBean

interface JournalDetailContract {
    interface View : MvpContract.View2 {

        fun showJournalDetail(journalData: JournalDetailsBean)

        fun clearCommentInput()

        fun showComments(comments: List<JournalCommentBean>)
    }

    abstract class Presenter : BasePresenter<View>() {

        abstract fun loadJournalDetail(journalId: Long)

        /**
         * The Boolean result is delivered through the callback, not through the view.
         */
        abstract fun likeComment(commentId: Long, thumbUp : Boolean, callback: Callback2<Boolean>)

        abstract fun fetchCourseToken(callback : Callback2<String>)

        abstract fun sendComment(comment : String, type: Int, commentId: Long, journalId: Long)

        abstract fun loadComments(journalId: Long)

    }
}
