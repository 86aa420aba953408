/*
 * Fetches a paged log of rocket records, filtered by status and a days value, along with summary
 * counts when the first page is refreshed. refreshData restarts at page 1, and loadData requests
 * the next page using the shared pageIndex. queryRockDetail only stores the filters that the next
 * request uses.
 */
package app.workbench.presenter2

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import app.workbench.contract2.RockDetailChildContract
import com.quanevan.qingshuomentor.module.workbench.bean.RockDetailChildBase

class RockDetailChildPresenter : RockDetailChildContract.RockDetailChildPresenter() {
    /**
     * "0" means no status filter: the "status" key is then left out of the request.
     */
    private var category = "0"
    /**
     * This is sent as "days" on every request and stays 30 until queryRockDetail changes it.
     */
    private var days :Int =30
    override fun refreshData() {
        pageIndex = 1
        var params = HashMap<String, Any>()
        params["thisPage"] = pageIndex
        params["limit"] = 10
        if (category != "0") {
            params["status"] = category
        }
        params["days"] = days
        RetrofitClient.apiCompat.getRocketDetailChild(params)
            .compose(DelayTransformer())
            .compose((bindLifecycle()))
            .subscribe(object : CompatResponseObserver<RockDetailChildBase>() {
                override fun onFinish() {
                    view.hideLoadingDialog()
                }

                override fun onFailure(err: Throwable, msg: String) {
                    view.showRefreshError(err)
                }

                // For example, a successful refresh moves pageIndex from 1 to 2, so the next
                // loadData asks for thisPage=2.
                override fun onSuccess(data: RockDetailChildBase, msg: String) {
                    pageIndex++
                    //刷新的时候显示数据
                    view.showData(data.rocketLogs.records)
                    // The counts come only with the refreshed first page; loadData passes on just
                    // the records.
                    view.showRockDetailChildren(data.usedNum, data.overdueNum, data.acquiredNum)
                }
            })
    }

    override fun loadData() {
        val params = HashMap<String, Any>()
        params["thisPage"] = pageIndex
        params["limit"] = 10
        if (category != "0") {
            params["status"] = category
        }
        params["days"] = days
        RetrofitClient.apiCompat.getRocketDetailChild(params)
            .compose(DelayTransformer())
            .compose((bindLifecycle()))
            .subscribe(object : CompatResponseObserver<RockDetailChildBase>() {
                override fun onFinish() {
                    view.hideLoadingDialog()
                }

                override fun onFailure(err: Throwable, msg: String) {
                    view.showRefreshError(err)
                }

                override fun onSuccess(data: RockDetailChildBase, msg: String) {
                    pageIndex++
                    view.showRefreshData(data.rocketLogs.records)
                }
            })
    }

    /**
     * This sends no request; call refreshData afterwards so the list restarts at page 1 with the
     * new filters.
     */
    override fun queryRockDetail(type: String, days: Int) {
        this.category = type
        this.days = days
    }

}
