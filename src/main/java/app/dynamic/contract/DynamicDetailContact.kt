package app.dynamic.contract

import app.core.callback.BasePresenter
import com.quanevan.qingshuomentor.base.Callback
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailCommentBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailCommentPackageBean
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean

interface DynamicDetailContact {
    /**
     * Extends BasePresenter, not BaseListPresenter, so comment paging goes through loadHeader
     * and loadMoreComments.
     */
    abstract class Presenter : BasePresenter<View2>() {
        /** Sets the post; loadHeader then loads it with the first comment page. */
        abstract fun setId(feedId: Long)

        abstract fun loadHeader()

        /** Fetches the upload credential (voice comments). */
        abstract fun getTencentSign()

        abstract fun loadMoreComments()

        /** commentId -1 comments on the post; audioLength 0 sends text. */
        abstract fun sendComment(content: String, commentId: Long, audioLength: Int)

        /**
         * Asks to contact userId (a private chat costs points); the server answers 80003 until it
         * is confirmed.
         */
        abstract fun deductionIntegral(userId: String, confirm: Boolean)

        /** status is the current warm state; the callback gets the new one. */
        abstract fun toggleWarning(dynamicId: String, status: Boolean, callback: Callback<Boolean>)

        abstract fun likeComment(commentId: Long, callBack: Callback<Boolean>)

        abstract fun unlikeComment(commentId: Long, callBack: Callback<Boolean>)
    }

    interface View2 : MvpContract.View2 {
        /**
         * comments may be null, and the view must handle that.
         */
        fun showComments(comments: List<DynamicDetailCommentBean>?)

        fun intentChatPage(userSig: UserSigBean)

        fun showDynamicDetail(feedDetail: DynamicDetailBean, commentPackage: DynamicDetailCommentPackageBean, tab: Long)

        /**
         * pageNum comes with the page package so the view can tell which page arrived.
         */
        fun onLoadCommentData(pageInfo: DynamicDetailCommentPackageBean, commentsNum: Int)

        fun onCredentialLoaded(credentialBean: QCloudCredentialBean)

        fun showConfirmDialog(msg: String, userId: String)

        /**
         * Should be paired with hideLoading so the indicator is not left showing.
         */
        fun showLoading()

        fun hideLoading()
    }
}
