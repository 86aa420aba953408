/*
 * Pages through one mentor's journal list: loadJournalList stores the mentor id, refreshData
 * restarts at page 1, and loadData fetches the page after the last successful one. Both requests
 * send thisPage, limit 10 and mentorId together with App.deviceTokenJson and App.headToken. They
 * pass through DelayTransformer and bindLifecycle and read the records field of the returned
 * JournalBean. The shared pageIndex is the only cursor, and it advances only in onSuccess.
 */
package app.mine.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.discover.bean.JournalBean
import app.mine.contract.MentorJournalListContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer

class MentorJournalListPresenterImpl : MentorJournalListContact.Presenter() {
    /**
     * Stays -1 until loadJournalList is called and is sent as is, so loadJournalList must run before the
     * first refresh or load.
     */
    private var mentorId: Long = -1
    override fun refreshData() {
        // A refresh resets to page 1 with a limit of 10. pageIndex increments only on success, so
        // after a refresh it is 2 and the next loadData asks for page 2.
        pageIndex = 1

        val map = java.util.HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        map["mentorId"] = mentorId

        RetrofitClient.getApiCompat().getMentorJournalList(
            map,
            App.deviceTokenJson,
            App.headToken
        )
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<JournalBean>() {

                override fun onSuccess(data: JournalBean, msg: String) {
                    pageIndex++
                    view.showData(data.records)
                }

                // A failed refresh shows the message and passes the throwable to showRefreshError;
                // pageIndex stays at 1.
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                    view.showRefreshError(throwable)
                }

                override fun onFinish() {

                }
            })


    }

    /**
     * Uses pageIndex as it stands: after a successful refresh it asks for page 2, then page 3
     * after the next success. A failed call leaves pageIndex unchanged, so a retry requests the
     * same page.
     */
    override fun loadData() {
        val map = java.util.HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        map["mentorId"] = mentorId

        RetrofitClient.getApiCompat().getMentorJournalList(
            map,
            App.deviceTokenJson,
            App.headToken
        )
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<JournalBean>() {

                override fun onSuccess(data: JournalBean, msg: String) {
                    // Records from this load go to view.showRefreshData, while refreshData sends
                    // its records to view.showData.
                    pageIndex++
                    view.showRefreshData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                    view.showError(throwable)
                }

                override fun onFinish() {

                }
            })

    }

    override fun loadJournalList(extraMentorId: Long) {
        this.mentorId = extraMentorId
    }

}
