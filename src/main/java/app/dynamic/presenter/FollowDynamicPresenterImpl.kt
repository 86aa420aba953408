/*
 * Drives a dynamic feed screen and the mentor actions on it: each method builds a request map,
 * sends it through RetrofitClient.apiCompat with the two header tokens, and routes the result back
 * to the view. refreshData and loadData share the inherited pageIndex. Refresh sets it to 1, and
 * each successful page load advances it by one, so a refresh must come first for paging to start
 * at page 1. setLabel stores the label that both feed queries send, so it must be called before a
 * refresh for that filter to apply. The follow, unfollow, warning and integral-deduction calls are
 * one-shot requests that answer through a Callback or a view method.
 */
package app.dynamic.presenter

import app.analytics.AppEventBus
import app.call.state.UnreadCountStore
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.network.exception.ApiException
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.base.Callback
import com.quanevan.qingshuomentor.module.bean.RecommendMentorBean
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicBaseBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean
import app.dynamic.contract.FollowDynamicContact

class FollowDynamicPresenterImpl : FollowDynamicContact.Presenter() {

    /**
     * Sent as "label" by refreshData and loadData; it stays -1 until setLabel is called.
     */
    private var label = -1
    private var isMentor = false

    /**
     * The dynamic point is cleared and the indicator tag is posted before the request, so the
     * indicator is reset even when the request fails. pageIndex is reset to 1 before the map is
     * built, so a refresh always asks for page 1.
     */
    override fun refreshData() {
        UnreadCountStore.setDynamicPointShown(false)
        AppEventBus.postTag("refresh_main_msg_indicator")
        pageIndex = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        map["label"] = label
        map["isTeacher"] = 1
        // The feed requests use DelayTransformer, unlike the action requests below, which use
        // SchedulerTransformer; bindLifecycle comes after it in each chain.
        RetrofitClient.apiCompat.dynamicQAList(
            map,
            App.deviceTokenJson,
            App.headToken
        )
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<DynamicBaseBean>() {
                override fun onFinish() {

                }

                override fun onSuccess(data: DynamicBaseBean, msg: String) {
                    // After a successful refresh pageIndex is 2, so the next loadData asks for
                    // page 2. A failed request leaves it unchanged, so the same page is asked for
                    // again.
                    pageIndex++
                    view.showData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    // error code 5001 is shown as an empty list
                    if (throwable is ApiException && throwable.errorCode == 5001) {
                        // An empty list goes to showData, so the view replaces its content instead
                        // of showing an error, and pageIndex is not advanced.
                        val list = ArrayList<DynamicItemBean>()
                        view.showData(list)
                        return
                    }
                    // Any other failure gets both a toast and showRefreshError.
                    view.showErrorToast(msg)
                    view.showRefreshError(throwable)
                }
            })
    }


    /**
     * Sends an empty map, so only the two header tokens go with the request, and the list goes
     * straight to showRecommendMentors. This observer is built with view and overrides onError
     * rather than onFailure, and its onFinish hides the loading dialog.
     */
    override fun recommendMentorList() {
        val map = HashMap<String, Any>()
        RetrofitClient.apiCompat.dynamicFollowList(
            map,
            App.deviceTokenJson,
            App.headToken
        )
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<List<RecommendMentorBean>>(view) {
                override fun onError(e: Throwable) {
                    view.showErrorToast(e.message)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }

                override fun onSuccess(data: List<RecommendMentorBean>, msg: String) {
                    view.showRecommendMentors(data)
                }
            })
    }

    /**
     * Same query as refreshData, but pageIndex is not reset and the indicator is not cleared.
     * Results go to showRefreshData, not showData.
     */
    override fun loadData() {
        // Uses pageIndex as the last successful refresh or load left it. Example: after a
        // successful refresh pageIndex is 2, so this asks for page 2, and a success moves it to 3.
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        map["label"] = label
        map["isTeacher"] = 1
        RetrofitClient.apiCompat.dynamicQAList(
            map,
            App.deviceTokenJson,
            App.headToken
        )
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<DynamicBaseBean>() {
                override fun onFinish() {

                }

                override fun onSuccess(data: DynamicBaseBean, msg: String) {
                    pageIndex++
                    view.showRefreshData(data.records)
                }

                // Unlike refresh, a load failure has no 5001 case and reports through showError
                // instead of showRefreshError; pageIndex stays where it was, so a retry asks for
                // the same page.
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                    view.showError(throwable)
                }
            })
    }

    /**
     * Only stores the values and makes no request, so a new label takes effect on the next
     * refreshData or loadData.
     */
    override fun setLabel(label: Int, isMentor: Boolean) {
        this.label = label
        this.isMentor = isMentor
    }

    /**
     * warm is the current state: true calls unWarningDynamic and reports false, and false calls
     * warningDynamic and reports true, so the callback receives the new state. The callback runs
     * only on success; on error a toast is shown and the callback is not called.
     */
    override fun switchWarm(id: Long, warm: Boolean, callBack: Callback<Boolean>) {
        val map = HashMap<String, Any>()
        map["dynamicId"] = id
        if (warm) {
            RetrofitClient.apiCompat.unWarningDynamic(map, App.deviceTokenJson, App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any?>(view) {
                    override fun onError(e: Throwable) {
                        view.showErrorToast(e.message)
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog()
                    }

                    override fun onSuccess(o: Any?, msg: String) {
                        callBack.call(false)
                    }

                })
        } else {
            RetrofitClient.apiCompat.warningDynamic(map, App.deviceTokenJson, App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any?>(view) {
                    override fun onError(e: Throwable) {
                        view.showErrorToast(e.message)
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog()
                    }

                    override fun onSuccess(o: Any?, msg: String) {
                        callBack.call(true)
                    }

                })
        }
    }

    /**
     * On success the id string is handed back unchanged so the caller can match the item. Both
     * endpoints take the key "qingshuoNos".
     */
    override fun unFollowMentor(qingshuoNos: String, callback: Callback<String>) {
        val map = HashMap<String, Any>()
        map["qingshuoNos"] = qingshuoNos
        RetrofitClient.apiCompat.unFollowMentor(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>(view) {
                override fun onError(e: Throwable) {
                    view.showErrorToast(e.message)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }

                override fun onSuccess(o: Any?, msg: String) {
                    callback.call(qingshuoNos)
                }

            })
    }

    /**
     * Mirrors unFollowMentor against the followMentor endpoint, with the same map, error toast,
     * dialog hiding and callback value.
     */
    override fun followMentor(qingshuoNos: String, callback: Callback<String>) {
        val map = HashMap<String, Any>()
        map["qingshuoNos"] = qingshuoNos
        RetrofitClient.apiCompat.followMentor(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>(view) {
                override fun onError(e: Throwable) {
                    view.showErrorToast(e.message)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }

                override fun onSuccess(o: Any?, msg: String) {
                    callback.call(qingshuoNos)
                }

            })
    }


    /**
     * Sends userId, the caller's confirm flag and a fixed channel of 1. Nothing is returned to the
     * caller; the result goes to intentChatPage or showConfirmDialog on the view.
     */
    override fun deductionIntegral(userId: String, confirm: Boolean) {
        val map = HashMap<String, Any>()
        map["userId"] = userId
        map["confirm"] = confirm
        map["channel"] = 1
        RetrofitClient.apiCompat.deductionIntegralInfo(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<UserSigBean>() {
                override fun onFinish() {
                }

                override fun onSuccess(data: UserSigBean, msg: String) {
                    // userId is written onto the result so intentChatPage receives it together with
                    // the sig data.
                    data.userId = userId
                    view.intentChatPage(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    // error code 80003 goes to the view together with the user id
                    if (throwable is ApiException && throwable.errorCode == 80003) {
                        // Returning here means 80003 reaches only showConfirmDialog, with no error
                        // toast.
                        view.showConfirmDialog(msg, userId)
                        return
                    }
                    // Every other failure only shows a toast, and the chat page is not opened.
                    view.showErrorToast(msg)
                }
            })
    }
}
