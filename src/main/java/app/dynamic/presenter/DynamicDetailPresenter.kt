/*
 * Drives the detail page of one dynamic: setId stores the dynamic id, loadHeader fetches the
 * detail and the first comment page together, and loadMoreComments pages through further comments
 * using the shared pageNumber cursor. The other methods each send one request (like or unlike a
 * comment, post a comment, toggle a warning, deduct points, check the forbid state, fetch
 * credentials) and report back through the view or a caller-supplied Callback. Every request is
 * passed through bindLifecycle, and most go through SchedulerTransformer. Errors are usually shown
 * as a toast, and hideLoadingDialog is called when a request finishes.
 */
package app.dynamic.presenter

import androidx.core.util.Pair
import com.quanevan.qingshuomentor.App
import app.analytics.AppEventBus
import com.quanevan.qingshuomentor.base.Callback
import com.quanevan.qingshuomentor.module.bean.ResponseCompat
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailCommentBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailCommentPackageBean
import com.quanevan.qingshuomentor.module.dynamic.bean.ForbidBean
import app.dynamic.contract.DynamicDetailContact
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.network.exception.ApiException
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

class DynamicDetailPresenter :
    DynamicDetailContact.Presenter() {
    companion object {
        // Combines both responses, throwing the first failed one as an API error
        private fun zipResponses(dynamic: ResponseCompat<*>, comment: ResponseCompat<*>): Pair<Any?, Any?> {
            // The dynamic response is checked first, so if both fail, the dynamic's code and
            // message are thrown and the comment error is dropped. For example, dynamic fails with
            // code 500 and comment fails with code 404: the ApiException carries 500.
            if (dynamic.isSuccess) {
                if (comment.isSuccess) {
                    return Pair(dynamic.data, comment.data)
                }
                throw ApiException(comment.code.toInt(), comment.msg)
            }
            throw ApiException(dynamic.code.toInt(), dynamic.msg)
        }
    }

    /**
     * Stays 0 until setId is called, so setId has to run before loadHeader, loadMoreComments,
     * sendComment or the delete event, all of which send this id.
     */
    private var dynamicId: Long = 0
    private var commentList: List<DynamicDetailCommentBean>? = null
    /**
     * Null until loadHeader succeeds once; after that it holds the last loaded detail and can be
     * read from outside but set only here.
     */
    var dataBean: DynamicDetailBean? = null
        private set
    /**
     * Next comment page to request. loadHeader resets it to 1 and a successful refresh raises
     * it to 2, so the following loadMoreComments asks for page 2 with limit 10.
     */
    private var pageNumber = 0

    override fun setId(dynamicId: Long) {
        this.dynamicId = dynamicId
    }

    /**
     * Resets paging to page 1 and requests the detail and the first ten comments in parallel; zip
     * emits once, after both responses arrive, so the view gets both or neither.
     */
    override fun loadHeader() {
        val detailParams = HashMap<String, Any>()
        detailParams["dynamicId"] = dynamicId

        this.pageNumber = 1
        val commentParams = HashMap<String, Any>()
        commentParams["thisPage"] = this.pageNumber
        commentParams["limit"] = 10
        commentParams["dynamicId"] = dynamicId

        Observable.zip(
            RetrofitClient.apiCompat.dynamicDetails(detailParams, App.deviceTokenJson, App.headToken),
            RetrofitClient.apiCompat.dynamicComment(commentParams, App.deviceTokenJson, App.headToken),
            BiFunction { dynamic: ResponseCompat<DynamicDetailBean>, comment: ResponseCompat<DynamicDetailCommentPackageBean> ->
                zipResponses(dynamic, comment)
            }
        )
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : Observer<Pair<Any?, Any?>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(result: Pair<Any?, Any?>) {
                    // Advanced only on success, so after a failed refresh the cursor stays at 1
                    // and loadMoreComments asks for page 1 again.
                    pageNumber++
                    dataBean = result.first as DynamicDetailBean?
                    commentList = (result.second!! as DynamicDetailCommentPackageBean).commentList
                    // The third argument is passed as 0 every time from this path.
                    view.showDynamicDetail(result.first!! as DynamicDetailBean, result.second!! as DynamicDetailCommentPackageBean, 0)
                }

                override fun onError(e: Throwable) {
                    // A deleted dynamic is fully handled (toast, close, event) before the loading
                    // dialog would be hidden, and no second toast is shown.
                    if (processInvalidDynamicThrowable(e)) return
                    view.hideLoadingDialog()
                    view.showErrorToast(e.message)
                }

                override fun onComplete() {
                    // Reached only after a successful onNext; the error path hides the dialog
                    // itself in onError.
                    view.hideLoadingDialog()
                }
            })
    }

    /**
     * Requests the page in pageNumber and advances it only on success. For example, after a
     * refresh pageNumber is 2; one successful call loads page 2 and leaves it at 3, while a failed
     * call leaves it at 2, so the next call retries page 2.
     */
    override fun loadMoreComments() {
        val params = HashMap<String, Any>()
        params["thisPage"] = pageNumber
        params["limit"] = 10
        params["dynamicId"] = dynamicId
        RetrofitClient.apiCompat.dynamicComment(params, App.deviceTokenJson, App.headToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<DynamicDetailCommentPackageBean>() {
                override fun onSuccess(data: DynamicDetailCommentPackageBean, message: String) {
                    pageNumber++
                    view.showComments(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                    view.showLoading()
                }

                override fun onFinish() {
                    // Runs after either onSuccess or onFailure, so the loading dialog is hidden in
                    // both cases.
                    view.hideLoadingDialog()
                }
            })
    }

    /**
     * On success the callback receives true, the new liked state; on failure the callback is not
     * called and only a toast is shown.
     */
    override fun likeComment(commend: Long, callBack: Callback<Boolean>) {
        val params = HashMap<String, Any>()
        params["dynamicCommentId"] = commend
        RetrofitClient.apiCompat.lickCommend(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>(view) {
                override fun onSuccess(data: Any?, message: String) {
                    callBack.call(true)
                }

                override fun onError(e: Throwable) {
                    view.showErrorToast(e.message)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    /**
     * Same flow as likeComment, but success reports false.
     */
    override fun unlikeComment(commend: Long, callBack: Callback<Boolean>) {
        val params = HashMap<String, Any>()
        params["dynamicCommentId"] = commend
        RetrofitClient.apiCompat.unLickCommend(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>(view) {
                override fun onSuccess(data: Any?, message: String) {
                    callBack.call(false)
                }

                override fun onError(e: Throwable) {
                    view.showErrorToast(e.message)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    /**
     * A comment is sent as type 1 only when audioLength is non-zero and content starts with
     * "http"; otherwise it is type 0 and audioLength is not sent. For example, audioLength 5 with
     * content "hello" still gives type 0.
     */
    override fun sendComment(content: String, commentId: Long, audioLength: Int) {
        val params = HashMap<String, Any>()
        params["dynamicId"] = dynamicId
        params["isTeacher"] = 1
        params["content"] = content
        params["source"] = 2
        // Audio comments carry an uploaded file URL as content
        if (audioLength == 0 || !content.startsWith("http")) {
            params["type"] = 0
        } else {
            params["type"] = 1
            params["audioLength"] = audioLength
        }
        // -1 leaves commentId out of the request, so the comment is posted without it.
        if (commentId != -1L) {
            params["commentId"] = commentId
        }

        RetrofitClient.apiCompat.addCommend(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>(view) {
                override fun onSuccess(data: Any?, message: String) {
                    // The comment list is not reloaded here; the view only hides its loading
                    // state.
                    view.hideLoading()
                }

                override fun onError(e: Throwable) {
                    view.showErrorToast(e.message)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    /**
     * Sent with an empty map and without the device or user tokens that the other requests pass.
     */
    override fun getTencentSign() {
        RetrofitClient.apiCompat.getTencentSign(HashMap())
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<QCloudCredentialBean>() {
                override fun onSuccess(data: QCloudCredentialBean, message: String) {
                    view.onCredentialLoaded(data)
                }

                // Failures are dropped with no toast and no view call, so the view only hears from
                // this request on success.
                override fun onFailure(throwable: Throwable, msg: String) {}

                override fun onFinish() {}
            })
    }

    /**
     * status is the current warning state: true removes the warning and reports false, false adds
     * it and reports true, so the callback always receives the new state.
     */
    override fun toggleWarning(dynamicId: String, status: Boolean, callback: Callback<Boolean>) {
        // Takes the view once, so all three callbacks below use the view that was attached when
        // the request started.
        val view = view
        val params = HashMap<String, Any>()
        params["dynamicId"] = dynamicId
        if (status) {
            RetrofitClient.apiCompat.unWarningDynamic(params, App.deviceTokenJson, App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any?>(view) {
                    override fun onSuccess(data: Any?, message: String) {
                        callback.call(false)
                    }

                    override fun onError(e: Throwable) {
                        view.showErrorToast(e.message)
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog()
                    }
                })
        } else {
            RetrofitClient.apiCompat.warningDynamic(params, App.deviceTokenJson, App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any?>(view) {
                    override fun onSuccess(data: Any?, message: String) {
                        callback.call(true)
                    }

                    override fun onError(e: Throwable) {
                        view.showErrorToast(e.message)
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog()
                    }
                })
        }
    }

    /**
     * The response is handled by UserSigCallback, which gets the requested userId so it can set it
     * on the result or show it in the confirm dialog.
     */
    override fun deductionIntegral(userId: String, confirm: Boolean) {
        val params = HashMap<String, Any>()
        params["userId"] = userId
        params["confirm"] = confirm
        params["channel"] = 1
        RetrofitClient.apiCompat.deductionIntegralInfo(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(UserSigCallback(userId, this))
    }

    /**
     * Not part of the contract overrides; the callback receives the server's isForbid flag, and
     * errors are shown as a toast instead of calling it.
     */
    fun userForbid(callBack: Callback<Boolean>) {
        val view = view
        RetrofitClient.apiCompat.dynamicForbid(HashMap(), App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<ForbidBean>(view) {
                override fun onSuccess(data: ForbidBean, msg: String) {
                    callBack.call(data.isForbid)
                }

                override fun onError(e: Throwable) {
                    view.showErrorToast(e.message)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    /**
     * A nested class rather than an inner one, so it reads the view through the explicit presenter
     * reference at the time each response arrives.
     */
    class UserSigCallback(
        private val userId: String,
        private val presenter: DynamicDetailPresenter
    ) : CompatResponseObserver<UserSigBean>() {
        override fun onSuccess(data: UserSigBean, message: String) {
            // Filled from the request argument, so intentChatPage receives the userId that was
            // requested.
            data.userId = userId
            presenter.view.intentChatPage(data)
        }

        override fun onFailure(throwable: Throwable, msg: String) {
            // Error code 80003 goes to showConfirmDialog with the message and userId instead of a
            // toast. Every other failure is shown as a toast.
            if (throwable is ApiException && throwable.errorCode == 80003) {
                presenter.view.showConfirmDialog(msg, userId)
            } else {
                presenter.view.showErrorToast(msg)
            }
        }

        /**
         * Left empty, so this flow never calls hideLoadingDialog.
         */
        override fun onFinish() {}
    }

    // Closes the page and notifies listeners when the server reports the dynamic as deleted
    private fun processInvalidDynamicThrowable(throwable: Throwable): Boolean {
        // Only an ApiException whose message exactly equals this text counts as a deletion; any
        // other error returns false, and the caller then shows its usual toast.
        if (throwable is ApiException && throwable.message == "动态已被删除了哦") {
            view.showErrorToast(throwable.message)
            view.close()
            // Broadcasts the id under the "remove_dynamic" tag so that other screens listening for
            // that tag can react to the deletion.
            AppEventBus.postTagWithBody("remove_dynamic", dynamicId)
            return true
        }
        return false
    }
}
