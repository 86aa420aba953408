/*
 * Creates a balance top-up order on the server, then hands the returned order data to a payment
 * SDK chosen by payWay. A payWay of 0 fills a WeChat PayReq and sends it, and its outcome is not
 * observed here. A payWay of 1 runs the Alipay PayTask inside an RxJava Observable and reports
 * success or error to the view. The loading dialog opened at the start belongs to the order
 * request only. Both the order request and the Alipay stream are composed with bindLifecycle
 * before subscribing.
 */
package app.mine.presenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.RechargeBean;
import com.quanevan.qingshuomentor.module.bean.WeChatPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.analytics.AppEventBus;
import app.mine.contract.BalanceRechargeContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.network.exception.ApiException;
import app.rx.SchedulerTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BalanceRechargePresenter extends BalanceRechargeContract.Presenter {

    /**
     * money is sent unchanged as a double and reused as both unit and total price. payWay picks
     * the SDK branch; any value other than 0 or 1 still creates the server order but starts no
     * payment.
     */
    @Override
    public void submitRecharge(final double money, final int payWay) {
        this.view.showLoadingDialog(null);

        Map<String, Object> params = new HashMap<>();
        params.put("money", money);
        params.put("payWay", payWay);
        // clientType is always the literal ANDROID; the device token JSON and header token from
        // App travel as separate call arguments, not in this map.
        params.put("clientType", "ANDROID");

        RetrofitClient.getApiCompat()
                .rechargeBalance( params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<RechargeBean>(this.view) {

                    @Override
                    public void onFinish() {
                        // Closes the dialog opened at the top of submitRecharge; it is tied to the
                        // order request, not to the payment step started in onSuccess.
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(final RechargeBean rechargeBean, String message) {

                        switch (payWay) {
                            case 0:
                                // In this flow the WeChat fields are read from
                                // rechargeBean.getData(), not from getters on the bean itself.
                                RechargeBean.PayForData data = rechargeBean.getData();
                                // The same server-supplied app id creates the API handle and fills
                                // payReq.appId.
                                IWXAPI iwxapi = WXAPIFactory.createWXAPI(view.getContext(), data.getAppId());
                                PayReq payReq = new PayReq();
                                payReq.appId = data.getAppId();
                                payReq.partnerId = data.getPartnerId();
                                payReq.prepayId= data.getPrepayId();
                                payReq.packageValue = data.getPackageValue();
                                payReq.nonceStr=data.getNonceStr();
                                payReq.timeStamp=data.getTimeStamp();
                                payReq.sign=data.getSign();

                                // extData carries a tag and a price description. With money 30.0,
                                // PayData holds size 1, unit price 30.0 and total price 30.0. Gson
                                // turns it into a JSON string stored in WeChatPayBean, which is
                                // then serialized again, so the price JSON sits inside extData as
                                // an escaped string.
                                Gson gson = new Gson();
                                WeChatPayBean weChatPayBean = new WeChatPayBean();
                                WeChatPayBean.PayData payData = new WeChatPayBean.PayData();
                                payData.setSize(1);
                                payData.setTotalPrice(money);
                                payData.setUnitPrice(money);
                                // This tag is the only part of extData that names the recharge
                                // kind.
                                weChatPayBean.setTag("wechat_pay_tag_balance");
                                weChatPayBean.setJson(gson.toJson(payData));
                                payReq.extData = gson.toJson(weChatPayBean);
                                // Only the request is sent; no result is read back in this method,
                                // so the view is not refreshed on this path.
                                iwxapi.sendReq(payReq);
                                break;
                            case 1:
                                // payV2 blocks until the payment flow returns, so it runs inside
                                // Observable.create, whose threads the SchedulerTransformer sets,
                                // and the outcome comes back as a Boolean or an error.
                                Observable.create(new ObservableOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Boolean> emitter) {

                                        RechargeBean.PayForData payData = rechargeBean.getData();

                                        // view.getContext() must be an Activity, because it is
                                        // cast here to build the PayTask.
                                        PayTask payTask = new PayTask((Activity) view.getContext());

                                        Map<String, String> result = payTask.payV2(payData.getOrderString(), true);
                                        // memo is used only as the error message in the default
                                        // case.
                                        String resultInfo = result.get("memo");
                                        String resultStatus = result.get("resultStatus");
                                        switch (resultStatus) {
                                            // 判断resultStatus 为9000则代表支付成功
                                            case "9000":
                                                emitter.onNext(true);
                                                emitter.onComplete();
                                                break;
                                            // 6001 emits false and completes; onNext ignores
                                            // false, so the user sees nothing on this status.
                                            case "6001":
                                                emitter.onNext(false);
                                                emitter.onComplete();
                                                break;
                                            // Any other status becomes an ApiException holding
                                            // memo, which onError below turns into a toast.
                                            default:
                                                emitter.onError(new ApiException(resultInfo));
                                                break;
                                        }
                                    }
                                }).compose(new SchedulerTransformer<>())
                                        .compose(bindLifecycle())
                                        .subscribe(new Observer<Boolean>() {

                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(Boolean aBoolean) {
                                                // Only a true value posts refresh_mine_asset and
                                                // shows the paid amount.
                                                if(aBoolean){
                                                    AppEventBus.postTag("refresh_mine_asset");
                                                    view.showRechargeAmount(money);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                                // Shows the memo from ApiException, or the message
                                                // of any other error.
                                                view.showErrorToast(t.getMessage());
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                                break;
                            default:
                                break;
                        }

                    }
                });
    }
}
