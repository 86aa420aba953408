/*
 * Loads a paged list of push notifications of one type through the compat API and passes each page
 * to the view. refreshData starts again at page 1, while loadData asks for the current pageIndex.
 * Both advance pageIndex only after a successful response, so a failed request leaves the next
 * call asking for the same page again. The type field goes with every request and is set through
 * loadNotifyCount, which has to run before the requests it should filter. Responses pass through
 * DelayTransformer and are bound to the presenter lifecycle.
 */
package app.chat.adapter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.bean.PushCustomContentBean
import app.chat.contract.ChatOrderNotifyContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer

class ChatOrderNotifyPresenter : ChatOrderNotifyContact.Presenter() {

    /**
     * Sent as the "type" parameter on every request; it stays 0 until loadNotifyCount replaces it.
     */
    var type = 0

    override fun refreshData() {
        // After three successful loads pageIndex is 4; this sets it back to 1, the request asks
        // for page 1, and success moves it to 2.
        pageIndex = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        map["type"] = type
        RetrofitClient
                .getApiCompat()
                .notifyList(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<List<PushCustomContentBean>>() {
                    override fun onSuccess(data: List<PushCustomContentBean>, msg: String) {
                        pageIndex++
                        (view as ChatOrderNotifyContact.View).showData(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        (view as ChatOrderNotifyContact.View).showErrorToast(msg)
                        (view as ChatOrderNotifyContact.View).showRefreshError(throwable)
                    }

                    override fun onFinish() {

                    }
                })
    }

    override fun loadData() {
        val map = HashMap<String, Any>()
        // Uses pageIndex as the last successful call left it, so right after a refresh (pageIndex
        // 2) this fetches page 2.
        map["thisPage"] = pageIndex
        map["limit"] = 10
        map["type"] = type
        RetrofitClient
                .getApiCompat()
                .notifyList(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<List<PushCustomContentBean>>() {
                    override fun onSuccess(data: List<PushCustomContentBean>, msg: String) {
                        pageIndex++
                        (view as ChatOrderNotifyContact.View).showRefreshData(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        (view as ChatOrderNotifyContact.View).showErrorToast(msg)
                        (view as ChatOrderNotifyContact.View).showError(throwable)
                    }

                    override fun onFinish() {

                    }
                })
    }

    override fun loadNotifyCount(count: Int) {
        // The argument is stored as the notification type for later requests; no reload is started
        // here.
        type = count
    }
}
