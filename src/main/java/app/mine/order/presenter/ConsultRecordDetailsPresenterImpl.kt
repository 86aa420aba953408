/*
 * Pages through one user's consultation records ten at a time: refreshData restarts from page one
 * and loadData fetches the next page. prepare stores the user id and sort value that both requests
 * send, so it has to run first; until then both fields are -1 and are sent as -1. The two requests
 * share the inherited pageIndex, which advances only when a page arrives.
 */
package app.mine.order.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.order.bean.ConsultRecordDetailsBean
import app.mine.order.contacts.ConsultRecordDetailsContacts
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer

class ConsultRecordDetailsPresenterImpl : ConsultRecordDetailsContacts.Presenter() {
    private var userId: Long = -1;
    private var sort = -1

    override fun refreshData() {
        // Resetting before the request means a refresh always asks for page 1, however far earlier
        // loads went.
        pageIndex = 1;
        val map: HashMap<String, Any> = HashMap()
        map["thisPage"] = pageIndex;
        map["limit"] = 10
        map["sort"] = sort
        map["userId"] = userId
        RetrofitClient.getApiCompat().getConsultRecordList(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<ConsultRecordDetailsBean>() {
                    // Nothing runs on finish, so neither request hides a loading indicator here.
                    override fun onFinish() {

                    }

                    override fun onSuccess(data: ConsultRecordDetailsBean, msg: String) {
                        // After page 1 succeeds pageIndex is 2, so the next loadData asks for page
                        // 2. A failure leaves it unchanged, so a retry asks for the same page
                        // again.
                        pageIndex++
                        view.showData(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showRefreshError(throwable);
                    }
                })
    }

    /**
     * Sends the same query as refreshData, for the next page. Results go to showRefreshData and
     * errors to showError.
     */
    override fun loadData() {
        val map: HashMap<String, Any> = HashMap()
        map["thisPage"] = pageIndex;
        map["limit"] = 10
        map["sort"] = sort
        map["userId"] = userId
        RetrofitClient.getApiCompat().getConsultRecordList(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<ConsultRecordDetailsBean>() {
                    override fun onFinish() {

                    }

                    override fun onSuccess(data: ConsultRecordDetailsBean, msg: String) {
                        pageIndex++
                        view.showRefreshData(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showError(throwable);
                    }
                })
    }

    override fun prepare(userId: Long, sort: Int) {
        this.userId = userId;
        this.sort = sort
    }
}
