/*
 * Drives a time-setting screen. loadTimeList fetches a list of TimeSelectBean for a start and
 * optional end time and gives it to view.showTimeList. submitTimeSet sends a caller-built map as
 * the rest-time setting. Both requests use SchedulerTransformer and bindLifecycle, show the server
 * message as an error toast on failure, and hide the loading dialog in onFinish.
 */
package app.mine.presenter

import app.analytics.AppEventBus
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import app.mine.contract.TimeSetAContact
import com.quanevan.qingshuomentor.module.mine.order.bean.TimeSelectBean

class TimeSetAPresenter : TimeSetAContact.Presenter() {

    override fun loadTimeList(timeStart: String, timeEnd: String) {
        val map=HashMap<String,Any>()
        map["startTime"] = timeStart
        // endTime is added only when timeEnd is not "", so passing "" sends startTime alone.
        if(timeEnd!=""){
            map["endTime"] = timeEnd
        }
        RetrofitClient.getApiCompat().singleDayServiceTime(map, App.deviceTokenJson,App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<List<TimeSelectBean>>() {
                override fun onSuccess(data: List<TimeSelectBean>, msg: String) {
                    view.showTimeList(data)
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
     * The map is sent exactly as the caller built it, with no keys added here; on success the
     * server message is shown and "time_set_destroy" is posted on AppEventBus.
     */
    override fun submitTimeSet(map: HashMap<String, Any>) {
        RetrofitClient.getApiCompat().serviceSetRestTime(map, App.deviceTokenJson,App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>() {
                override fun onSuccess(o: Any?, msg: String) {
                    view.showToast(msg)
                    AppEventBus.postTag("time_set_destroy")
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
