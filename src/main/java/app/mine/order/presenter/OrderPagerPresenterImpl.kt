/*
 * Loads a paged list of service orders for one status and, optionally, one user, and confirms a
 * single order. prepare must run before refreshData or loadData, because both read orderType and
 * userId from it. Until prepare runs, status -2 is sent with no userId. refreshData resets the
 * inherited pageIndex to 1 and loadData continues from it. Each successful response advances
 * pageIndex by one, so after a refresh the next loadData asks for page 2.
 */
package app.mine.order.presenter

import app.analytics.AppEventBus
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderListBean
import app.mine.order.contacts.OrderPagerContacts

class OrderPagerPresenterImpl : OrderPagerContacts.Presenter() {
    /**
     * Sent as the "status" query value; stays -2 until prepare replaces it.
     */
    private var orderType = -2
    /**
     * -1 means no user filter: only a value other than -1 adds "userId" to the query.
     */
    private var userId = -1L

    override fun refreshData() {
        pageIndex = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        map["status"] = orderType
        if (userId != -1L) {
            map["userId"] = userId
        }
        RetrofitClient.apiCompat.getServiceOrderList(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<OrderListBean>() {
                    override fun onSuccess(data: OrderListBean, msg: String) {
                        // Advanced only on success, so after a failure the next loadData asks for
                        // the same page again.
                        pageIndex++
                        view.showData(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        // First-page failures go to showRefreshError, while later pages report
                        // through showError.
                        view.showRefreshError(throwable)
                    }

                    override fun onFinish() {

                    }
                })
    }

    override fun loadData() {
        val map = HashMap<String, Any>()
        map["token"] = App.deviceTokenJson
        // Uses pageIndex as left by the last successful request, so paging depends on refreshData
        // having run first.
        map["thisPage"] = pageIndex
        map["status"] = orderType
        if (userId != -1L) {
            map["userId"] = userId
        }
        RetrofitClient.apiCompat.getServiceOrderList(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<OrderListBean>() {
                    override fun onSuccess(data: OrderListBean, msg: String) {
                        // Later pages reach the view through showRefreshData, whereas the first
                        // page goes through showData.
                        pageIndex++
                        view.showRefreshData(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showError(throwable)
                    }

                    override fun onFinish() {

                    }
                })
    }

    override fun prepare(status: Int, userId: Long) {
        orderType = status
        this.userId = userId
    }

    /**
     * The view gets a toast with the server message on failure and a fixed toast on success. The
     * loading dialog is hidden in onFinish.
     */
    override fun confirmOrder(consultationId: Long) {
        val map = HashMap<String, Any>()
        map["consultationId"] = consultationId
        RetrofitClient.apiCompat.confirmOrder(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any?>() {
                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showErrorToast(msg)
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog()
                    }

                    override fun onSuccess(data: Any?, msg: String) {
                        view.showToast("订单确认成功!")
                        // Other subscribers are told through the event bus that an order was
                        // confirmed.
                        AppEventBus.postTag("mine_order_refresh_confirm_order")
                    }
                })
    }

    override fun setSearchKeyWord(keyWord: String) {

    }

    override fun cancelOrder(orderId: String, orderType: Int) {

    }
}
