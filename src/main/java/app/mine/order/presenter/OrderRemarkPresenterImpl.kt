/*
 * Saves a remark for one consultation and reports the result to the view. orderId is sent under
 * the "consultationId" key together with the remark text. A failure shows the server message as a
 * toast, success calls showRemarkSaved, and the loading dialog is hidden in onFinish.
 */
package app.mine.order.presenter

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import com.quanevan.qingshuomentor.App
import app.mine.order.contacts.OrderRemarkContact

class OrderRemarkPresenterImpl : OrderRemarkContact.Presenter() {
    override fun saveOrderRemark(orderId: Long, content: String) {
        val map = HashMap<String, Any>()
        map["consultationId"] = orderId
        map["remark"] = content
        RetrofitClient.apiCompat.addOrderRemark(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any?>() {
                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showErrorToast(msg)
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog()
                    }

                    override fun onSuccess(data: Any?, msg: String) {
                        view.showRemarkSaved()
                    }
                })
    }
}
