/*
 * Drives a paged journal list with source 2 and ten entries per page, plus a separate banner strip
 * fetched with menu 5. refreshData and loadData share the inherited pageIndex: refresh resets it
 * to 1, and both request the current page and add one on success. So after a successful refresh,
 * page 2 is the next page loadData requests.
 */
package com.quanevan.qingshuomentor.module.discover.presenter

import app.discover.contract.DiscoverTopContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.discover.bean.JournalBean
import com.quanevan.qingshuomentor.module.workbench.bean.WorkbenchBannerBean

class DiscoverTopPresenter : DiscoverTopContact.Presenter() {

    override fun refreshData() {
        pageIndex = 1
        val params = HashMap<String, Any>()
        params["thisPage"] = pageIndex
        params["limit"] = 10
        params["source"] = 2
        RetrofitClient.getApiCompat()
                .getJournalList(params,App.deviceTokenJson,App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<JournalBean>() {

                    override fun onSuccess(data: JournalBean, msg: String) {
                        pageIndex += 1
                        view.showData(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        // A failed refresh reports only through showRefreshError, with no toast,
                        // and leaves pageIndex at 1.
                        view.showRefreshError(throwable)
                    }

                    override fun onFinish() {
                    }


                })
    }

    /**
     * This fetches banners, not journals, from the same endpoint as
     * DiscoverIndexPresenter.loadWorkbenchBanners with menu 5, and shows them through
     * showWorkbenchBanners.
     */
    override fun loadTopJournals() {
        val map = HashMap<String, Any>()
        map["menu"] = 5
        map["clientType"] = 4
        RetrofitClient.getApiCompat()
            .getNewCustomerBanner(map,App.deviceTokenJson,App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<List<WorkbenchBannerBean>>() {
                override fun onFinish() {
                }

                override fun onSuccess(data: List<WorkbenchBannerBean>, msg: String) {
                    view.showWorkbenchBanners(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }
            })
    }

    override fun loadData() {
        // When no view is attached this returns before building the request, so nothing is sent
        // and pageIndex is unchanged.
        if (view == null) {
            return
        }
        val params = HashMap<String, Any>()
        params["thisPage"] = pageIndex
        params["limit"] = 10
        params["source"] = 2
        RetrofitClient.getApiCompat()
                .getJournalList(params,App.deviceTokenJson,App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<JournalBean>() {

                    override fun onSuccess(data: JournalBean, msg: String?) {
                        // For example, when page 2 is requested pageIndex then becomes 3. On
                        // failure it stays 2, so the next loadData retries the same page.
                        pageIndex += 1
                        view.showRefreshData(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String?) {
                        view.showError(throwable)
                    }

                    override fun onFinish() {
                    }

                })

    }
}
