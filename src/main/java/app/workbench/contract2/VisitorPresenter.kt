/*
 * Loads the visitor list 20 records at a time from the API, optionally filtered by nickname.
 * refreshData resets to page 1 and hands results to showData, while loadData requests the current
 * pageIndex and passes results to showRefreshData, and each success advances pageIndex.
 * queryVisitor only stores the filter, so a refresh or load must follow before it takes effect.
 * Requests run through SchedulerTransformer and are bound to the lifecycle.
 */
package app.workbench.contract2

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import app.workbench.contract2.VisitorContract
import com.quanevan.qingshuomentor.module.workbench.bean.VisitorBase

class VisitorPresenter : VisitorContract.VisitorPresenter() {

    /**
     * An empty value means no filter, and the nickname key is then left out of the request map.
     */
    private var nickname = ""

    override fun refreshData() {
        view.showEmpty()
        // Resetting before the request makes the first page 1, and success bumps it to 2, so the
        // next loadData asks for page 2.
        pageIndex = 1

        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 20
        if (nickname != "") {
            map["nickname"] = nickname
        }

        RetrofitClient.getApiCompat().getVisitorList(map)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<VisitorBase>() {
                    override fun onSuccess(data: VisitorBase, msg: String) {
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

    override fun loadData() {
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 20
        if (nickname != "") {
            map["nickname"] = nickname
        }

        RetrofitClient.getApiCompat().getVisitorList(map)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<VisitorBase>() {
                    override fun onSuccess(data: VisitorBase, msg: String) {
                        // Incremented only on success, so a failed loadData asks for the same page
                        // again on the next call.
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

    /**
     * Only records the filter and sends no request, so refreshData should be called next to reload
     * from page 1 with it.
     */
    override fun queryVisitor(nickname: String) {
        this.nickname = nickname
    }

}
