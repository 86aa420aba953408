/*
 * Pages through one user's dynamic posts and toggles a warning mark on a single post. refreshData
 * and loadData share the inherited pageIndex: refreshData resets it to 1, and each successful page
 * adds one, so a later loadData asks for the next page. loadDynamics must be called first, because
 * both page requests send the stored extraUserId. likeDynamic chooses between two endpoints and
 * reports the resulting state through a callback.
 */
package app.mine.presenter

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import app.core.callback.Callback2
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicBaseBean
import app.mine.contract.UserDetailDynamicContact

class UserDetailDynamicPresenter : UserDetailDynamicContact.Presenter() {
    /**
     * Stays empty until loadDynamics stores an id.
     */
    private var extraUserId = ""

    override fun refreshData() {
        // Example: a refresh sends thisPage 1 with limit 10, success moves pageIndex to 2, and the
        // next loadData sends thisPage 2.
        pageIndex = 1
        val map = HashMap<String, Any?>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        map["userId"] = extraUserId
        RetrofitClient.getApiCompat().dynamicQAList(map, App.deviceTokenJson, App.headToken)
            .compose(DelayTransformer<DynamicBaseBean>())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<DynamicBaseBean>() {
                override fun onSuccess(data: DynamicBaseBean, msg: String) {
                    // pageIndex is incremented only on success, so after a failure the same page
                    // is requested again.
                    pageIndex++
                    view.showData(data.records)
                }

                // Shows the server message, then passes the throwable to view.showRefreshError;
                // onFinish does nothing.
                override fun onFailure(throwable: Throwable, msg: String) {

                    view.showErrorToast(msg)
                    view.showRefreshError(throwable)
                }

                override fun onFinish() {
                }
            })
    }


    /**
     * Keeps the current pageIndex rather than resetting it; records go to view.showRefreshData,
     * and a failure goes to view.showError.
     */
    override fun loadData() {
        val map = HashMap<String, Any?>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        map["userId"] = extraUserId
        RetrofitClient.getApiCompat().dynamicQAList(map, App.deviceTokenJson, App.headToken)
            .compose(DelayTransformer<DynamicBaseBean>())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<DynamicBaseBean>() {
                override fun onSuccess(data: DynamicBaseBean, msg: String) {
                    pageIndex++
                    view.showRefreshData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {

                    view.showErrorToast(msg)
                    view.showError(throwable)
                }

                override fun onFinish() {
                }
            })
    }


    /**
     * Only stores the id; no request is sent until refreshData or loadData runs.
     */
    override fun loadDynamics(userId: String) {
        this.extraUserId = userId
    }

    /**
     * warm is the post's current state: true calls unWarningDynamic and reports false, false calls
     * warningDynamic and reports true, so the callback receives the new state. These observers
     * take view in their constructor and override onError instead of onFailure.
     */
    override fun likeDynamic(dynamicId: Long, warm: Boolean, callBack: Callback2<Boolean>) {
        val map = HashMap<String, Any?>()
        map["dynamicId"] = dynamicId

        if (warm) {
            RetrofitClient.getApiCompat().unWarningDynamic(map, App.deviceTokenJson, App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(
                    object : CompatResponseObserver<Any?>(view) {
                        override fun onSuccess(o: Any?, msg: String) {
                            callBack.call(false)
                        }

                        // The callback is not invoked on error, so the caller keeps its previous
                        // state.
                        override fun onError(e: Throwable) {
                            view.showErrorToast(e.message)
                        }

                        override fun onFinish() {
                            view.hideLoadingDialog()
                        }
                    })
        } else {
            RetrofitClient.getApiCompat().warningDynamic(map, App.deviceTokenJson, App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(
                    object : CompatResponseObserver<Any?>(view) {
                        override fun onSuccess(o: Any?, msg: String) {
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
    }
}
