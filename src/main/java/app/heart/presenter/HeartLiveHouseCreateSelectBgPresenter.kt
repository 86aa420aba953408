/*
 * Loads the background list for live room creation in one request and passes its records to the
 * view, with errors shown as toasts.
 */
package app.heart.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveBgBaseBean
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import h.q.a.m.f.contact.LiveHouseCreateSelectBgContact
import java.util.HashMap

class HeartLiveHouseCreateSelectBgPresenter: LiveHouseCreateSelectBgContact.Presenter() {

    override fun loadBackgrounds() {
        val param = HashMap<String, Any>()
        // A limit of 1000 asks for the list as one page; this presenter does no paging.
        param["limit"] = 1000
        RetrofitClient.getApiCompat().getHeartBgList(param,App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer()).compose(bindLifecycle()).subscribe(object:CompatResponseObserver<HeartLiveBgBaseBean>(view){
                override fun onSuccess(data: HeartLiveBgBaseBean, msg: String) {
                    view.showBackgrounds(data.records)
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
