/*
 * Runs one live room session against the server. setRoomId stores the room and pour-out ids, and
 * each request then sends them with the app's device and head tokens. Replies go either to the
 * view or to a Callback from the caller. Most handlers hide the loading dialog when the request
 * finishes. A one-second interval timer tracks elapsed live time in currentTime and shows it on
 * each tick; starting the timer again replaces it, and disposeLiveTimer clears it.
 */
package app.heart.presenter

import android.annotation.SuppressLint
import com.quanevan.qingshuomentor.base.Callback
import h.q.a.m.f.contact.LiveHouseAgoraContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import app.util.TimeFormatter
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveEndBean
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveHouse
import com.quanevan.qingshuomentor.module.heart.bean.LiveHouseInfoBean
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

class HeartPourLiveHousePresenter : LiveHouseAgoraContact.Presenter() {
    /**
     * Holds the elapsed live time. It is -1 before the first tick, and it goes back to -1 when
     * disposeLiveTimer stops a running timer.
     */
    private var currentTime = -1L
    /**
     * This stays -1 until setRoomId runs, and each room request sends whatever is stored here, so
     * call setRoomId first.
     */
    private var roomId = -1
    /**
     * doOnSubscribe sets this so that disposeLiveTimer or a later startLiveRoomTimer can cancel
     * the running interval.
     */
    private var liveTimerDisposable: Disposable? = null
    /**
     * Only refundPourService reads this value, and it sends it under the pouroutId key.
     */
    private var pourOutId: Long = -1

    /**
     * On success the room details go to view.showLiveHouseInfo, and on error the exception message
     * is shown as a toast.
     */
    override fun getLiveHouseInfo() {
        val params = HashMap<String, Any?>()
        params["roomId"] = roomId
        RetrofitClient.getApiCompat()
            .getLiveHouseInfo(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<LiveHouseInfoBean>(view) {
                override fun onSuccess(bean: LiveHouseInfoBean, msg: String) {
                    view.showLiveHouseInfo(bean)
                }

                override fun onError(e: Throwable) {
                    view.showErrorToast(e.message)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    override fun updateLive() {
        val params = HashMap<String, Any>()
        params["roomId"] = roomId
        // The reply goes to the void observer, so neither the view nor any caller hears whether
        // the update worked.
        RetrofitClient.getApiCompat().updateLive(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(CompatResponseObserver.createVoid())
    }

    override fun disposeLiveTimer() {
        // Only an active timer is disposed and only then is currentTime reset. With no timer, or
        // one already disposed, currentTime keeps its last value.
        if (liveTimerDisposable != null && !liveTimerDisposable!!.isDisposed) {
            liveTimerDisposable!!.dispose()
            currentTime = -1
        }
    }

    /**获取直播时长*/
    override fun getCurrentTime(): Long {
        return currentTime
    }

    override fun setRoomId(extraRoomId: Int, extraPourOutId: Long) {
        this.roomId = extraRoomId
        this.pourOutId = extraPourOutId
    }

    /**
     * Ends the session with action 2. The callback gets the bean on success and null on error, so
     * callers must treat null as failure.
     */
    override fun endHeartPourInfo(callback: Callback<HeartLiveEndBean?>) {
        val params = HashMap<String, Any?>()
        params["action"] = 2
        params["roomId"] = roomId
        RetrofitClient.getApiCompat()
            .setLiveEnd(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<HeartLiveEndBean?>(view) {
                override fun onSuccess(bean: HeartLiveEndBean?, msg: String) {
                    callback.call(bean)
                }

                override fun onError(e: Throwable) {
                    callback.call(null)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun cancelOrder(call: Callback<Boolean>) {
        val params = HashMap<String, Any?>()
        params["roomId"] = roomId
        RetrofitClient.getApiCompat()
            .cancelPour(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>() {
                override fun onSuccess(result: Any?, msg: String) {
                    call.call(true)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    call.call(false)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun startLiveRoomTimer(current: Long) {
        // The old timer is stopped first so two intervals never write currentTime at once.
        if (liveTimerDisposable != null && !liveTimerDisposable!!.isDisposed) {
            liveTimerDisposable!!.dispose()
        }
        // The interval first emits 0 after one second. With current = 90, the first tick sets
        // currentTime to 90, and the third tick (aLong = 2) sets it to 92 and formats 92000.
        Observable.interval(1, TimeUnit.SECONDS)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle<Long>())
            .doOnSubscribe { disposable -> liveTimerDisposable = disposable }
            .subscribe { aLong ->
                currentTime = current + aLong
                view.showMessage(view.context.getString(R.string.live_time, TimeFormatter.formatClockTime(1000 * (current + aLong))))
            }
    }

    override fun generateToken(channelName: String, callback: Callback<HeartLiveHouse>) {}
    override fun refundPourService(status: Int) {
        val params = HashMap<String, Any?>()
        // The mentor id is read from App.currentUser when the call is made. The reply is ignored
        // by EmptyObjectSubscriber.
        params["pouroutId"] = pourOutId
        val userId = App.currentUser.userId
        params["mentorUserId"] = userId
        params["status"] = status
        RetrofitClient.getApiCompat()
            .refundPourService(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(EmptyObjectSubscriber())
    }

    /**
     * Every handler is empty, so the result and any failure are dropped without notice.
     */
    class EmptyObjectSubscriber : CompatResponseObserver<Any?>() {
        override fun onSuccess(result: Any?, msg: String) {}
        override fun onFailure(throwable: Throwable, msg: String) {}
        override fun onFinish() {}
    }
}
