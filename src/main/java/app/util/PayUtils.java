/*
 * Starts a balance recharge: it sends the amount, payment method and client type to the server's
 * recharge endpoint, then passes the returned order data to the WeChat Pay SDK or to Alipay,
 * depending on payWay. For WeChat it fills a PayReq from the server's fields, attaches a tagged
 * JSON description of the purchase, and only sends the request. For Alipay, the payV2 call runs
 * inside an Observable composed with SchedulerTransformer. The mapped result then drives an event
 * post, the optional callback and a toast.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.RechargeBean;
import com.quanevan.qingshuomentor.module.bean.WeChatPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.analytics.AppEventBus;
import app.core.callback.Callback2;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.network.exception.ApiException;
import app.rx.SchedulerTransformer;
import app.ui.toast.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class PayUtils {

    /**
     * callback may be null and is called only on the Alipay success path; money is sent as given
     * and, for WeChat, must also parse as a double.
     */
    public static  void pay(Context context, String money, int payWay, Callback2<Pair<Boolean, String>> callback){
        final Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("payWay", payWay);
        map.put("clientType", "ANDROID");
        RetrofitClient.getApiCompat()
                .rechargeBalance(map, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .subscribe(new CompatResponseObserver<RechargeBean>() {
                    @Override
                    public void onSuccess(RechargeBean data, String tag) {
                        // payWay 0 means WeChat and 1 means Alipay; any other value does nothing
                        // with the server's reply.
                        switch (payWay) {
                            // WeChat Pay
                            case 0: {
                                final RechargeBean.PayForData wxData = data.getData();
                                IWXAPI api = WXAPIFactory.createWXAPI(context,wxData.getAppId());
                                PayReq request = new PayReq();
                                request.appId = wxData.getAppId();
                                request.partnerId = wxData.getPartnerId();
                                request.prepayId = wxData.getPrepayId();
                                request.packageValue = wxData.getPackageValue();
                                request.nonceStr = wxData.getNonceStr();
                                request.timeStamp = wxData.getTimeStamp();
                                request.sign = wxData.getSign();
                                // extData holds nested JSON, because the bean's json field is
                                // itself a JSON string of PayData; for example, money "30" gives
                                // size 1, unitPrice 30.0 and totalPrice 30.0 under the tag
                                // "wechat_pay_tag_balance".
                                Gson gson = new Gson();
                                WeChatPayBean weChatPayBean = new WeChatPayBean();
                                WeChatPayBean.PayData payData = new WeChatPayBean.PayData();
                                payData.setSize(1);
                                payData.setTotalPrice(Double.parseDouble(money));
                                payData.setUnitPrice(Double.parseDouble(money));
                                weChatPayBean.setTag("wechat_pay_tag_balance");
                                weChatPayBean.setJson(gson.toJson(payData));

                                request.extData = gson.toJson(weChatPayBean);


                                // sendReq only hands the request to the WeChat client; no result
                                // comes back through this method or the callback.
                                api.sendReq(request);
                            }
                            break;

                            // Alipay
                            case 1: {
                                // payV2 waits for the user to finish in Alipay before returning,
                                // so it runs in subscribe; context is cast to Activity, so a
                                // non-Activity context throws ClassCastException here.
                                Observable.create(new ObservableOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(@NotNull final ObservableEmitter<Boolean> emitter) {
                                        final RechargeBean.PayForData stripData = data.getData();
                                        Map<String, String> result = new PayTask((Activity) context)
                                                .payV2(stripData.getOrderString(), true);
                                        final String memo = result.get("memo");
                                        // Only "9000" emits true and only "6001" emits false, each
                                        // followed by completion; any other status becomes an
                                        // error carrying the memo text.
                                        switch (result.get("resultStatus")) {
                                            case "9000":
                                                emitter.onNext(true);
                                                emitter.onComplete();
                                                return;

                                            case "6001":
                                                emitter.onNext(false);
                                                emitter.onComplete();
                                                return;

                                            default:
                                                emitter.onError(new ApiException(memo));
                                        }
                                    }
                                })
                                        .compose(new SchedulerTransformer<>())
                                        .subscribe(new Observer<Boolean>() {
                                            @Override
                                            public void onSubscribe(@NotNull Disposable d) {

                                            }

                                            @Override
                                            public void onNext(@NotNull Boolean aBoolean) {
                                                // A false value, from the "6001" branch, does
                                                // nothing: no toast, no event and no callback.
                                                if (aBoolean) {
                                                    // On success the "refresh_mine_asset" tag is posted
                                                    // first, then the callback gets (true, money) and a
                                                    // toast shows the amount.
                                                    AppEventBus.postTag("refresh_mine_asset");
                                                    if (null != callback) {
                                                        callback.call(new Pair<>(true, money));
                                                    }
                                                    ToastHelper.getInstance().show("您已成功充值 " + money + " 元！");
                                                }
                                            }

                                            @Override
                                            public void onError(@NotNull Throwable e) {
                                                // Every error, including the ApiException built from
                                                // memo, only shows its message; the callback is not
                                                // told about the failure.
                                                ToastHelper.getInstance().show(e.getMessage());
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }
                            break;

                            default:
                        }
                    }

                    // Nothing runs when the recharge request finishes, whether it succeeded or
                    // failed.
                    @Override
                    public void onFinish() {

                    }
                });

    }

}
