/*
 * Loads an article's details and a short preview of its comments, and posts comments, like toggles
 * and a course-token request for the journal detail screen. loadComments fetches the article
 * detail itself, while loadJournalDetail fetches only the first three comments, and each hands its
 * result to a different view method. The methods share no state: each takes its ids as arguments
 * and builds a fresh parameter map. Every observer hides the loading dialog in onFinish, and all
 * but the course-token one are given the view.
 */
package app.discover.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.discover.bean.JournalCommentBase
import com.quanevan.qingshuomentor.module.discover.bean.JournalDetailsBean
import app.core.callback.Callback2
import app.discover.contract.JournalDetailContract
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer

class JournalDetailPresenter : JournalDetailContract.Presenter() {

    override fun loadComments(id: Long) {
        // Sends only articleId to getJournalDetail and passes the detail bean to
        // showJournalDetail; with no onError override here, failures get whatever handling
        // CompatResponseObserver provides.
        var params = HashMap<String, Any>()
        params["articleId"] = id
        RetrofitClient.getApiCompat()
            .getJournalDetail(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<JournalDetailsBean>(view) {
                override fun onFinish() {
                    view!!.hideLoadingDialog()
                }

                override fun onSuccess(data: JournalDetailsBean, msg: String) {
                    view!!.showJournalDetail(data)
                }
            })
    }

    override fun loadJournalDetail(id: Long) {
        val params = HashMap<String, Any>()
        params["articleId"] = id
        // Fixed to page 1 with limit 3, so this gives a preview of at most three comments and
        // keeps no paging state.
        params["thisPage"] = 1
        params["limit"] = 3
        RetrofitClient.getApiCompat()
            .getJournalCommentList(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<JournalCommentBase>(view) {
                override fun onFinish() {
                    view!!.hideLoadingDialog()
                }

                override fun onError(e: Throwable) {
                    view!!.showErrorToast(e.message)
                    view!!.hideLoadingDialog()
                }

                override fun onSuccess(data: JournalCommentBase, msg: String) {
                    view!!.showComments(data.records)
                }
            })
    }

    /**
     * Same toggle as on the comment list screen: hasLike true calls unlikeJournalComment and, on
     * success, the callback receives false.
     */
    override fun likeComment(commentId : Long,hasLike : Boolean, call: Callback2<Boolean>) {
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

                // The callback receives the new like state on success.
                override fun onSuccess(data: Any?, msg: String) {
                    call.call(!hasLike)
                }
            })
    }

    /**
     * Posts to journalId; on success only the input is cleared, and the comment preview is not
     * reloaded.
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
                    view!!.clearCommentInput()
                }
            })
    }

    /**
     * Sends an empty parameter map. This observer is built without the view and overrides
     * onFailure, not onError, so the toast shows the msg passed in rather than an exception
     * message.
     */
    override fun fetchCourseToken(call: Callback2<String>) {
        RetrofitClient.getApiCompat()
            .getCourseToken(HashMap(), App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any>(){
                override fun onFinish() {
                    view!!.hideLoadingDialog()
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view!!.showErrorToast(msg)
                }

                override fun onSuccess(data: Any, msg: String) {
                    // The response body reaches the callback as its toString() form, whatever type
                    // it arrives as.
                    call.call(data.toString())
                }
            })
    }
}
