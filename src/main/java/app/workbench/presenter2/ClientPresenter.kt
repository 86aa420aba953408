/*
 * Pages through a client list twenty entries at a time, filtered by an optional nickname and a day
 * value set beforehand with queryClients. refreshData first shows the empty state, restarts at
 * page 1 and passes the records to view.showData. loadData fetches the current page and passes
 * them to view.showRefreshData. Every success advances pageIndex; a failed refresh reports through
 * showRefreshError and a failed load through showError.
 */
package app.workbench.presenter2

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import app.workbench.contract2.ClientContract
import com.quanevan.qingshuomentor.module.workbench.bean.PreviousListBean

class ClientPresenter : ClientContract.ClientPresenter() {

    private var nickname = ""
    /**
     * Sent as day on every request; it is -1 until queryClients sets it.
     */
    private var extraDay = -1

    override fun refreshData() {
        view.showEmpty()
        pageIndex = 1
        val params: MutableMap<String, Any> = HashMap()
        params["thisPage"] = pageIndex
        params["limit"] = 20
        // An empty nickname leaves the key out of the request, while day is always sent.
        if (nickname != "") params["nickname"] = nickname
        params["day"] = extraDay
        RetrofitClient.getApiCompat().getClientList(params)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<PreviousListBean>() {

                override fun onSuccess(data: PreviousListBean, msg: String) {
                    pageIndex++
                    view.showData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showRefreshError(throwable)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    override fun loadData() {
        val params: MutableMap<String, Any> = HashMap()
        params["thisPage"] = pageIndex
        params["limit"] = 20
        if (nickname != "") params["nickname"] = nickname
        params["day"] = extraDay
        RetrofitClient.getApiCompat().getClientList(params)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<PreviousListBean>() {

                override fun onSuccess(data: PreviousListBean, msg: String) {
                    pageIndex++
                    view.showRefreshData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showError(throwable)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    override fun queryClients(nickname: String, day: Int) {
        this.nickname = nickname
        // Only stores the filters; nothing is fetched until refreshData or loadData is called.
        this.extraDay = day
    }
}
