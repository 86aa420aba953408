/*
 * Loads a paged list of dynamic posts filtered by label and topic, toggles the warning state of a
 * post, and checks whether the user is forbidden. setLabel stores the filters. refreshData
 * restarts at page 1, and loadData fetches the page after the last successful one. Both ask for 10
 * items and advance pageIndex only on success. switchWarm and userForbid report their result
 * through a Callback2 rather than through the view.
 */
package app.dynamic.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicBaseBean
import com.quanevan.qingshuomentor.module.dynamic.bean.ForbidBean
import app.core.callback.Callback2
import app.dynamic.contract.TopicListContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer

class TopicListPresenter : TopicListContact.Presenter() {
    /**
     * These -1 defaults are sent as they are until setLabel replaces them.
     */
    private var label: Long = -1L
    private var isMentor: Boolean = false
    private var topicId: Long = -1L

    override fun refreshData() {
        // pageIndex is not declared here, so it comes from the base presenter. Resetting it before
        // the map is built makes this request ask for page 1.
        pageIndex = 1
        val param = HashMap<String, Any>()
        param["thisPage"] = pageIndex
        param["limit"] = 10
        param["label"] = label
        param["isTeacher"] = 1
        param["topicId"] = topicId
        // Unlike the other requests in this presenter, the paging calls use DelayTransformer and
        // an observer built without the view.
        RetrofitClient.getApiCompat().dynamicQAList(param, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<DynamicBaseBean>() {
                    override fun onSuccess(data: DynamicBaseBean, msg: String) {
                        // After the first page loads, pageIndex is 2, so the next loadData asks
                        // for page 2.
                        pageIndex++
                        view.showData(data.records)
                    }

                    // A failed refresh leaves pageIndex at 1, so a later loadData asks for page 1
                    // again.
                    override fun onFailure(e: Throwable, msg: String) {
                        view.showErrorToast(msg)
                        view.showRefreshError(e)
                    }

                    override fun onFinish() {
                    }
                })
    }

    /**
     * Builds the same map as refreshData but keeps the current pageIndex, so it depends on a
     * successful refresh or earlier load having advanced it.
     */
    override fun loadData() {
        val param = HashMap<String, Any>()
        param["thisPage"] = pageIndex
        param["limit"] = 10
        param["label"] = label
        param["isTeacher"] = 1
        param["topicId"] = topicId
        RetrofitClient.getApiCompat().dynamicQAList(param, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<DynamicBaseBean>() {
                    override fun onSuccess(data: DynamicBaseBean, msg: String) {
                        // The index only rises here, so a failed load keeps it and the next
                        // loadData retries the same page. Example: after page 3 loads, pageIndex
                        // becomes 4.
                        pageIndex++
                        view.showRefreshData(data.records)
                    }

                    override fun onFailure(e: Throwable, msg: String) {
                        view.showErrorToast(msg)
                        view.showError(e)
                    }

                    override fun onFinish() {
                    }
                })
    }

    /**
     * The values are only stored here and nothing reloads. They take effect on the next
     * refreshData or loadData.
     */
    override fun setLabel(label: Long, isMentor: Boolean, topicId: Long) {
        this.label = label
        this.isMentor = isMentor
        this.topicId = topicId
    }

    /**
     * warm is the current state. true calls unWarningDynamic and reports false, and false calls
     * warningDynamic and reports true, so the callback receives the state after the switch.
     */
    override fun switchWarm(id: Long, warm: Boolean, callback: Callback2<Boolean>) {
        val param = HashMap<String, Any>()
        param["dynamicId"] = id
        if (warm) {
            RetrofitClient.getApiCompat().unWarningDynamic(param, App.deviceTokenJson, App.headToken)
                    .compose(SchedulerTransformer())
                    .compose(bindLifecycle())
                    .subscribe(object : CompatResponseObserver<Any>(this.view) {
                        override fun onError(e: Throwable) {
                            view.showErrorToast(e.message)
                        }

                        override fun onFinish() {
                            view.hideLoadingDialog()
                        }

                        override fun onSuccess(data: Any?, msg: String) {
                            // The callback runs only on success. After an error the caller gets a
                            // toast but no call.
                            callback.call(false)
                        }
                    })
        } else {
            RetrofitClient.getApiCompat().warningDynamic(param, App.deviceTokenJson, App.headToken)
                    .compose(SchedulerTransformer())
                    .compose(bindLifecycle())
                    .subscribe(object : CompatResponseObserver<Any>(this.view) {
                        override fun onError(e: Throwable) {
                            view.showErrorToast(e.message)
                        }

                        override fun onFinish() {
                            view.hideLoadingDialog()
                        }

                        override fun onSuccess(data: Any?, msg: String) {
                            callback.call(true)
                        }
                    })
        }
    }

    /**
     * Sends an empty parameter map. The callback receives the server's isForbid flag and is only
     * invoked on success, while errors show a toast instead.
     */
    fun userForbid(callBack: Callback2<Boolean>) {
        val param = HashMap<String, Any>()
        RetrofitClient.getApiCompat().dynamicForbid(param, App.deviceTokenJson, App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<ForbidBean>(this.view) {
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
}
