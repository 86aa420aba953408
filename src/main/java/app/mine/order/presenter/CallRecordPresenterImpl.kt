/*
 * Fetches one consultation order's details and its call records from the backend, and submits a
 * changed price for that order, reporting each outcome to the contract view. Every request follows
 * the same path: build a parameter map keyed by the order id, call the compat API with App's
 * device token JSON and head token, compose DelayTransformer and bindLifecycle, then send success
 * to a view method, failure to an error toast with the observer's message, and onFinish to hiding
 * the loading dialog. The three calls share no state, so they can run in any order.
 */
package app.mine.order.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.order.bean.CallRecordBean
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsBean
import app.mine.order.contacts.CallRecordContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer

class CallRecordPresenterImpl : CallRecordContact.Presenter() {

    override fun loadOrderDetails(orderId: Long) {
        val map: HashMap<String, Any> = HashMap()
        map["consultationId"] = orderId
        RetrofitClient.getApiCompat().getServiceOrderDetails(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<OrderDetailsBean>() {
                    override fun onSuccess(data: OrderDetailsBean, msg: String) {
                        view.showOrderDetails(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showErrorToast(msg);
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog();
                    }
                })
    }

    override fun loadCallRecords(orderId: Long) {
        val map: HashMap<String, Any> = HashMap()
        map["consultationId"] = orderId
        // Only the order id is sent and there are no paging parameters, so the whole list arrives
        // in one response and goes to showCallRecords as received.
        RetrofitClient.getApiCompat().getCallRecord(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<List<CallRecordBean>>() {
                    override fun onSuccess(data: List<CallRecordBean>, msg: String) {
                        view.showCallRecords(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showErrorToast(msg);
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog();
                    }
                })
    }

    override fun modifyOrderPrice(consultationId: Long, actualPrice: String) {
        val map: HashMap<String, Any> = HashMap()
        map["consultationId"] = consultationId
        // The price goes out as the string the caller passed; nothing here parses it or checks its
        // range.
        map["actualPrice"] = actualPrice
        RetrofitClient.getApiCompat().modifyOrderPrice(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any>() {
                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showErrorToast(msg);
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog();
                    }

                    override fun onSuccess(result: Any?, msg: String) {
                        // The server result is ignored and the view is shown the price that was
                        // sent, so submitting "99.00" shows "99.00".
                        view.showMessage(actualPrice)
                    }
                })
    }
}
