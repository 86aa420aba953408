/*
 * Backs the profile screen. Each method fires one API request with the stored device and head
 * tokens and pushes the result to the view or to a Callback2. The methods are independent and keep
 * no state of their own. loadDynamicCount does nothing when nobody is logged in, and several
 * handlers close a loading dialog in onFinish without opening one in this class.
 */
package app.mine.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean
import com.quanevan.qingshuomentor.module.mine.bean.MentorDetailsInfoBean
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean
import app.core.callback.Callback2
import app.mine.contract.MineContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import app.util.TimeFormatter

class MinePresenter : MineContact.Presenter() {
    override fun loadDynamicCount() {
        // When logged out no request is made, so the view gets neither a count nor a dialog close.
        if (App.isLoggedIn()) {
            val map: MutableMap<String, Any> = HashMap()
            // The tokens go both into the body map and into the two separate arguments of the
            // call.
            map["token"] = App.deviceTokenJson
            map["headToken"] = App.headToken
            RetrofitClient.getApiCompat().getDynamicInfo(map, App.deviceTokenJson, App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any>() {
                    override fun onSuccess(data: Any, msg: String?) {
                        // The response body is cast straight to Double and run through
                        // TimeFormatter.formatIntegerWhole. The result is converted with toInt
                        // before it is shown.
                        val dynamicCount = TimeFormatter.formatIntegerWhole(data as Double)
                        view.showDynamicCount(dynamicCount.toInt())
                    }

                    override fun onFailure(throwable: Throwable?, msg: String?) {
                        view.showErrorToast(msg)
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog()
                    }
                })
        }
    }

    fun getSwitchCheck() {
        // Only success is handled here, and any failure is left to CompatResponseObserver.
        RetrofitClient.getApiCompat().serviceSetUp(App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<ServiceSetUpBean>() {
                override fun onSuccess(data: ServiceSetUpBean, msg: String) {
                    view.showServiceSetUp(data)
                }

                override fun onFinish() {}
            })
    }

    override fun loadAsset() {
        val map: MutableMap<String, Any> = HashMap()
        // Only the device token goes into the body. headToken is passed as an argument but not
        // added to the map.
        map["token"] = App.deviceTokenJson
        RetrofitClient.getApiCompat().getDeposit(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<MineAssetBean>(view) {
                override fun onSuccess(data: MineAssetBean, msg: String) {
                    view.showAsset(data)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    override fun loadCourseToken(call: Callback2<String>) {
        val map: MutableMap<String, Any> = HashMap()
        RetrofitClient.getApiCompat().getCourseToken(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(
                object : CompatResponseObserver<Any>() {
                    override fun onSuccess(data: Any, msg: String) {
                        // The response body is turned into a string with toString and given to the
                        // callback, which is called only on success.
                        call.call(data.toString())
                    }

                    override fun onFailure(e: Throwable, msg: String) {
                        view.showErrorToast(msg)
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog()
                    }
                })
    }

    /**
     * Unlike the other calls, this request passes only the params map, so the device token travels
     * only inside it and only when non-null.
     */
    fun getMentorInfo(mentorId: String, call: Callback2<MentorDetailsInfoBean>) {
        val params: MutableMap<String, Any> = HashMap()
        val token = App.deviceTokenJson

        // token 不为空加入传输
        token?.let {
            params["token"] = it
        }
        params["userId"] = mentorId
        params["noticeMentor"] = false
        RetrofitClient.getApiCompat().getMentorDetailsInfo(params)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<MentorDetailsInfoBean>() {
                override fun onSuccess(data: MentorDetailsInfoBean, msg: String) {
                    call.call(data)
                }

                // Errors are handled through onError rather than onFailure. The exception message
                // is shown as a toast and the dialog is hidden.
                override fun onError(e: Throwable) {
                    view.showToast(e.message)
                    view.hideLoadingDialog()
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }
}
