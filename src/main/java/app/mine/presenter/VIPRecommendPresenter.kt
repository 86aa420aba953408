/*
 * Loads the VIP recommendation record: loadRecommendRecord calls getRecommendVIP through
 * SchedulerTransformer and bindLifecycle and hands the VIPRecommendRecordBean to
 * view.showRecommendRecord on success. A failure message is shown with view.showErrorToast, and
 * the loading dialog is hidden in onFinish.
 */
package app.mine.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.bean.VIPRecommendRecordBean
import app.mine.contract.VIPRecommendContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer

class VIPRecommendPresenter : VIPRecommendContact.Presenter() {

    override fun loadRecommendRecord() {
        val map = HashMap<String, Any>()
        // The map is sent empty; App.deviceTokenJson and App.headToken are the only values supplied with
        // this request.
        RetrofitClient.getApiCompat()
            .getRecommendVIP(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<VIPRecommendRecordBean>() {

                override fun onSuccess(data: VIPRecommendRecordBean, msg: String) {
                    // The bean is passed as a whole; nothing is unpacked here.
                    view.showRecommendRecord(data)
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
