/*
 * Loads the agenda of one consultation order by its id and passes it to the view; a failure shows
 * the observer's message as a toast, and onFinish hides the loading dialog.
 */
package app.mine.order.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.order.bean.AgendaBean
import app.mine.order.contacts.LookAgendaContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer

class LookAgendaPresenterImpl  : LookAgendaContact.Presenter() {

    override fun loadAgenda(orderId: Long) {
        val map: HashMap<String, Any> = HashMap()
        // The order id goes under the consultationId key, the same key the call-record and
        // refund-detail requests use.
        map["consultationId"] = orderId
        RetrofitClient.getApiCompat().lookAgenda(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<AgendaBean>() {
                    override fun onSuccess(data: AgendaBean, msg: String) {
                        view.showAgenda(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) { view.showErrorToast(msg) }

                    override fun onFinish() { view.hideLoadingDialog() }
                })
    }
}
