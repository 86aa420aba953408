/*
 * Drives the earnest-money screen: two reads fetch the user's asset figures into different view
 * callbacks, and payDeposit asks the server to pay the deposit. The server's reply decides the
 * next step. A BALANCE reply is reported at once. A WECHAT reply is turned into a PayReq and
 * handed to the WeChat SDK. An ALIPAY reply's order string goes to the Alipay SDK inside an
 * Observable whose outcome reaches AlipayResultObserver. Every request sends the device token both
 * in the params map and as a separate argument, along with headToken, and is bound to the
 * lifecycle.
 */
package app.mine.presenter

import android.app.Activity
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.network.exception.ApiException
import app.rx.SchedulerTransformer
import app.util.LogUtils
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.bean.WeChatPayBean
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean
import app.mine.contract.EarnestMoneyContact
import com.quanevan.qingshuomentor.module.mine.order.bean.PayForOrderBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class EarnestMoneyPresenter : EarnestMoneyContact.Presenter() {

    /**
     * Fetches asset data for showAssetDetail. onFinish only hides the loading dialog, which this
     * method never shows itself.
     */
    override fun loadAsset() {
        val params: MutableMap<String, Any> = HashMap()
        val deviceTokenJson: String = App.deviceTokenJson
        params["token"] = deviceTokenJson
        RetrofitClient.getApiCompat()
            .getMineAsset(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<MineAssetBean>(view) {
                override fun onSuccess(data: MineAssetBean, msg: String) {
                    view.showAssetDetail(data)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }

            })
    }

    /**
     * Uses the same request shape as loadAsset, but calls getDeposit and hands the result to
     * showAsset instead.
     */
    override fun loadDeposit() {
        val params: MutableMap<String, Any> = HashMap()
        val deviceTokenJson: String = App.deviceTokenJson
        params["token"] = deviceTokenJson
        RetrofitClient.getApiCompat()
            .getDeposit(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<MineAssetBean>(view) {
                override fun onSuccess(data: MineAssetBean, msg: String) {
                    view.showAsset(data)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }

            })
    }

    /**
     * 调用交易的接口
     */
    override fun payDeposit(payType: Int, usedBalance: Boolean) {
        view.showLoadingDialog(null)
        val params: MutableMap<String, Any> = HashMap()
        val deviceTokenJson: String = App.deviceTokenJson
        params["token"] = deviceTokenJson
        // BALANCE is the fallback: payType 1 maps to WECHAT, 2 maps to ALIPAY, and any other
        // value, such as 0 or 3, stays BALANCE.
        var payChannel = "BALANCE"
        when (payType) {
            1 -> {
                payChannel = "WECHAT"
            }
            2 -> {
                payChannel = "ALIPAY"
            }
        }
        params["payChannelEnum"] = payChannel
        // useBalance is sent alongside the channel for every payType, including BALANCE.
        params["useBalance"] = usedBalance
        params["clientType"] = "ANDROID"
        RetrofitClient.getApiCompat()
            .payDeposit(params, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<PayForOrderBean>(view) {
                override fun onSuccess(data1: PayForOrderBean, msg: String) {
                    // The reply's payChannelEnum picks the branch, not the requested payType. A
                    // BALANCE reply ends here without reading data1.data at all.
                    if (data1.payChannelEnum == "BALANCE") {
                        view.showDepositSuccess()
                        return
                    }
                    val data = data1.data
                    val orderInfo = data.orderString
                    val payChannelEnum = data1.payChannelEnum
                    // A reply channel other than WECHAT or ALIPAY does nothing further in this
                    // method.
                    if (payChannelEnum == "WECHAT") {
                        // The PayReq fields are copied one to one from the server's reply. The
                        // outcome of sendReq is not observed in this class.
                        val api: IWXAPI =
                            WXAPIFactory.createWXAPI(view.context, data.appId)
                        val request = PayReq()
                        request.appId = data.appId
                        request.partnerId = data.partnerId
                        request.prepayId = data.prepayId
                        request.packageValue = data.packageValue
                        request.nonceStr = data.nonceStr
                        request.timeStamp = data.timeStamp
                        request.sign = data.sign
                        val wechatBean = WeChatPayBean()
                        val payData = WeChatPayBean.PayData()
                        // extData holds a WeChatPayBean tagged wechat_pay_tag_balance. Its json
                        // field is a PayData with size 1, so serialisation happens twice: first
                        // PayData into the bean's json, then the bean into extData.
                        payData.size = 1
                        wechatBean.tag = "wechat_pay_tag_balance"
                        wechatBean.json = Gson().toJson(payData)
                        request.extData = Gson().toJson(wechatBean)
                        api.sendReq(request)
                    } else if (payChannelEnum == "ALIPAY") {
                        // payV2 returns its result map synchronously, so payWithAlipay runs inside
                        // the Observable's subscribe. The thread it runs on comes from
                        // SchedulerTransformer's scheduling, not from this method.
                        Observable.create(ObservableOnSubscribe<Boolean> {
                            payWithAlipay(orderInfo, this@EarnestMoneyPresenter, it)
                        }).compose(SchedulerTransformer())
                            .compose(bindLifecycle())
                            .subscribe(
                                AlipayResultObserver(
                                    this@EarnestMoneyPresenter
                                )
                            )
                    }
                }

                override fun onFailure(throwable: Throwable?, msg: String?) {
                    view.showToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    /**
     * Maps the SDK result onto the emitter. A resultStatus of 9000 emits true and then completes,
     * and 6001 emits false and then completes. Any other or missing status fails with an
     * ApiException carrying the memo text. The view's context must be an Activity for the PayTask
     * cast to succeed.
     */
    private fun payWithAlipay(
        orderInfo: String,
        presenter: EarnestMoneyPresenter,
        it: ObservableEmitter<Boolean>
    ) {
        LogUtils.errorTag("tags---->order String", orderInfo)
        val alipay = PayTask(presenter.view.context as Activity)
        val result: Map<String, String> = alipay.payV2(orderInfo, true)
        val msg: String? = result["memo"]
        val status: String? = result["resultStatus"]
        when (status) {
            "9000" -> {
                it.onNext(true)
                it.onComplete()
            }
            "6001" -> {
                it.onNext(false)
                it.onComplete()
            }
            else -> {
                it.onError(ApiException(msg))
            }
        }
    }

    /**
     * Receives the Alipay outcome. True shows the deposit success, false (from 6001) is ignored
     * with no message, and an error shows its message as an error toast.
     */
    private class AlipayResultObserver(val presenter: EarnestMoneyPresenter) :
        Observer<Boolean> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(it: Boolean) {
            handleResult(it)
        }

        private fun handleResult(success: Boolean) {
            if (success)
                presenter.view.showDepositSuccess()
        }

        override fun onError(e: Throwable) {
            presenter.view.showErrorToast(e.message)
        }
        override fun onComplete() {}
    }

}
