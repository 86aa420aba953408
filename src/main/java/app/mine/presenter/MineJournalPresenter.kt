/*
 * Loads the user's journal list in pages of 10 and deletes single journals. refreshData restarts
 * paging at page 1, while loadData fetches whatever page pageIndex points to. Each successful
 * response advances pageIndex, which is the state the two methods share. Deletion reports success
 * to the caller through a Callback2.
 */
package app.mine.presenter

import com.quanevan.qingshuomentor.App
import app.core.callback.Callback2
import com.quanevan.qingshuomentor.module.discover.bean.JournalBean
import app.mine.contract.MineJournalContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer

class MineJournalPresenter : MineJournalContact.Presenter() {
    override fun refreshData() {
        // Example: a refresh sends thisPage=1, and on success pageIndex becomes 2, so the next
        // loadData asks for page 2.
        pageIndex = 1
        val params: MutableMap<String, Any> = HashMap()
        params["thisPage"] = pageIndex
        params["limit"] = 10
        RetrofitClient.getApiCompat().getMineJournalList(
            params,
            App.deviceTokenJson, App.headToken
        )
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<JournalBean>() {
                override fun onSuccess(data: JournalBean, msg: String) {
                    // Incremented only on success, so a failed request leaves pageIndex alone and
                    // a retry asks for the same page again.
                    pageIndex++
                    view.showData(data.getRecords())
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                    view.showRefreshError(throwable)
                }

                override fun onFinish() {}
            })
    }

    override fun loadData() {
        val params: MutableMap<String, Any> = HashMap()
        // There is no reset here. This reads pageIndex as left by the last successful refreshData
        // or loadData.
        params["thisPage"] = pageIndex
        params["limit"] = 10
        RetrofitClient.getApiCompat().getMineJournalList(
            params,
            App.deviceTokenJson, App.headToken
        )
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<JournalBean>() {
                override fun onSuccess(data: JournalBean, msg: String) {
                    pageIndex++
                    view.showRefreshData(data.getRecords())
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                    view.showError(throwable)
                }

                override fun onFinish() {}
            })
    }

    private var status = -1

    override fun setStatus(status: Int) {
        this.status = status
    }

    override fun delJournal(journalId: String, callBack: Callback2<Boolean>) {
        val params: MutableMap<String, Any> = HashMap()
        params["articleId"] = journalId
        RetrofitClient.getApiCompat().delJournal(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>() {
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showToast(msg)
                }

                override fun onFinish() {}
                override fun onSuccess(o: Any?, msg: String) {
                    // The callback fires only on success, with true. On failure only a toast
                    // appears and the caller is never called back.
                    callBack.call(true)
                    view.showToast("删除成功!")
                }
            })
    }
}
