/*
 * Declares a list screen of JournalCommentBean for one journal's comments, plus showEmptyComments
 * for the empty case.
 */
package app.discover.contract

import app.core.callback.BaseListPresenter
import app.core.callback.Callback2
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.discover.bean.JournalCommentBean

interface MoreCommentContact {

    interface View : ListView<JournalCommentBean> {
        fun showEmptyComments()
    }

    abstract class Presenter : BaseListPresenter<View>(){

        abstract fun loadMoreComments(journalId: Long)

        /**
         * Follows the same like pattern as JournalDetailContract.likeComment, keyed by comment id.
         */
        abstract fun likeComment(commentId : Long, thumbUp : Boolean, callback: Callback2<Boolean>)

        /**
         * Mirrors the parameters of JournalDetailContract.sendComment: content, type, the comment
         * id and the journal id.
         */
        abstract fun sendComment(content : String, type : Int, commentId : Long, journalId : Long)
    }
}
