package app.dynamic.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBaseBean
import app.analytics.AppEventBus
import app.call.state.UnreadCountStore
import app.dynamic.contract.AllTopicContract
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer

/**
 * Pages through the topic list. pageIndex always holds the next page to request, starting at 1
 * after a refresh.
 */
class TopicPresenter : AllTopicContract.Presenter() {

    /**
     * Clears the dynamic unread dot and tells the main screen to redraw its indicator before
     * reloading, so the dot is gone even if the request fails.
     */
    override fun refreshData() {
        UnreadCountStore.setDynamicPointShown(false)
        AppEventBus.postTag("refresh_main_msg_indicator")
        pageIndex = 1
        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["thisPage"] = pageIndex
        paramsMap["limit"] = 15

        RetrofitClient.apiCompat.topicList(paramsMap, App.deviceTokenJson, App.headToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<TopicBaseBean>() {
                override fun onSuccess(data: TopicBaseBean, msg: String) {
                    // The page only advances on success, so a failed request is retried with the
                    // same page number.
                    pageIndex += 1
                    view!!.showData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view!!.showErrorToast(msg)
                    view!!.showRefreshError(throwable)
                }

                override fun onFinish() {}
            })
    }

    /**
     * Requests the page pageIndex points at, without resetting it, to append to what is already
     * shown.
     */
    override fun loadData() {

        val paramsMap: MutableMap<String, Any> = HashMap()
        paramsMap["thisPage"] = pageIndex
        paramsMap["limit"] = 20

        RetrofitClient.apiCompat.topicList(paramsMap, App.deviceTokenJson, App.headToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<TopicBaseBean>() {
                override fun onSuccess(data: TopicBaseBean, msg: String) {
                    pageIndex += 1
                    view!!.showRefreshData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view!!.showErrorToast(msg)
                    view!!.showError(throwable)
                }

                override fun onFinish() {}
            })
    }


}
