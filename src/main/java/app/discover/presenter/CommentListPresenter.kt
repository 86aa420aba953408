/*
 * Pages through an article's comments ten at a time and posts comments and like toggles for the
 * more-comments screen. loadMoreComments stores the article id that refreshData and loadData both
 * read, so it has to be called before them or the requests carry -1. refreshData restarts at page
 * 1 and loadData continues from the inherited pageIndex. Each successful load advances pageIndex,
 * so the next loadData asks for the following page. Every request hides the loading dialog in
 * onFinish and reports its outcome to the view.
 */
package app.discover.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.discover.bean.JournalCommentBase
import app.core.callback.Callback2
import app.discover.contract.MoreCommentContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer

class CommentListPresenter : MoreCommentContact.Presenter() {

    // -1 until set through loadMoreComments
    private var articleId = -1L

    override fun refreshData() {
        val params = HashMap<String, Any>()
        // Resetting before the params are built makes a refresh always request page 1, however far
        // loadData has advanced.
        pageIndex = 1
        params["articleId"] = articleId
        params["thisPage"] = pageIndex
        params["limit"] = 10
        RetrofitClient.getApiCompat()
            .getJournalCommentList(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<JournalCommentBase>(view) {
                override fun onFinish() {
                    view!!.hideLoadingDialog()
                }

                override fun onError(e: Throwable) {
                    view!!.showRefreshError(e)
                }

                override fun onSuccess(data: JournalCommentBase, msg: String) {
                    // pageIndex advances only on success: after a refresh it is 2, so the next
                    // loadData requests thisPage 2, while a failed request leaves the page number
                    // unchanged for a retry.
                    pageIndex++
                    view!!.showData(data.records)
                }
            })
    }

    /**
     * Requests whatever page pageIndex points to without resetting it; its errors go to showError
     * and its records to showRefreshData.
     */
    override fun loadData() {
        val params = HashMap<String, Any>()
        params["articleId"] = articleId
        params["thisPage"] = pageIndex
        params["limit"] = 10
        RetrofitClient.getApiCompat()
            .getJournalCommentList(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<JournalCommentBase>(view) {
                override fun onFinish() {
                    view!!.hideLoadingDialog()
                }

                override fun onError(e: Throwable) {
                    view!!.showError(e)
                }

                override fun onSuccess(data: JournalCommentBase, msg: String) {
                    // Same advance as in refreshData: once page 2 arrives, pageIndex becomes 3.
                    pageIndex++
                    view!!.showRefreshData(data.records)
                }
            })
    }

    /**
     * Only stores the id and starts no request, so refreshData or loadData must follow to fetch
     * anything.
     */
    override fun loadMoreComments(id: Long) {
        articleId = id
    }

    /**
     * Posts to journalId, not to the stored articleId; on success the view gets showEmptyComments
     * and nothing here reloads the list.
     */
    override fun sendComment(content: String, type: Int, commentId: Long, journalId: Long) {
        val params = HashMap<String, Any>()
        params["articleId"] = journalId
        params["content"] = content
        params["type"] = type
        // a commentId of -1 means none is given
        if (commentId != -1L) {
            params["commentId"] = commentId
        }
        params["source"] = 2
        RetrofitClient.getApiCompat()
            .addJournalCommend(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>(view) {
                override fun onFinish() {
                    view!!.hideLoadingDialog()
                }

                override fun onError(e: Throwable) {
                    view!!.showErrorToast(e.message)
                }

                override fun onSuccess(data: Any?, msg: String) {
                    view!!.showEmptyComments()
                }
            })
    }

    /**
     * hasLike true sends unlike and false sends like. On success the callback receives the new
     * like state.
     */
    override fun likeComment(commentId: Long, hasLike: Boolean, call: Callback2<Boolean>) {
        // Both branches yield the same request type, so one compose/subscribe chain serves like
        // and unlike; only the endpoint differs.
        val params = HashMap<String, Any>()
        params["articleCommentId"] = commentId
        (if (hasLike) RetrofitClient.getApiCompat()
            .unlikeJournalComment(params, App.deviceTokenJson, App.headToken)
        else RetrofitClient.getApiCompat()
            .likedJournalComment(params, App.deviceTokenJson, App.headToken))
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>(view) {
                override fun onFinish() {
                    view!!.hideLoadingDialog()
                }

                override fun onError(e: Throwable) {
                    view!!.showErrorToast(e.message)
                }

                override fun onSuccess(data: Any?, msg: String) {
                    // Worked case: hasLike false sends a like, and on success the callback
                    // receives true.
                    call.call(!hasLike)
                }
            })
    }
}
