/*
 * Loads and saves the service plan settings. loadPlan fetches recharge settings,
 * loadAreasOfExpertise fetches the current user's categories, and submitPlan sends the edited map.
 * Each one passes results to the view, shows failures as an error toast and hides the loading
 * dialog when it finishes. A successful submit also posts a tag on AppEventBus and closes the
 * screen.
 */
package app.mine.presenter

import app.analytics.AppEventBus
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import app.mine.contract.ServicePlanContact
import com.quanevan.qingshuomentor.module.regitser.bean.AreasExpertise
import com.quanevan.qingshuomentor.module.workbench.bean.RechargeInfoBean

class ServicePlanPresenter : ServicePlanContact.Presenter() {

    override fun loadPlan() {
        // The recharge settings request sends an empty params map, so only the device token and
        // headToken identify the caller.
        val params: MutableMap<String, Any> = HashMap()
        RetrofitClient.getApiCompat()
            .getRechargeSetting(
                params,
                App.deviceTokenJson,
                App.headToken
            )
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

    /**
     * This method is not an override of the contract. With no current user nothing is sent and the
     * view gets no callback at all, not even hideLoadingDialog. The user id goes to the login API
     * as a string, and DelayTransformer is composed here in place of SchedulerTransformer.
     */
    fun loadAreasOfExpertise() {
        val currentUser = App.currentUser
        if (currentUser != null) {
            RetrofitClient.getLoginApi()
                .getAreasOfExpertise(currentUser.userId.toString())
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<AreasExpertise>() {
                    override fun onSuccess(data: AreasExpertise, msg: String) {
                        view.showExpertiseAreas(data.categories)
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

    /**
     * The caller builds the whole request, and map is passed to editServiceSet unchanged.
     */
    override fun submitPlan(map: Map<String, Any?>) {
        RetrofitClient.getApiCompat()
            .editServiceSet(
                map,
                App.deviceTokenJson,
                App.headToken
            )
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any>() {
                override fun onSuccess(data: Any, msg: String) {
                    // The update_service tag is posted before the toast and before close(), so any
                    // subscribers on AppEventBus hear of the edit even though this view closes
                    // right after.
                    AppEventBus.postTag("update_service")
                    view.showToast("编辑成功！")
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
