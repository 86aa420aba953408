/*
 * Submits a report about a user. A good reply shows the success view, any error message is shown
 * as a toast, and the loading dialog is hidden at the end.
 */
package app.heart.presenter

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import h.q.a.m.f.contact.ReportContact
import java.util.HashMap

class HeartReportPresenter : ReportContact.Presenter() {
    override fun report(content: String, desc: String, userId: String) {
        val map: MutableMap<String, Any?> = HashMap()
        // content is sent as the reason and desc as the description, so callers must pass them in
        // that order.
        map["reportedUserId"] = userId
        map["reason"] = content
        map["description"] = desc
        RetrofitClient.getApiCompat()
                .heartReport(map, App.deviceTokenJson, App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any?>(view) {
                    override fun onSuccess(result: Any?, msg: String) {
                        view.showReportSuccess()
                    }

                    override fun onError(e: Throwable) {
                        view.showErrorToast(e.message)
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog()
                    }
                })
    }
}
