/*
 * Manages quick-reply messages by sending list, edit and delete requests through the compat API,
 * each run through the scheduler transformer and bound to the presenter lifecycle. Results go back
 * to the view, or for edits to a caller-supplied callback. Every failure shows the server message
 * as a toast and every finished request hides the loading dialog. A successful delete triggers a
 * fresh list load, so the view receives the updated list without a separate call.
 */
package app.chat.call

import app.chat.contract.FastMessageContact
import app.core.callback.Callback2
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.chat.bean.FastMessageBase
import java.util.HashMap

class FastMessagePresenter: FastMessageContact.Presenter() {
    /**
     * Requests a single page of at most 100 messages and hands only the records of the response to
     * the view.
     */
    override fun loadFastMessages() {
        val params = HashMap<String, Any>()
        params["thisPage"] = 1
        params["limit"] = 100
        RetrofitClient.getApiCompat().getFastMessage(
            params,
            App.deviceTokenJson,
            App.headToken
        ).compose(SchedulerTransformer()).compose(bindLifecycle()).subscribe(object :
            CompatResponseObserver<FastMessageBase>() {
            override fun onSuccess(data: FastMessageBase, msg: String) {
                view.showFastMessages(data.records)
            }
            override fun onFailure(e: Throwable?, s: String?) {
                view.showToast(s)
            }

            override fun onFinish() {
                view.hideLoadingDialog()
            }
        })
    }

    override fun addFastMessage(content: String,id:String, callback: Callback2<Int>) {
        val params = HashMap<String, Any>()
        // An empty id leaves out the id parameter, so the request carries only the text; any other
        // id is sent along with it.
        if (id != ""){
            params["id"] = id
        }
        params["msg"] = content
        RetrofitClient.getApiCompat().editFastMessage(
            params,
            App.deviceTokenJson,
            App.headToken
        ).compose(SchedulerTransformer()).compose(bindLifecycle()).subscribe(object :
            CompatResponseObserver<Any>() {
            override fun onSuccess(data: Any?, msg: String) {
                // Reports 1 when id was empty and 2 otherwise, letting the caller tell the two
                // kinds of request apart after success.
                callback.call(if (id== "") 1 else 2)
            }
            override fun onFailure(e: Throwable?, s: String?) {
                view.showToast(s)
            }

            override fun onFinish() {
                view.hideLoadingDialog()
            }
        })
    }

    override fun deleteFastMessage(id: String) {
        val params = HashMap<String, Any>()
        params["messageId"] = id
        RetrofitClient.getApiCompat().delFastMessage(
            params,
            App.deviceTokenJson,
            App.headToken
        ).compose(SchedulerTransformer()).compose(bindLifecycle()).subscribe(object :
            CompatResponseObserver<Any>() {
            override fun onSuccess(data: Any?, msg: String) {
                loadFastMessages()
            }
            override fun onFailure(e: Throwable?, s: String?) {
                view.showToast(s)
            }

            override fun onFinish() {
                view.hideLoadingDialog()
            }
        })
    }
}
