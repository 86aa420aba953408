/*
 * Lists services, deletes them and changes their status. Each call sends its params together with
 * the device token and headToken, shows failures as an error toast and hides the loading dialog
 * when it ends. Delete and update report back through the caller's Callback with the same id they
 * were given, so the caller can drop or refresh that entry in its own list.
 */
package app.mine.presenter

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.base.Callback
import com.quanevan.qingshuomentor.module.mine.bean.ServiceInfoBean
import app.mine.contract.ServiceSetContact

class ServiceSetPresenter : ServiceSetContact.Presenter() {

    /**
     * type is sent as status, so the list returned depends on whatever status value the caller
     * passes.
     */
    override fun getServiceList(type: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["status"] = type
        RetrofitClient.getApiCompat()
            .getServiceSet(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<List<ServiceInfoBean>>() {
                override fun onSuccess(data: List<ServiceInfoBean>, msg: String) {
                    view.showServiceList(data)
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
     * 删除
     */
    override fun deleteService(id: Long, call: Callback<Long>) {
        val params: MutableMap<String, Any> = HashMap()
        // The service is identified by menuId. The caller's Callback receives id only on success,
        // and it runs before the toast.
        params["menuId"] = id
        RetrofitClient.getApiCompat()
            .delServiceSet(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any>() {
                override fun onSuccess(data: Any?, msg: String) {
                    call.call(id)
                    view.showToast("删除成功！")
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
     * Sends both menuId and the new status. call receives id only after a success, so on failure
     * the caller's Callback is never invoked.
     */
    override fun updateService(type: Int, id: Long, call: Callback<Long>) {
        val params: MutableMap<String, Any> = HashMap()
        params["menuId"] = id
        params["status"] = type
        RetrofitClient.getApiCompat()
            .updateServiceSet(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any>() {
                override fun onSuccess(data: Any?, msg: String) {
                    call.call(id)
                    view.showToast("修改成功！")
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
