/*
 * Drives the recharge settings screen. loadRechargeInfo reads the current settings, submitRecharge
 * sends the edited map and closes the screen on success, and getUpdatePriceDays fetches
 * price-update data. All three show an error toast on failure and hide the loading dialog in
 * onFinish.
 */
package app.mine.presenter

import com.quanevan.qingshuomentor.App
import app.mine.contract.RechargeSettingContact
import com.quanevan.qingshuomentor.module.workbench.bean.RechargeInfoBean
import com.quanevan.qingshuomentor.module.workbench.bean.UpdatePriceWithDayBean
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer

class RechargeSettingPresenter : RechargeSettingContact.Presenter() {
    override fun loadRechargeInfo() {
        // An empty map is sent, so the request carries only the tokens.
        val params: MutableMap<String, Any> = HashMap()
        RetrofitClient.getApiCompat().getRechargeSetting(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<RechargeInfoBean>() {
                override fun onSuccess(data: RechargeInfoBean, msg: String) {
                    view.showRechargeInfo(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    override fun submitRecharge(map: Map<String, Any?>) {
        // The map is passed through unchanged, and this class builds none of its fields.
        RetrofitClient.getApiCompat().RechargeSetting(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>() {
                override fun onSuccess(o: Any?, msg: String) {
                    view.showToast("提交成功")
                    // The view is closed only on success. On failure it stays open and shows the
                    // error toast.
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

    fun getUpdatePriceDays(map: Map<String, Any>) {
        // The caller supplies the whole request map, typed with non-null values, unlike the
        // Map<String, Any?> taken by submitRecharge.
        RetrofitClient.getApiCompat().getupdatePriceDays(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<UpdatePriceWithDayBean>() {
                override fun onSuccess(data: UpdatePriceWithDayBean, msg: String) {
                    // The price data is shown and the view is then closed right away, the same
                    // closing step as a successful submit.
                    view.showPriceUpdate(data)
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
