/*
 * Fetches pages of CustomerSayBase records from the compat API, ten per request, filtered by a
 * stored status, and hands each page's records to the view. refreshData restarts from page 1 and
 * loadData requests the current page. Both advance the inherited pageIndex only on success, so
 * they share that counter and refreshData should run before the first loadData.
 */
package com.quanevan.qingshuomentor.module.discover.presenter

import app.discover.contract.CustomerSayContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import com.quanevan.qingshuomentor.module.discover.bean.CustomerSayBase

class CustomerSayPresenter : CustomerSayContact.Presenter() {
    /**
     * The status filter sent with every request; it stays 1 until setType changes it.
     */
    private var extraStatus = 1
    override fun refreshData() {
        // This is reset before the params are built so that a refresh always asks for page 1;
        // after a success pageIndex is 2, ready for the next loadData.
        pageIndex = 1
        val params = HashMap<String, Any>()
        params["thisPage"] = pageIndex
        params["limit"] = 10
        params["status"] = extraStatus
        RetrofitClient.getApiCompat()
                .getCustomerSay(params)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<CustomerSayBase>() {
                    override fun onFinish() {
                    }

                    override fun onSuccess(data: CustomerSayBase, msg: String) {
                        pageIndex += 1
                        view.showData(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showErrorToast(msg)
                        view.showRefreshError(throwable)
                    }

                })
    }

    override fun loadData() {
        val params = HashMap<String, Any>()
        params["thisPage"] = pageIndex
        params["limit"] = 10
        params["status"] = extraStatus
        RetrofitClient.getApiCompat()
                .getCustomerSay(params)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<CustomerSayBase>() {
                    override fun onFinish() {
                    }

                    override fun onSuccess(data: CustomerSayBase, msg: String) {
                        // This only advances on success, so a failed page (for example page 3) is
                        // requested again on the next loadData.
                        pageIndex += 1
                        view.showRefreshData(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showErrorToast(msg)
                        view.showError(throwable)
                    }

                })
    }

    // Sent as the "status" filter on the next request
    override fun setType(status: Int) {
        // This only stores the value: pageIndex is not reset and no request is made, so call
        // refreshData to reload from page 1 under the new status.
        this.extraStatus = status
    }
}
