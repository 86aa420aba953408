/*
 * Loads a paged list of feed items for the label set through setLabel, and sends per-item warning
 * toggles, deletions and a points-deduction check to the API. Results go to the view. refreshData
 * resets pageIndex to 1, bumps loadGeneration and shows the first page. loadData fetches later
 * pages only after a refresh has succeeded and moved pageIndex past 1. Each loadData callback
 * keeps the generation it started under, so a page that answers after a newer refresh is dropped.
 * Every request is bound to the presenter's lifecycle through bindLifecycle.
 */
package app.dynamic.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicBaseBean
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import app.analytics.AppEventBus
import app.call.state.UnreadCountStore
import app.core.callback.Callback2
import app.dynamic.contract.DynamicContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.network.exception.ApiException
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer

/**
 * Pages through a dynamic feed (the label set by setLabel) and runs per-item actions.
 */
class DynamicFeedPresenter : DynamicContact.Presenter() {

    /**
     * Sent as the "label" parameter on every list request. It stays -1 until setLabel is called.
     */
    private var label = -1
    private var isMentor = false
    /**
     * Counts refreshes. Each loadData call captures it, and its callbacks compare against it to
     * tell whether a refresh started in the meantime.
     */
    private var loadGeneration = 0

    override fun refreshData() {
        // Clears the feed's unread point and posts a tag event before the first page is requested,
        // so the main indicator can update even if the request fails.
        UnreadCountStore.setDynamicPointShown(false)
        AppEventBus.postTag("refresh_main_msg_indicator")
        // Rewinding to page 1 blocks loadData until this refresh succeeds. Bumping the generation
        // invalidates load-more requests still in flight.
        pageIndex = 1
        loadGeneration += 1
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["thisPage"] = pageIndex
        paramsMap["limit"] = 15
        paramsMap["label"] = label

        RetrofitClient.apiCompat.dynamicQAList(
            paramsMap,
            App.deviceTokenJson,
            App.headToken
        )
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<DynamicBaseBean>() {
                override fun onSuccess(data: DynamicBaseBean, msg: String) {
                    // The first success moves pageIndex from 1 to 2, which unlocks loadData. On
                    // failure it stays at 1, so load-more keeps returning early until a refresh
                    // succeeds.
                    pageIndex += 1
                    // The first page goes to showData. Later pages go to showRefreshData in
                    // loadData.
                    view!!.showData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view!!.showErrorToast(msg)
                    view!!.showRefreshError(throwable)
                }

                override fun onFinish() {}
            })
    }

    override fun loadData() {
        // Page 1 is the refresh's: the list's scroll listener asks for more while the placeholder
        // rows show, before or while the refresh is on its way.
        if (pageIndex == 1) return
        // Example: loadGeneration is 2 and page 3 is requested. A refresh then raises it to 3, so
        // the page 3 answer fails the check below and is ignored.
        val generation = loadGeneration

        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["thisPage"] = pageIndex
        paramsMap["limit"] = 15
        paramsMap["label"] = label

        RetrofitClient.apiCompat.dynamicQAList(
            paramsMap,
            App.deviceTokenJson,
            App.headToken
        )
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<DynamicBaseBean>() {
                override fun onSuccess(data: DynamicBaseBean, msg: String) {
                    if (generation != loadGeneration) return
                    // pageIndex only advances on success. After a failure, the next loadData asks
                    // for the same page again.
                    pageIndex += 1
                    view!!.showRefreshData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    // Failures from stale requests are suppressed too, so an old page's error
                    // never shows over the new list.
                    if (generation != loadGeneration) return
                    view!!.showErrorToast(msg)
                    view!!.showError(throwable)
                }

                override fun onFinish() {}
            })
    }

    /**
     * Only stores the values; the next list request sends the label.
     */
    override fun setLabel(label: Int, isMentor: Boolean) {
        this.label = label
        this.isMentor = isMentor
    }

    private var mentorUserId: String = ""
    fun setMentorUserId(mentorUserId: String) {
        this.mentorUserId = mentorUserId
    }

    /**
     * warm is the item's current state. true sends unWarningDynamic and reports false, and false
     * sends warningDynamic and reports true. The callback therefore receives the new state, and
     * only on success.
     */
    override fun switchWarm(dynamicId: Long, warm: Boolean, callBack: Callback2<Boolean>) {
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["dynamicId"] = dynamicId
        if (warm) {
            RetrofitClient.apiCompat.unWarningDynamic(
                paramsMap,
                App.deviceTokenJson,
                App.headToken
            )
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any?>(view) {
                    override fun onSuccess(result: Any?, msg: String) {
                        callBack.call(false)
                    }

                    // This overrides onError rather than onFailure, and the toast shows the
                    // throwable's own message. The loading dialog is hidden in onFinish in either
                    // case.
                    override fun onError(e: Throwable) {
                        view!!.showErrorToast(e.message)
                    }

                    override fun onFinish() {
                        view!!.hideLoadingDialog()
                    }
                })
        } else {
            RetrofitClient.apiCompat.warningDynamic(
                paramsMap,
                App.deviceTokenJson,
                App.headToken
            )
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any?>(view) {
                    override fun onSuccess(result: Any?, msg: String) {
                        callBack.call(true)
                    }

                    override fun onError(e: Throwable) {
                        view!!.showErrorToast(e.message)
                    }

                    override fun onFinish() {
                        view!!.hideLoadingDialog()
                    }
                })
        }
    }

    /**
     * The callback fires only on success, always with false. Errors only toast the message, and
     * the loading dialog is hidden in onFinish.
     */
    fun delDynamic(dynamicId: Long, callBack: Callback2<Boolean>) {
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["dynamicId"] = dynamicId
        RetrofitClient.apiCompat.dynamicDel(
            paramsMap,
            App.deviceTokenJson,
            App.headToken
        )
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>(view) {
                override fun onSuccess(result: Any?, msg: String) {
                    callBack.call(false)
                }

                override fun onError(e: Throwable) {
                    view!!.showErrorToast(e.message)
                }

                override fun onFinish() {
                    view!!.hideLoadingDialog()
                }
            })
    }

    override fun deductionIntegral(userId: String, confirm: Boolean) {
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["userId"] = userId
        // confirm is passed through unchanged from the caller. The server's answer decides between
        // opening the chat and showing the confirm dialog in IntegralInfoCallback.
        paramsMap["confirm"] = confirm
        paramsMap["channel"] = 1

        RetrofitClient.apiCompat
            .deductionIntegralInfo(paramsMap, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(IntegralInfoCallback(userId, this))
    }

    /**
     * Holds the userId from the request so that both the success and failure paths can hand it to
     * the view, because the response alone does not carry it.
     */
    internal class IntegralInfoCallback(
        private val userId: String,
        private val presenter: DynamicFeedPresenter
    ) : CompatResponseObserver<UserSigBean>() {

        override fun onSuccess(data: UserSigBean, msg: String) {
            // The returned bean is stamped with the requested userId before intentChatPage
            // receives it.
            data.userId = userId
            presenter.view!!.intentChatPage(data)
        }

        override fun onFailure(throwable: Throwable, msg: String) {
            // Only ApiException carries an error code. Any other failure just shows the message.
            if (throwable is ApiException) {

                // error code 80003 is reported back together with the user id
                when (throwable.getErrorCode()) {
                    80003 -> presenter.view!!.showConfirmDialog(msg, userId)
                    else -> presenter.view!!.showErrorToast(msg)
                }


            } else {
                presenter.view!!.showErrorToast(msg)
            }
        }

        /**
         * Unlike the per-item actions, this does not hide a loading dialog when the request
         * finishes.
         */
        override fun onFinish() {}
    }
}
