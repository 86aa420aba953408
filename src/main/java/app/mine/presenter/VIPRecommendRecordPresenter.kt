/*
 * Pages through the recommendation records with pull-to-refresh and load-more. Both call
 * getRecommendRecord with App.deviceTokenJson and App.headToken through DelayTransformer and
 * bindLifecycle. pageIndex is the shared cursor: refreshData resets it to 1 and each successful
 * response increments it, so the next loadData asks for the following page. Errors reach the view
 * only as throwables, and no message is shown.
 */
package app.mine.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.bean.RecommendRecordBaseBean
import app.mine.contract.VIPRecommendRecordContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer

class VIPRecommendRecordPresenter : VIPRecommendRecordContact.Presenter() {

    /**
     * 下拉刷新
     */
    override fun refreshData() {
        // For example, a successful refresh requests page 1 and leaves pageIndex at 2, while a
        // failed one leaves it at 1.
        pageIndex = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        val deviceToken = App.deviceTokenJson
        val headToken = App.headToken
        RetrofitClient.getApiCompat().getRecommendRecord(map, deviceToken, headToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<RecommendRecordBaseBean>() {

                override fun onSuccess(data: RecommendRecordBaseBean, msg: String) {
                    pageIndex++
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
     * 加载更多
     */
    override fun loadData() {
        val map = HashMap<String, Any>()
        // Unlike refreshData, this map carries the device token under "token" and sends no "limit"
        // key.
        val token = App.deviceTokenJson
        map["token"] = token
        map["thisPage"] = pageIndex
        val deviceToken = App.deviceTokenJson
        val headToken = App.headToken
        RetrofitClient.getApiCompat().getRecommendRecord(map, deviceToken, headToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<RecommendRecordBaseBean>() {

                override fun onSuccess(data: RecommendRecordBaseBean, msg: String) {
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

}
