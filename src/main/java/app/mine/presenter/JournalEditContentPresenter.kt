/*
 * Drives the journal edit screen over the network: it fetches the label list and a
 * QCloudCredentialBean, loads an existing journal's details, and submits a new or changed journal.
 * Each method builds a request map and gets an observable from RetrofitClient.getApiCompat(). It
 * composes that observable with SchedulerTransformer and bindLifecycle, then subscribes an
 * observer whose callbacks pass the result or the message to the view. Only loadJournal and
 * publishJournal hide the loading dialog in onFinish; the other two leave it untouched.
 */
package app.mine.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.discover.bean.JournalDetailsBean
import com.quanevan.qingshuomentor.module.mine.bean.JournalLabelBean
import app.mine.contract.JournalEditContentContact
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer

class JournalEditContentPresenter : JournalEditContentContact.Presenter() {

    override fun loadLabels() {
        // The request map is empty, and the whole List<JournalLabelBean> that comes back is handed
        // to view.loadLabel.
        RetrofitClient.getApiCompat().getJournalLabel(HashMap())
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<List<JournalLabelBean>>() {

                override fun onSuccess(data: List<JournalLabelBean>, msg: String) {
                    view.loadLabel(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view!!.showErrorToast(msg)
                }

                override fun onFinish() {
                }

            })
    }

    override fun requestTencentBean() {
        RetrofitClient.getApiCompat().getTencentSign(HashMap())
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<QCloudCredentialBean>() {

                override fun onSuccess(data: QCloudCredentialBean, msg: String) {
                    view.loadTencentBean(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view!!.showErrorToast(msg)
                }

                override fun onFinish() {
                }
            })
    }

    override fun loadJournal(journalId: String) {
        val map = HashMap<String, Any>()
        map["articleId"] = journalId
        RetrofitClient.getApiCompat().getJournalDetail(map)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<JournalDetailsBean>(view) {
                override fun onSuccess(data: JournalDetailsBean, msg: String?) {
                    view.loadJournalDetail(data)
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    // Failures here go to showToast, not to showErrorToast as in the other
                    // methods.
                    view.showToast(msg)
                }

                override fun onFinish() {
                    view!!.hideLoadingDialog()
                }
            })
    }

    /**
     * 新增或修改日志
     */
    override fun publishJournal(
        journalId: String,
        title: String,
        content: String,
        coverUrl: String,
        categories: String,
        keyword: String
    ) {
        val map = HashMap<String, Any>()
        // An empty journalId leaves "id" out of the map, so the request carries no id. For
        // example, journalId "42" gives six keys, and journalId "" gives five.
        if (journalId != "") {
            map["id"] = journalId
        }
        // All five content fields are always sent, even when empty, together with App.deviceTokenJson and
        // App.headToken.
        map["title"] = title
        map["content"] = content
        map["coverUrl"] = coverUrl
        map["categories"] = categories
        map["keyword"] = keyword
        RetrofitClient.getApiCompat()
            .addJournal(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any>(){
                override fun onSuccess(data: Any?, msg: String) {
                    // The journalId passed in is handed back unchanged, so the view gets "" after
                    // a publish that sent no id.
                    view.addJournalEnd(journalId)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view!!.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

}
