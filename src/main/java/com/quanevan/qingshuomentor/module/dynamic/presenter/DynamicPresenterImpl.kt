/*
 * Pages through a server list of dynamic posts and runs actions on single posts: toggling a
 * warning, deleting, and a points deduction before opening a chat. refreshData resets pageIndex to
 * 1, and loadData continues from the current pageIndex. Both build the same query from label and
 * mentorUserId, so setLabel and setMentorUserId only affect the query if called before them. Each
 * successful page fetch increments pageIndex. Every request is bound to the lifecycle with
 * bindLifecycle and reports its result through view.
 */
package com.quanevan.qingshuomentor.module.dynamic.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.base.Callback
import com.quanevan.qingshuomentor.module.bean.UserSigBean
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicBaseBean
import app.core.callback.Callback2
import app.dynamic.contract.DynamicContact
import app.analytics.AppEventBus
import app.call.state.UnreadCountStore
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.network.exception.ApiException
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer

class DynamicPresenterImpl : DynamicContact.Presenter() {
    /**
     * Stays -1 until setLabel is called, and is sent unchanged as the label query value. A value
     * of 7 also sends the current user's id as mentorUserId.
     */
    private var label = -1
    private var isMentor = false
    /**
     * An empty string means no mentor filter is sent. Any other value is sent as mentorUserId and
     * replaces the id added for label 7.
     */
    private var mentorUserId: String = ""

    /**
     * Clears the unread dynamic indicator and posts a tag to refresh the main message indicator
     * before requesting the first page.
     */
    override fun refreshData() {
        //清除小红点
        UnreadCountStore.setDynamicPointShown(false)
        AppEventBus.postTag("refresh_main_msg_indicator")

        // The refresh always asks for page 1. After it succeeds, pageIndex is 2, so the next
        // loadData requests page 2.
        pageIndex = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 15
        map["label"] = label
        map["isTeacher"] = 1
        //label 为 7 时传入当前用户id
        if (label == 7) {
            map["mentorUserId"] = App.currentUser.userId
        }
        if (mentorUserId != ""){
            map["mentorUserId"] = mentorUserId
        }
        RetrofitClient.getApiCompat()
                .dynamicQAList(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<DynamicBaseBean>() {
                    // pageIndex only advances here, so a failed refresh leaves it unchanged.
                    override fun onSuccess(data: DynamicBaseBean, msg: String) {
                        pageIndex++
                        view.showData(data.records)
                    }

                    // Unlike loadData's failure path, this reports through showRefreshError.
                    // Nothing is done in onFinish.
                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showErrorToast(msg)
                        view.showRefreshError(throwable)
                    }

                    override fun onFinish() {}
                })
    }

    /**
     * Requests the page at the current pageIndex without resetting it. For example, after a
     * successful refresh it sends thisPage 2, then thisPage 3 after that load succeeds.
     */
    override fun loadData() {
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 15
        map["label"] = label
        map["isTeacher"] = 1
        //label 为 7 时传入当前用户id
        if (label == 7) {
            map["mentorUserId"] = App.currentUser.userId
        }
        // As in refreshData, an explicitly set mentorUserId wins over the label 7 current user
        // id.
        if (mentorUserId != ""){
            map["mentorUserId"] = mentorUserId
        }
        RetrofitClient.getApiCompat()
                .dynamicQAList(map, App.deviceTokenJson,App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<DynamicBaseBean>() {
                    override fun onSuccess(data: DynamicBaseBean, msg: String) {
                        pageIndex++
                        view.showRefreshData(data.records)
                    }

                    // pageIndex is not incremented on failure, so calling loadData again requests
                    // the same page.
                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showErrorToast(msg)
                        view.showError(throwable)
                    }

                    override fun onFinish() {}
                })
    }

    /**
     * Only stores the values. The new label takes effect on the next refreshData or loadData.
     */
    override fun setLabel(label: Int, isMentor: Boolean) {
        this.label = label
        this.isMentor = isMentor
    }

    fun setMentorUserId(mentorUserId: String){
        this.mentorUserId = mentorUserId
    }

    /**
     * If warm is true, calls unWarningDynamic and passes false to the callback. Otherwise calls
     * warningDynamic and passes true. The callback runs only on success. An error shows a toast
     * instead, and the loading dialog is hidden in onFinish either way.
     */
    override fun switchWarm(dynamicId: Long, warm: Boolean, callBack: Callback2<Boolean>) {
        val map: MutableMap<String?, Any?> = HashMap()
        map["dynamicId"] = dynamicId
        if (warm) {
            RetrofitClient.getApiCompat()
                .unWarningDynamic(map, App.deviceTokenJson,App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any?>(view) {
                    override fun onSuccess(data: Any?, msg: String) {
                        callBack.call(false)
                    }

                    override fun onError(e: Throwable) {
                        view.showErrorToast(e.message)
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog()
                    }
                })
        } else {
            RetrofitClient.getApiCompat()
                .warningDynamic(map, App.deviceTokenJson,App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any?>(view) {
                    override fun onSuccess(data: Any?, msg: String) {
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

    /**
     * Sends only the dynamicId. On success the callback receives false. On error only a toast is
     * shown and the callback is not called. The loading dialog is hidden in onFinish.
     */
    fun delDynamic(dynamicId: Long,callBack: Callback<Boolean>) {
        val map: MutableMap<String?, Any?> = HashMap()
        map["dynamicId"] = dynamicId
        RetrofitClient.getApiCompat()
            .dynamicDel(map, App.deviceTokenJson,App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>(view) {
                override fun onSuccess(data: Any?, msg: String) {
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
     * Sends the userId, the confirm flag and a fixed channel of 1. A successful response opens the
     * chat page.
     */
    override fun deductionIntegral(userId: String, confirm: Boolean) {
        val map: MutableMap<String?, Any?> = HashMap()
        map["userId"] = userId
        map["confirm"] = confirm
        map["channel"] = 1
        RetrofitClient.getApiCompat()
                .deductionIntegralInfo(map, App.deviceTokenJson,App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<UserSigBean>() {
                    override fun onSuccess(data: UserSigBean, msg: String) {
                        // The returned bean has userId set from the argument, so intentChatPage
                        // receives the user that was requested.
                        data.userId = userId
                        view.intentChatPage(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        // Error code 80003 goes to showConfirmDialog with the server message and
                        // userId instead of a toast.
                        if (throwable is ApiException && throwable.errorCode == 80003) {
                            view.showConfirmDialog(msg, userId)
                        } else {
                            view.showErrorToast(msg)
                        }
                    }

                    override fun onFinish() {}
                })
    }
}
