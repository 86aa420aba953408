/*
 * Loads a mentor's orders for one user, one page at a time. prepare stores the user id, and the
 * two loading paths then share it together with the inherited pageIndex. refreshData restarts at
 * page 1 and asks for 10 rows. loadData asks for whatever page comes next. Each successful
 * response moves pageIndex forward by one.
 */
package com.quanevan.qingshuomentor.module.mine.order.presenter

import app.mine.order.contacts.OrderPagerContacts
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderListBean
import java.util.HashMap

class SingleOrderPresenterImpl: OrderPagerContacts.Presenter() {
    /**
     * Stays -1 until prepare runs, so prepare must be called before any loading or the request
     * carries userId -1.
     */
    private var userId=-1L
    override fun cancelOrder(orderId :String,orderType: Int) {

    }

    override fun setSearchKeyWord(keyWord: String) {
    }

    override fun confirmOrder(consultationId: Long) {

    }

    /**
     * Sends the current pageIndex without resetting it. Unlike refreshData, it adds the device
     * token to the map and sends no limit.
     */
    override fun loadData() {
        val map = HashMap<String, Any>()
        val token = App.deviceTokenJson
        map["token"] = token
        map["thisPage"] = pageIndex
        map["userId"] = userId
        RetrofitClient.getApiCompat().getMentorToUserOrderList(map, App.deviceTokenJson, App.headToken)
            .compose(DelayTransformer<OrderListBean>())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<OrderListBean>() {
                override fun onSuccess(data: OrderListBean, msg: String) {
                    // pageIndex moves forward only on success, so a failed page is requested again
                    // by the next call.
                    pageIndex += 1
                    view.showRefreshData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showError(throwable)

                }

                override fun onFinish() {
                }

            })


    }

    /**
     * Sends the same request as loadData but restarts paging; after a successful refresh pageIndex
     * is 2, so the following loadData asks for page 2.
     */
    override fun refreshData() {
        // Reset before the map is built so the request carries page 1.
        pageIndex = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        map["userId"] = userId
        RetrofitClient.getApiCompat().getMentorToUserOrderList(map, App.deviceTokenJson, App.headToken)
            .compose(DelayTransformer<OrderListBean>())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<OrderListBean>() {
                override fun onSuccess(data: OrderListBean, msg: String) {
                    pageIndex += 1
                    view.showData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showRefreshError(throwable)
                }

                override fun onFinish() {
                }

            })

    }

    /**
     * Only userId is kept; the status argument is not used here.
     */
    override fun prepare(status: Int,userId: Long) {
        this.userId=userId

    }
}
