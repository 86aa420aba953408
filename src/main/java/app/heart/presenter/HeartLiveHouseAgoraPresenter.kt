/*
 * Drives a live room screen: network calls for room info, keep-alive update, ending, cancelling,
 * token generation and refunds, plus a one-second clock of the live time. Each request goes
 * through SchedulerTransformer and bindLifecycle and reports either to the view or to a Callback
 * from the caller. Room-based calls read roomId and the refund reads pourOutId, both -1 until
 * setRoomId runs, so setRoomId has to come first. The timer state, liveTimerDisposable and
 * currentTime, is shared by startLiveRoomTimer, disposeLiveTimer and getCurrentTime.
 */
package app.heart.presenter

import android.annotation.SuppressLint
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveEndBean
import com.quanevan.qingshuomentor.module.heart.bean.HeartLiveHouse
import com.quanevan.qingshuomentor.module.heart.bean.LiveHouseInfoBean
import com.quanevan.qingshuomentor.base.Callback
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import app.util.TimeFormatter
import h.q.a.m.f.contact.LiveHouseAgoraContact
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

class HeartLiveHouseAgoraPresenter :LiveHouseAgoraContact.Presenter(){

    override fun getLiveHouseInfo() {
        val param= HashMap<String,Any>();
        param["roomId"]=roomId;
        RetrofitClient.getApiCompat()
            .getLiveHouseInfo(param, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<LiveHouseInfoBean>(view) {
                override fun onSuccess(data: LiveHouseInfoBean, msg: String) {
                    view.showLiveHouseInfo(data)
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
        val param= HashMap<String,Any>();
        param["roomId"]=roomId;
        // Sends only roomId, and no outcome is passed to the view.
        RetrofitClient.getApiCompat().updateLive(param,App.deviceTokenJson,App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(CompatResponseObserver.createVoid())
    }

    private var liveTimerDisposable: Disposable? = null

    /**
     * Live seconds at the last tick. It is -1 until the first tick and again after
     * disposeLiveTimer stops a running timer.
     */
    private var currentTime = -1L
    private var roomId:Int=-1;
    private var pourOutId:Long=-1;

    /**
     * Resets currentTime only when a running timer is actually stopped; with no timer or an
     * already disposed one, the last value stays.
     */
    override fun disposeLiveTimer(){
        val dis=liveTimerDisposable;
        if (dis!=null&&!dis.isDisposed){
            dis.dispose();
            currentTime = -1L
        }
    }

    override fun getCurrentTime(): Long {
        return currentTime
    }

    override fun setRoomId(extraRoomId:Int,extraPourOutId:Long){
        this.roomId = extraRoomId;
        this.pourOutId=extraPourOutId;
    }

    override fun endHeartPourInfo(callback:Callback<HeartLiveEndBean?>) {
        val param= HashMap<String,Any>();
        // Action 2 is the same value HeartLiveHouseEndPresenter.endPour sends to setLiveEnd.
        param["action"]=2;
        param["roomId"]=roomId;
        RetrofitClient.getApiCompat().setLiveEnd(param,App.deviceTokenJson,App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object :CompatResponseObserver<HeartLiveEndBean>(view){
                override fun onSuccess(bean: HeartLiveEndBean?, msg: String) {
                    callback?.call(bean);
                }

                override fun onError(e: Throwable) {
                    // Errors reach the caller as null, the same value a null success body gives.
                    callback?.call(null);
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    @SuppressLint("CheckResult")
    override fun cancelOrder(call:Callback<Boolean>){
        val param= HashMap<String,Any>();
        param["roomId"]=roomId;
        RetrofitClient.getApiCompat().cancelPour(param,App.deviceTokenJson,App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any>() {
                override fun onSuccess(data: Any?, msg: String) {
                    call?.call(true)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    call?.call(false)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })

    }

    override fun generateToken(channelName: String,callback:Callback<HeartLiveHouse>) {
        val param= HashMap<String,Any>();
        param["channelName"]=channelName;
        RetrofitClient.getApiCompat().createHeartChannelToken(param,App.deviceTokenJson,App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<HeartLiveHouse>() {
                override fun onSuccess(data: HeartLiveHouse, msg: String) {
                    callback?.call(data);
                }
                override fun onFailure(throwable: Throwable, msg: String) {
                    // On failure the callback is never called; only the message is shown.
                    view.showToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    // Ticks every second and shows the live time counted on from the given start
    @SuppressLint("CheckResult")
    override fun startLiveRoomTimer(current: Long) {
        // Stops any timer still running, so two intervals never write currentTime at once.
        if (liveTimerDisposable != null && !liveTimerDisposable?.isDisposed!!) {
            liveTimerDisposable!!.dispose()
        }
        Observable.interval(1, TimeUnit.SECONDS)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .doOnSubscribe{
                 // Kept so that disposeLiveTimer or a later start can stop this interval.
                 liveTimerDisposable=it
            }
            .subscribe{
                // Interval emits 0 first, one second after subscribing. With current 60, the ticks
                // give 60, 61, 62, and formatClockTime receives 60000, 61000 and 62000 ms.
                currentTime = it+current;
                view.showMessage(view.context.getString(
                    R.string.live_time, TimeFormatter.formatClockTime((current+it) * 1000)
                ))
            }
    }



    override fun refundPourService(status:Int){
        val param:HashMap<String,Any> = HashMap()
        // Uses pourOutId from setRoomId rather than roomId, together with the current user's id.
        param["pouroutId"]=pourOutId
        param["mentorUserId"]=App.currentUser.userId
        param["status"]=status
        RetrofitClient.getApiCompat().refundPourService(param,App.deviceTokenJson,App.headToken).compose(SchedulerTransformer()).compose(bindLifecycle()).subscribe(
            RefundPourCallback()
        )
    }


    /**
     * Receives the refund response without calling back or updating the view.
     */
    class RefundPourCallback : CompatResponseObserver<Any>() {
        override fun onSuccess(data: Any?, msg: String) {

        }

        override fun onFailure(throwable: Throwable, msg: String) {

        }

        override fun onFinish() {

        }
    }
}
