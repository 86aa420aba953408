/*
 * Loads the consultative history of one refund and hands it to the view; a failure shows the
 * observer's message as a toast, and onFinish hides the loading dialog.
 */
package app.mine.order.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.order.bean.ConsultativeHistoryBean
import app.mine.order.contacts.ConsultativeHistoryContacts
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer

class ConsultativeHistoryPresenterImpl : ConsultativeHistoryContacts.Presenter() {

    override fun loadConsultativeHistory(refundId: Int) {
        val map: HashMap<String, Any> = HashMap()
        // The refund id is an Int and goes under refundId, unlike the Long order ids that the
        // other presenters send under consultationId.
        map["refundId"] = refundId
        RetrofitClient.getApiCompat().ConsultativeHistory(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<ConsultativeHistoryBean>() {

                    override fun onSuccess(data: ConsultativeHistoryBean, msg: String) {
                        view.showConsultativeHistory(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {  view.showErrorToast(msg);}

                    override fun onFinish() { view.hideLoadingDialog(); }

                })
    }
}
