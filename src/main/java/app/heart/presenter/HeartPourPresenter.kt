/*
 * Sends two heart-pour requests with the app's device and head tokens. cancelPour fetches pour
 * info and shows it, and pour sends a switch action for a room and reports the outcome to a
 * callback. Both hide the loading dialog when the request finishes and show errors as a toast.
 */
package app.heart.presenter

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.heart.bean.HeartPourInfo
import app.core.callback.Callback2
import h.q.a.m.f.contact.PourContact
import java.util.HashMap

class HeartPourPresenter : PourContact.Presenter() {
    override fun cancelPour() {
        // Sends an empty parameter map to getHeartPourInfo. The result, which may be null, goes
        // straight to view.showPourInfo.
        val paramMap: Map<String, Any> = HashMap()
        RetrofitClient.getApiCompat()
                .getHeartPourInfo(paramMap, App.deviceTokenJson, App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<HeartPourInfo?>(view) {
                    override fun onSuccess(info: HeartPourInfo?, msg: String) {
                        view.showPourInfo(info)
                    }

                    override fun onError(e: Throwable) {
                        view.showErrorToast(e.message)
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog()
                    }
                })
    }

    override fun pour(status: Int, roomId: Int, callback: Callback2<Boolean>) {
        val params: MutableMap<String, Any?> = HashMap()
        // The status is sent as the action for roomId through setSwitchHeart. The callback
        // receives true on success, or false followed by an error toast.
        params["action"] = status
        params["roomId"] = roomId
        RetrofitClient.getApiCompat()
                .setSwitchHeart(params, App.deviceTokenJson, App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any?>(view) {
                    override fun onError(e: Throwable) {
                        callback.call(false)
                        view.showErrorToast(e.message)
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog()
                    }

                    override fun onSuccess(result: Any?, msg: String) {
                        callback.call(true)
                    }
                })
    }
}
