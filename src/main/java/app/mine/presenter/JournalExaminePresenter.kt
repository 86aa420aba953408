/*
 * Fetches one journal's details by a Long id, sent under "articleId", through SchedulerTransformer
 * and bindLifecycle, and gives the JournalDetailsBean to view.showJournalDetails. The view is
 * passed to the observer constructor. A failure message goes to view.showToast, and onFinish hides
 * the loading dialog.
 */
package app.mine.presenter

import com.quanevan.qingshuomentor.module.discover.bean.JournalDetailsBean
import app.mine.contract.JournalExamineContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer

class JournalExaminePresenter : JournalExamineContact.Presenter() {
    override fun loadJournalDetails(journalId: Long) {
        val map = HashMap<String, Any>()
        map["articleId"] = journalId
        RetrofitClient.getApiCompat().getJournalDetail(map)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<JournalDetailsBean>(view) {
                override fun onSuccess(data: JournalDetailsBean, msg: String?) {
                    view.showJournalDetails(data)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    view.showToast(msg)
                }

                override fun onFinish() {
                    view!!.hideLoadingDialog()
                }
            })
    }
}
