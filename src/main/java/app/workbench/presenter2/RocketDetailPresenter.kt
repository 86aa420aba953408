/*
 * Fetches one rocket summary and shows it on the view, or toasts the server message on failure.
 * The request asks for page 1 with a single record and days=7, and it sends the device and header
 * tokens from App.
 */
package app.workbench.presenter2

import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import app.workbench.contract2.RocketDetailContract
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.workbench.bean.RocketDetailBean

class RocketDetailPresenter : RocketDetailContract.RocketDetailPresenter() {
    override fun loadRocketDetail() {
        val map = HashMap<String, Any>()
        map["thisPage"] = 1
        map["limit"] = 1
        // The query is fixed and no paging state is kept between calls.
        map["days"] = 7
        RetrofitClient.apiCompat.getRocketDetailInfo(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<RocketDetailBean>() {
                override fun onFinish() {
                    view.hideLoadingDialog()
                }

                override fun onSuccess(bean: RocketDetailBean, msg: String) {
                    view.showRocketDetail(bean)
                }

                override fun onFailure(err: Throwable?, msg: String?) {
                    view.showErrorToast(msg)
                }

            })
    }
}
