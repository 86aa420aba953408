package app.dynamic.contract

import app.core.callback.BasePresenter
import app.core.callback.Callback2
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailCommentBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailCommentPackageBean
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean

interface DynamicDetailContact {
    /**
     * Extends BasePresenter, not BaseListPresenter, so comment paging goes through loadComments
     * and loadMoreComments.
     */
    abstract class Presenter : BasePresenter<View2>() {
        abstract fun loadDetail(feedId: Long)

        abstract fun praiseComment(commentId: Long, callback: Callback2<Boolean>)

        abstract fun sendComment(content: String, commentId: Long, type: Int)

        /**
         * This variant returns nothing. praiseDynamicCallback gives the outcome to its callback.
         */
        abstract fun praiseDynamic(feedId: String, isPraise: Boolean)

        abstract fun praiseDynamicCallback(feedId: String, isPraise: Boolean, callback: Callback2<Boolean>)

        abstract fun loadComments()

        abstract fun loadMoreComments()

        abstract fun loadHeader()

        abstract fun deleteComment(commentId: Long, callback: Callback2<Boolean>)
    }

    interface View2 : MvpContract.View2 {
        /**
         * comments may be null, and the view must handle that.
         */
        fun showComments(comments: List<DynamicDetailCommentBean>?)

        fun onUserSigLoaded(userSig: UserSigBean)

        fun showDynamicDetail(feedDetail: DynamicDetailBean, commentPackage: DynamicDetailCommentPackageBean, tab: Long)

        /**
         * pageNum comes with the page package so the view can tell which page arrived.
         */
        fun showCommentPage(pageInfo: DynamicDetailCommentPackageBean, pageNum: Int)

        fun onCredentialLoaded(credentialBean: QCloudCredentialBean)

        fun onUploadResult(imgPath: String, imgUrl: String)

        /**
         * Should be paired with hideLoading so the indicator is not left showing.
         */
        fun showLoading()

        fun hideLoading()
    }
}
