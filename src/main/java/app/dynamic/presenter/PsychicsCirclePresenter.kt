/*
 * Loads a circle feed that the request limits to teacher posts, plus a short topic list, and lets
 * the user check a forbid flag and toggle the warning state of a dynamic. refreshData resets the
 * inherited pageIndex to 1, and like loadData it advances the index by one only on success;
 * getTopic reads the same counter. Feed and topic requests use DelayTransformer and report
 * failures through onFailure. userForbid and switchWarm use SchedulerTransformer, pass view to the
 * observer and handle onError.
 */
package app.dynamic.presenter

import app.analytics.AppEventBus
import app.call.state.UnreadCountStore
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.base.Callback
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicBaseBean
import com.quanevan.qingshuomentor.module.dynamic.bean.ForbidBean
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBaseBean
import com.quanevan.qingshuomentor.module.dynamic.contract.PsychicsCircleContact

class PsychicsCirclePresenter : PsychicsCircleContact.Presenter() {
    /**
     * The dynamic point is cleared and the indicator tag is posted before the request starts, so
     * both happen even if the request fails.
     */
    override fun refreshData() {
        UnreadCountStore.setDynamicPointShown(false)
        AppEventBus.postTag("refresh_main_msg_indicator")
        pageIndex = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        // Refresh and loadData both take 20 per page. pageIndex counts pages, not items,
        // so page 2 is requested with limit 20.
        map["limit"] = 20
        // The label is fixed at 0 here, so this presenter offers no way to change the label
        // filter.
        map["label"] = 0
        map["onlyTeacher"] = 1 //只能看到导师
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
                    // A failed refresh leaves pageIndex unchanged, so a later loadData repeats
                    // the same page.
                    pageIndex++
                    view.showData(data.records)
                }

                // A failed refresh shows a toast and then calls showRefreshError; no error code
                // gets special handling here.
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                    view.showRefreshError(throwable)
                }
            })
    }

    /**
     * Requests 3 topics using the shared pageIndex, so the topic page follows whatever the feed
     * calls have set. For example, after a successful refresh pageIndex is 2, and this request
     * asks for page 2. A failed topic request is reported through showRefreshError, the same path
     * as a failed feed refresh.
     */
    override fun getTopic() {
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 3

        RetrofitClient.apiCompat.topicList(
            map,
            App.deviceTokenJson,
            App.headToken
        )
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<TopicBaseBean>() {
                override fun onFinish() {

                }

                override fun onSuccess(data: TopicBaseBean, msg: String) {
                    view.showTopics(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                    view.showRefreshError(throwable)
                }
            })
    }

    /**
     * Uses the same fixed filters and limit as refreshData, but pageIndex is not reset. Results go
     * to showRefreshData and failures to showError.
     */
    override fun loadData() {
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 20
        map["label"] = 0
        map["onlyTeacher"] = 1
        RetrofitClient.apiCompat.dynamicQAList(map, App.deviceTokenJson, App.headToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<DynamicBaseBean>() {
                override fun onFinish() {

                }

                override fun onSuccess(data: DynamicBaseBean, msg: String) {
                    pageIndex++
                    view.showRefreshData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                    view.showError(throwable)
                }
            })
    }

    /**
     * Sends an empty map and passes only the isForbid flag of the ForbidBean to the callback; on
     * error a toast is shown and the callback is not called. It is not an override, so callers
     * need this concrete type to reach it.
     */
    fun userForbid(callBack: Callback<Boolean>) {
        val map = HashMap<String, Any>()
        RetrofitClient.apiCompat.dynamicForbid(
            map, App.deviceTokenJson, App.headToken
        )
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<ForbidBean>(view) {
                override fun onError(e: Throwable) {
                    view.showErrorToast(e.message)
                }

                override fun onFinish() {

                }

                override fun onSuccess(data: ForbidBean, msg: String) {
                    callBack.call(data.isForbid)
                }
            })
    }

    /**
     * Works like the toggle in FollowDynamicPresenterImpl: warm true calls unWarningDynamic and
     * reports false, and warm false calls warningDynamic and reports true. Each reports only on
     * success, and onFinish hides the loading dialog.
     */
    override fun switchWarm(dynamicId: Long, warm: Boolean, callBack: Callback<Boolean>) {
        val map = HashMap<String, Any>()
        map["dynamicId"] = dynamicId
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
}
