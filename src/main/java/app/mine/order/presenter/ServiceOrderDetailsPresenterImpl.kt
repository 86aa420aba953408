/*
 * Drives the service order details screen. Most methods put an order id (or user number) into a
 * parameter map, call the compat API with the device and head tokens, bind the call to the
 * lifecycle, and send the result to a view method or a Callback. queryCallStatus and timerStart
 * form a polling loop: each status query, when it finishes, arms a 10 s one-shot timer whose tick
 * queries again, and cancelCountDown disposes the pending timer. downTime runs a once-per-second
 * refund countdown held in refundCountDownDisposable, which cancelTimer stops. getUserData caches
 * an IM status pair for each account and drops any lookup still in flight before it starts a new
 * one.
 */
package app.mine.order.presenter

import android.annotation.SuppressLint
import android.util.ArrayMap
import androidx.core.util.Pair
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.bean.MentorDetailBean
import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean
import com.quanevan.qingshuomentor.module.mine.order.bean.AgreementBean
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsBean
import com.quanevan.qingshuomentor.module.mine.order.bean.PhoneRecord
import com.quanevan.qingshuomentor.module.mine.order.bean.QueryCallStatusBean
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.analytics.AppEventBus
import app.call.state.ImUtils
import com.quanevan.qingshuomentor.base.Callback
import app.mine.order.contacts.ServiceOrderDetailsContacts
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.network.exception.ApiException
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer
import app.util.TimeUtils
import app.util.LogUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ServiceOrderDetailsPresenterImpl : ServiceOrderDetailsContacts.Presenter() {

	/**
	 * Sends orderId as consultationId and passes only the contract field of the reply to
	 * showAgreement; onFinish hides the loading dialog.
	 */
	override fun getOrderAgreement(orderId: Long) {
		val params: MutableMap<String, Any?> = HashMap()
		params["consultationId"] = orderId
		RetrofitClient.getApiCompat()
				.getOrderAgreement(params, App.deviceTokenJson, App.headToken)
				.compose(DelayTransformer())
				.compose(bindLifecycle())
				.subscribe(object : CompatResponseObserver<AgreementBean>() {
					override fun onSuccess(bean: AgreementBean, msg: String) {
						val contract = bean.contract
						view.showAgreement(contract)
					}

					override fun onFailure(e: Throwable, msg: String) {
						view.showErrorToast(msg)
					}

					override fun onFinish() {
						view.hideLoadingDialog()
					}
				})
	}

	/**
	 * Failures are ignored here, so the view keeps whatever call count it showed before.
	 */
	fun getCallCount(orderId: Long) {
		val params: MutableMap<String, Any?> = HashMap()
		params["consultationId"] = orderId
		RetrofitClient.getApiCompat()
				.getPhoneRecord(params, App.deviceTokenJson, App.headToken)
				.compose(DelayTransformer())
				.compose(bindLifecycle())
				.subscribe(object : CompatResponseObserver<PhoneRecord>() {
					override fun onSuccess(bean: PhoneRecord, msg: String) {
						view.showCallCount(bean.totalCount)
					}

					override fun onFailure(e: Throwable, msg: String) {
					}

					override fun onFinish() {}
				})
	}

	/**
	 * One step of the call-status poll. onFinish always calls timerStart, so polling goes on after
	 * failures as well as after successes.
	 */
	override fun queryCallStatus(orderId: String) {
		val params: MutableMap<String, Any> = HashMap()
		params["consultationId"] = orderId
		RetrofitClient.getApiCompat()
				.queryCallStatus(params, App.deviceTokenJson, App.headToken)
				.compose(DelayTransformer())
				.compose(bindLifecycle())
				.subscribe(object : CompatResponseObserver<QueryCallStatusBean?>() {
					override fun onSuccess(bean: QueryCallStatusBean?, msg: String) {
						// A null bean leaves the in-call state as it is and shows the server
						// message instead.
						if (bean != null) {
							//通知记录是否在对方通话
							view.showInCall(bean.isInCall)
						} else {
							view.showToast(msg)
						}
					}

					override fun onFailure(e: Throwable, msg: String) {
						// A failed query is shown to the view as not in a call.
						view.showInCall(false)
					}

					override fun onFinish() {
						// Re-arms the poll, giving the cycle query → 10 s wait → query.
						timerStart(orderId)
					}
				})
	}

	override fun getOrderDetailsInfo(orderId: String) {
		val params: MutableMap<String, Any> = HashMap()
		params["consultationId"] = orderId
		RetrofitClient.getApiCompat()
				.getServiceOrderDetails(params, App.deviceTokenJson, App.headToken)
				.compose(DelayTransformer())
				.compose(bindLifecycle())
				.subscribe(object : CompatResponseObserver<OrderDetailsBean?>() {
					override fun onSuccess(bean: OrderDetailsBean?, msg: String) {
						if (bean == null) return
						view.showServiceOrderDetails(bean)
					}

					override fun onFailure(e: Throwable, msg: String) {
						view.showErrorToast(msg)
					}

					override fun onFinish() {
						view.hideLoadingDialog()
					}
				})
	}

	///////////////////////////////////////////////////////////////////////////
	// RxJava定时器
	///////////////////////////////////////////////////////////////////////////
	private var mDisposable: Disposable? = null
	/**
	 * Observable.timer emits 0 once after COUNT_DOWN_INTERVAL_MS and then completes, observed on
	 * the main thread. It is not composed with bindLifecycle, so cancelCountDown is the way to
	 * stop it early.
	 */
	private fun timerStart(orderId: String) {
		Observable.timer(COUNT_DOWN_INTERVAL_MS, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : Observer<Long> {
					override fun onSubscribe(disposable: Disposable) {
						// Each new timer overwrites this field, so only the latest timer can be
						// cancelled.
						mDisposable = disposable
					}

					override fun onNext(number: Long) {
						// Starts the next query, and that query's onFinish arms the next timer.
						queryCallStatus(orderId)
						LogUtils.errorTag(TAG,"计时 onNext number - >$number")
					}

					override fun onError(e: Throwable) {
						LogUtils.errorTag(TAG,"计时 onError number - >$e")
						cancelCountDown()
					}

					override fun onComplete() {
						// Disposing the completed timer makes a later cancelCountDown call do
						// nothing.
						cancelCountDown()
						LogUtils.errorTag(TAG,"计时 onComplete number - >")
					}
				})
	}

	/**
	 * Does nothing when no timer was started or the last one is already disposed.
	 */
	fun cancelCountDown() {
		if (mDisposable != null && !mDisposable!!.isDisposed) {
			mDisposable!!.dispose()
			LogUtils.errorTag(TAG,"====Rx定时器取消======")
		}
	}

	/**
	 * Sends fixed fromVersion and type values with the target number. It uses SchedulerTransformer
	 * rather than DelayTransformer, builds the observer with view, and overrides only success,
	 * which passes the AgoraBean to callback.
	 */
	override fun getVoiceChannel(userQingshuoNo: String, callback: Callback<AgoraBean>) {
		val params: MutableMap<String, Any?> = HashMap()
		params["fromVersion"] = 110
		params["toQingshuoNo"] = userQingshuoNo
		params["type"] = 0
		RetrofitClient.getApiCompat()
				.getVoiceChannel(params, App.deviceTokenJson, App.headToken)
				.compose(SchedulerTransformer())
				.compose(bindLifecycle())
				.subscribe(object : CompatResponseObserver<AgoraBean>(view) {
					override fun onSuccess(bean: AgoraBean, msg: String) {
						callback.call(bean)
					}

					override fun onFinish() {}
				})
	}

	/**
	 * Asks the server to place a phone call for this consultation. On success, the view shows that
	 * the call was placed.
	 */
	override fun callNowPhone(id: Long) {
		val params: MutableMap<String, Any?> = HashMap()
		params["consultationId"] = id
		RetrofitClient.getApiCompat()
				.callNowPhone(params, App.deviceTokenJson, App.headToken)
				.compose(DelayTransformer())
				.compose(bindLifecycle())
				.subscribe(object : CompatResponseObserver<Any?>() {
					override fun onSuccess(bean: Any?, msg: String) {
						//显示呼叫完成
						view.showCallPlaced()
					}

					override fun onFailure(e: Throwable, msg: String?) {
						// With no server message, a fixed text is shown instead.
						if (msg != null) {
							view.showErrorToast(msg)
						} else {
							view.showErrorToast("对方暂未绑定手机号")
						}
					}

					override fun onFinish() {
						view.hideLoadingDialog()
					}
				})
	}

	//IM状态判定
	private val userAccountMap: ArrayMap<String, Pair<String, Int>> = ArrayMap()
	/**
	 * Holds the getUserData subscription that is currently running, so a newer request can cancel
	 * it.
	 */
	private var mCountDownDisposable: Disposable? = null
	/**
	 * A cache hit answers synchronously with no request. Otherwise any earlier lookup is disposed,
	 * so only the latest account's result reaches its callback, and V2TIMManager.getUsersInfo is
	 * wrapped in an Observable.
	 */
	@SuppressLint("CheckResult")
	override fun getUserData(imAccount: String, callback: Callback<Pair<String, Int>>) {
		val cached = userAccountMap[imAccount]
		if (cached != null) {
			callback.call(cached)
			return
		}

		//如果在请求的就取消了
		if (mCountDownDisposable != null && !mCountDownDisposable!!.isDisposed) {
			// The cancelled request's callback will never fire.
			mCountDownDisposable!!.dispose()
		}

		Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Pair<String, Int>> ->
			//创建获取用户信息的账号集合
			val imUserAccountList: MutableList<String> = ArrayList(2)
			imUserAccountList.add(imAccount)
			V2TIMManager.getInstance().getUsersInfo(imUserAccountList, object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
				override fun onSuccess(resultList: List<V2TIMUserFullInfo>) {
					// A result that arrives after disposal is dropped and is not cached.
					if (emitter.isDisposed) return
					// An empty result list becomes an ApiException, which the subscriber shows as
					// an error toast.
					if (resultList.isEmpty()) return emitter.onError(ApiException("聊天服务器异常"))

					// The status pair is parsed from the first user's selfSignature.
					var selfStatus = ImUtils.parseUserKey(resultList[0].selfSignature)
					if (selfStatus == null) {
						// When parsing fails, the default ("-1", 1) is used. It is cached as well,
						// so that account is not queried again.
						selfStatus = Pair("-1", 1)
					}
					// The cache is written before emitting. No shown code removes entries, so a
					// status stays fixed for this presenter's lifetime.
					userAccountMap[imAccount] = selfStatus
					emitter.onNext(selfStatus)
					emitter.onComplete()
				}

				override fun onError(error: Int, errorInfo: String) {
					LogUtils.errorTag("getUsersProfile_onError", error, errorInfo)
					// The error is logged even when the emitter is already disposed.
					if (emitter.isDisposed) return

					emitter.onError(ApiException("聊天服务器异常"))
				}
			})
		})
				.compose(bindLifecycle())
				.doOnSubscribe { disposable: Disposable? -> mCountDownDisposable = disposable }
				.subscribe({ result: Pair<String, Int> -> callback.call(result) }
				) { error: Throwable -> view.showErrorToast(error.message) }
	}

	/**
	 * On success, the entered text goes to showEvaluateReply, so the view can show the reply
	 * without reloading the order.
	 */
	override fun evaluateReplyUser(id: Int, inputValue: String) {
		val params: MutableMap<String, Any?> = HashMap()
		params["evaluateId"] = id
		params["content"] = inputValue
		RetrofitClient.getApiCompat()
				.evaluateReplyUser(params, App.deviceTokenJson, App.headToken)
				.compose(DelayTransformer())
				.compose(bindLifecycle())
				.subscribe(object : CompatResponseObserver<Any?>() {
					override fun onSuccess(bean: Any?, msg: String) {
						view.showToast("回复成功！")
						view.showEvaluateReply(inputValue)
					}

					override fun onFailure(e: Throwable, msg: String) {
						view.showErrorToast(msg)
					}

					override fun onFinish() {
						view.hideLoadingDialog()
					}
				})
	}

	/**
	 * On success, the order details are reloaded with the same id as a string, and a tag is posted
	 * on AppEventBus so other order screens can refresh.
	 */
	override fun confirmOrder(id: Long) {
		val params: MutableMap<String, Any> = HashMap()
		params["consultationId"] = id
		RetrofitClient.getApiCompat()
				.confirmOrder(params, App.deviceTokenJson, App.headToken)
				.compose(DelayTransformer())
				.compose(bindLifecycle())
				.subscribe(object : CompatResponseObserver<Any?>() {
					override fun onSuccess(bean: Any?, msg: String) {
						view.showToast("订单确认成功!")
						getOrderDetailsInfo(id.toString())
						AppEventBus.postTag("mine_order_refresh_confirm_order")
					}

					override fun onFailure(e: Throwable, msg: String) {
						view.showErrorToast(msg)
					}

					override fun onFinish() {
						view.hideLoadingDialog()
					}
				})
	}


	/**
	 * Disposes any running countdown first. intervalRange emits 1..time, one value per second,
	 * starting after 1 s; for example, time = 3 shows 2, 1 and then 0 remaining, and the flag is
	 * true only on the last tick. A time of 0 emits nothing, and a negative time makes
	 * intervalRange throw.
	 */
	fun downTime(time: Int) {
		if (refundCountDownDisposable != null && !refundCountDownDisposable!!.isDisposed) {
			refundCountDownDisposable!!.dispose()
		}
		Observable.intervalRange(1, time.toLong(), 1, 1, TimeUnit.SECONDS)
				.compose(SchedulerTransformer())
				.compose(bindLifecycle())
				.subscribe(object : Observer<Long> {
					override fun onSubscribe(d: Disposable) {
						refundCountDownDisposable = d
					}

					override fun onNext(value: Long) {

						// Remaining seconds are time - value; the Long is converted to Int through
						// a string.
						view.showRefundCountDown("还剩 " + TimeUtils.formatDurationChinese(
								(time - value).toString().toInt()) + " 系统将自动退款", time.toLong() == value)
					}

					override fun onError(e: Throwable) {}
					override fun onComplete() {}
				})
	}

	/**
	 * Shared by downTime and cancelTimer.
	 */
	private var refundCountDownDisposable: Disposable? = null
	/**
	 * Disposing an already disposed subscription does nothing in RxJava.
	 */
	fun cancelTimer() {
		if (refundCountDownDisposable != null) {
			refundCountDownDisposable!!.dispose()
		}
	}

	/**
	 * Only an online value of 2 is reported as true; every other value gives false.
	 */
	override fun getUserOnline(id: Long, callback: Callback<Boolean>) {
		val params: MutableMap<String, Any> = HashMap()
		params["userId"] = id
		RetrofitClient.getApiCompat()
				.getUserOnLine(params, App.deviceTokenJson, App.headToken)
				.compose(SchedulerTransformer())
				.compose(bindLifecycle())
				.subscribe(object : CompatResponseObserver<MentorDetailBean>(view) {
					override fun onSuccess(bean: MentorDetailBean, msg: String) {
						callback.call(bean.online == 2)
					}

					override fun onFinish() {
						view.hideLoadingDialog()
					}
				})
	}

	companion object {
		private const val TAG = "ServiceOrderDetailsPresenterImpl"
		/**
		 * 10 × 1000 = 10 000 ms between the end of one call-status query and the start of the
		 * next.
		 */
		private const val COUNT_DOWN_INTERVAL_MS = 10 * 1000L
	}

}
