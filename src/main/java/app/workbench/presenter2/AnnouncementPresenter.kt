/*
 * Pages through announcements for one category, ten per request. refreshData restarts at page 1
 * and passes the records to view.showData; loadData requests the current page and passes them to
 * view.showRefreshData. Every success advances pageIndex, so the next loadData asks for the
 * following page. queryAnnouncement only stores the category, which takes effect on the next
 * request.
 */
package app.workbench.presenter2

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import app.workbench.contract2.AnnouncementContract
import com.quanevan.qingshuomentor.module.workbench.bean.AnnouncementBaseBean

class AnnouncementPresenter : AnnouncementContract.AnnouncementPresenter() {

    /**
     * Empty means no category filter; the literal "全部" is changed to empty before each request.
     */
    private var category = ""

    override fun refreshData() {
        pageIndex = 1
        val params: MutableMap<String, Any> = HashMap()
        params["thisPage"] = pageIndex
        params["limit"] = 10
        if (category == "全部") category = ""
        params["category"] = category
        RetrofitClient.getApiCompat().getAnnouncement(params)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<AnnouncementBaseBean>() {

                override fun onSuccess(data: AnnouncementBaseBean, msg: String) {
                    // After a successful refresh pageIndex is 2, so the next loadData fetches the
                    // second page; after a failure it stays at 1.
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

    /**
     * Uses pageIndex as the last success left it: after a refresh and one load both succeed, this
     * sends thisPage 3. A failed load keeps the same page, so a retry asks for it again.
     */
    override fun loadData() {
        val params: MutableMap<String, Any> = HashMap()
        params["thisPage"] = pageIndex
        params["limit"] = 10

        if (category == "全部") category = ""
        params["category"] = category

        RetrofitClient.getApiCompat().getAnnouncement(params)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<AnnouncementBaseBean>() {

                override fun onSuccess(data: AnnouncementBaseBean, msg: String) {
                    pageIndex++
                    view.showRefreshData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showRefreshError(throwable)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()

                }
            })
    }

    override fun queryAnnouncement(type: String) {
        category = type
    }
}
