/*
 * Drives a mentor's refund screen: it loads the refund details for an order, submits an agree or
 * refuse decision, and runs a per-second countdown to the automatic refund. The network calls
 * follow the shared pattern of a parameter map, the compat API with App's tokens, DelayTransformer
 * and bindLifecycle, then view callbacks. The only state is the countdown's Disposable, kept in
 * mCountDownDisposable so that a new downTime or cancelCountDown can stop the running timer.
 */
package app.mine.order.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.order.bean.MentorRefundBean
import app.mine.order.contacts.HandleRefundContacts
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer
import app.analytics.AppEventBus
import app.util.TimeUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class HandleRefundPresenterImpl : HandleRefundContacts.Presenter() {
    private var mCountDownDisposable: Disposable? = null

    override fun loadRefundDetail(orderId: Long) {
        val map: HashMap<String, Any> = HashMap()
        map["consultationId"] = orderId
        RetrofitClient.getApiCompat().mentorRefundInfo(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<MentorRefundBean>() {
                    override fun onSuccess(data: MentorRefundBean, msg: String) {
                        view.showRefundDetail(data)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showErrorToast(msg);
                    }

                    override fun onFinish() {
                        view.hideLoadingDialog();
                    }
                })
    }

    /**
     * Does nothing when no countdown has started, and disposing a countdown that has already
     * finished has no further effect.
     */
    fun cancelCountDown() {
        if (mCountDownDisposable != null)
            mCountDownDisposable?.dispose()
    }

    override fun handleOrderRefund(refundId: Int, agree: Boolean, remark: String) {

        val map: HashMap<String, Any> = HashMap()
        map["refundId"] = refundId
        map["agree"] = agree

        // An empty remark is left out of the request instead of being sent as an empty string.
        if (remark.length > 0) {

            map["remark"] = remark
        }


        RetrofitClient.getApiCompat().handleOrderRefund(map, App.deviceTokenJson, App.headToken)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any>() {
                    override fun onFailure(throwable: Throwable, msg: String) { view.showErrorToast(msg); }

                    override fun onFinish() { view.hideLoadingDialog(); }

                    override fun onSuccess(result: Any?, msg: String) {
                        view.showToast(if (agree) "您已同意退款！" else "您已拒绝退款！")
                        view.showRefundSubmitted()
                        // After the view has been updated, the order_content_change tag is posted
                        // through AppEventBus for anything that listens for it.
                        AppEventBus.postTag("order_content_change")
                    }

                })
    }

    override fun downTime(time: Int) {
        // Stopping the previous countdown first keeps two timers from updating the view at the
        // same time.
        if (mCountDownDisposable != null && !mCountDownDisposable!!.isDisposed())
            mCountDownDisposable?.dispose()
        // Ticks once per second; the last tick tells the view the countdown has ended
        Observable.intervalRange(1, time.toLong(), 1, 1, TimeUnit.SECONDS)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle<Long>())
                .subscribe(object : Observer<Long> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Keeping this subscription lets the next downTime or cancelCountDown
                        // dispose it.
                        mCountDownDisposable = d;

                    }

                    override fun onNext(aLong: Long) {
                        // intervalRange emits 1 up to time, one value a second, so the remaining
                        // time is time - aLong. With time 3 the view gets 2, 1 and then 0 seconds,
                        // and the ended flag is true only on the 0 tick.
                        view.showRefundCountDown("还剩 " + TimeUtils.formatDurationChinese((time - aLong).toString().toInt()) + " 系统将自动退款",
                                time.toLong() == aLong)
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }
}
