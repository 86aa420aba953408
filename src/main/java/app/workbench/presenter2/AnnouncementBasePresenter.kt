/*
 * Requests a list of strings from the category endpoint with an empty parameter map and passes it
 * to the view's showAnnouncements. On failure the view shows the error message as a toast. The
 * loading dialog is hidden after either outcome through onFinish.
 */
package app.workbench.presenter2

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import app.workbench.contract2.AnnouncementBaseContact
import com.quanevan.qingshuomentor.App

class AnnouncementBasePresenter : AnnouncementBaseContact.AnnouncementBasePresenter() {


    override fun loadAnnouncements() {
        val params: MutableMap<String, Any> = HashMap()
        val observable =
            RetrofitClient.getApiCompat().getCategory(params, App.deviceTokenJson, App.headToken)
        observable.compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<List<String>>() {

                override fun onSuccess(data: List<String>, msg: String) {
                    view.showAnnouncements(data as ArrayList<String>)
                }

                override fun onFailure(e: Throwable?, msg: String?) {
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }
}
