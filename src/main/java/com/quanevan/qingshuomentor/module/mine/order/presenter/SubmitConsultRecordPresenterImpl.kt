/*
 * Fetches a cloud upload credential and loads and submits the text and image of a consultation
 * record. Each credential request starts a timer in its onFinish. When the timer fires it requests
 * the credential again, whose onFinish starts the next timer, so credentials are fetched again in
 * a loop. mDisposable always holds the most recent timer's subscription, and cancelTimer disposes
 * that one to break the loop. The record calls hide the loading dialog in onFinish.
 */
package com.quanevan.qingshuomentor.module.mine.order.presenter

import app.mine.order.contacts.SubmitConsultRecordContacts
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer
import app.util.LogUtils
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsConsultRecordBean
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

class SubmitConsultRecordPresenterImpl : SubmitConsultRecordContacts.Presenter() {
    private var mDisposable: Disposable? = null
    private val TAG = "TeacherRegisterPresenterImpl"
    /**
     * 15 * 60 * 1000 = 900000 milliseconds.
     */
    private val TIMER: Long = 15 * 60 * 1000//15分钟

    override fun requestCloudCredential() {
        RetrofitClient.getLoginApi().getTencentSign("")
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<QCloudCredentialBean>() {
                override fun onSuccess(data: QCloudCredentialBean, msg: String) {
                    view.showCloudCredential(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    // Starting the timer here, not in onSuccess, keeps the cycle going whichever
                    // way the request ended, as long as onFinish is reached.
                    timerStart()
                }
            })
    }

    /**
     * Observable.timer emits a single value after the delay and then completes. onNext therefore
     * starts the next credential request, and onComplete then runs cancelTimer on this timer.
     */
    private fun timerStart() {
        //十五分钟后重新获取凭证
        Observable.timer(TIMER, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Number> {
                override fun onComplete() {
                    cancelTimer()
                    LogUtils.errorTag(TAG, "计时 onComplete number - >")
                }

                override fun onNext(number: Number) {
                    // This is the step that makes the cycle repeat: the new request will call
                    // timerStart again from its onFinish.
                    requestCloudCredential()
                    LogUtils.errorTag(TAG, "计时 onNext number - >$number")
                }

                override fun onError(e: Throwable) {
                    LogUtils.errorTag(TAG, "计时 onError number - >$e")
                    cancelTimer()
                }

                override fun onSubscribe(disposable: Disposable) {
                    // Overwrites any earlier subscription, so only the newest timer can be
                    // cancelled through cancelTimer.
                    mDisposable = disposable
                }
            })
    }

    /**
     * Does nothing if no timer was ever started or the stored one is already disposed.
     */
    fun cancelTimer() {
        if (mDisposable == null) {
            return
        }
        if (!mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
            LogUtils.errorTag(TAG, "====Rx定时器取消======")
        }
    }

    override fun submitConsultRecord(
        content: String,
        imgPath: String,
        recordId: Long
    ) {
        val map = HashMap<String, Any>()
        map["consultationRecordId"] = recordId
        map["content"] = content
        // An empty imgPath leaves imgUrlList out of the request entirely instead of sending an
        // empty value.
        if(imgPath!=""){
            map["imgUrlList"] = imgPath
        }
        RetrofitClient.getApiCompat().submitConsultRecord(
            map,
            App.deviceTokenJson,
            App.headToken
        )
            .compose(DelayTransformer<Any>())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any>() {
                override fun onSuccess(o: Any?, msg: String) {
                    view.showSubmitSuccess()
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }

            })
    }

    override fun loadConsultRecord(recordId: Long) {
        val map = HashMap<String, Any>()
        map["recordId"] = recordId
        RetrofitClient.getApiCompat().getConsultRecordInfo(
            map,
            App.deviceTokenJson,
            App.headToken
        ).compose(DelayTransformer<OrderDetailsConsultRecordBean>())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<OrderDetailsConsultRecordBean>() {
                override fun onSuccess(bean: OrderDetailsConsultRecordBean?, msg: String) {
                    // The non-null assertion throws if a success arrives without a body.
                    view.showConsultRecordDetail(bean!!)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    // A failure whose message is exactly "咨询记录不存在" (the record does not exist) is
                    // not shown to the user; any other failure message is toasted.
                    if(msg!="咨询记录不存在"){
                        view.showErrorToast(msg)
                    }
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }

            })

    }

}
