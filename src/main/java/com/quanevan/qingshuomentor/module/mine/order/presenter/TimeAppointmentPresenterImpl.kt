/*
 * Loads the time options for an appointment and submits a newly chosen time. The chosen time is
 * then shown as a confirmation toast, and the screen is closed. Both requests go through the
 * compat API with the App tokens. Both hide the loading dialog in onFinish.
 */
package com.quanevan.qingshuomentor.module.mine.order.presenter

import app.mine.order.contacts.TimeAppointmentContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.order.bean.TimeSelectBean

class TimeAppointmentPresenterImpl : TimeAppointmentContact.Presenter() {


    /**
     * orderId is sent under the key "recordId", and time is passed through unchanged.
     */
    override fun getAppointInfo(orderId: Long, time: Long) {
        val map=hashMapOf<String,Any>()
        map["recordId"]=orderId
        map["time"]=time
        RetrofitClient.getApiCompat().getAppointTimeInfo(map,App.deviceTokenJson,App.headToken)
            .compose(DelayTransformer<List<TimeSelectBean>>())
            .compose(bindLifecycle())
            .subscribe(object :CompatResponseObserver<List<TimeSelectBean>>(){
                override fun onSuccess(data: List<TimeSelectBean>, msg: String) {
                    view.showAppointInfo(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }

            })

    }

    /**
     * recordId is an Int here, while getAppointInfo takes a Long for the same key.
     */
    override fun submitAppoint(recordId: Int, time: Long) {
        val map=hashMapOf<String,Any>()
        map["recordId"]=recordId
        // Integer division drops the last three digits, for example 90500 becomes 90. The submit
        // endpoint therefore gets time on a scale 1000 times smaller than getAppointInfo sends.
        map["time"]=time/1000
        RetrofitClient.getApiCompat().submitAppointAppointTime(map,App.deviceTokenJson,App.headToken)
            .compose(DelayTransformer<Any>())
            .compose(bindLifecycle())
            .subscribe(object :CompatResponseObserver<Any>(){
                override fun onSuccess(o: Any?, msg: String) {
                    view.showToast("修改成功！")
                    // The view is closed right after the success toast ("修改成功！", changed
                    // successfully); failures keep the screen open and only toast the server
                    // message.
                    view.close()
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }

            })


    }

}
