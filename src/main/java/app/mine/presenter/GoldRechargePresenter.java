/*
 * Creates a gold recharge order on the server, then launches the payment SDK named by payWay with
 * the returned order data. A payWay of 0 builds a WeChat PayReq from getters on the RechargeBean
 * itself and sends it without waiting for a result. A payWay of 1 runs the Alipay PayTask inside
 * an RxJava Observable; a confirmed payment posts an asset refresh event and shows the amount. The
 * loading dialog covers only the server request.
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
import app.mine.contract.RechargeAmountContract;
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

public class GoldRechargePresenter extends RechargeAmountContract.Presenter {

    /**
     * money is posted as is and later copied into the price fields; payWay 0 and 1 start a
     * payment, and any other value ends after the order request with nothing further shown.
     */
    @Override
    public void submitRecharge(final double money, final int payWay) {

        this.view.showLoadingDialog(null);

        Map<String, Object> params = new HashMap<>();
        params.put("money", money);
        params.put("payWay", payWay);
        // clientType is always ANDROID; the tokens go as separate arguments to rechargeGold, not
        // in this map.
        params.put("clientType", "ANDROID");

        RetrofitClient.getApiCompat()
                .rechargeGold( params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<RechargeBean>(this.view) {

                    @Override
                    public void onFinish() {
                        // Hides the dialog from the start of submitRecharge; it does not wait for
                        // the payment that onSuccess may start.
                        view.hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(final RechargeBean rechargeBean, String message) {

                        switch (payWay) {
                            case 0:
                                // Here the WeChat fields come straight from rechargeBean getters
                                // such as getAppid and getPackageX, with no nested data object.
                                IWXAPI iwxapi = WXAPIFactory.createWXAPI(view.getContext(), rechargeBean.getAppid());
                                PayReq payReq = new PayReq();

                                payReq.appId = rechargeBean.getAppid();
                                payReq.partnerId = rechargeBean.getPartnerid();
                                payReq.prepayId= rechargeBean.getPrepayid();
                                payReq.packageValue = rechargeBean.getPackageX();
                                payReq.nonceStr=rechargeBean.getNoncestr();
                                payReq.timeStamp=rechargeBean.getTimestamp();
                                payReq.sign=rechargeBean.getSign();


                                // With money 12.5, PayData gets size 1, unit price 12.5 and total
                                // 12.5. That object becomes a JSON string inside WeChatPayBean,
                                // and the bean is serialized again into extData, so the prices
                                // appear as an escaped string within it.
                                Gson gson = new Gson();
                                WeChatPayBean weChatPayBean = new WeChatPayBean();
                                WeChatPayBean.PayData payData = new WeChatPayBean.PayData();
                                payData.setSize(1);
                                payData.setTotalPrice(money);
                                payData.setUnitPrice(money);
                                // The tag in extData is what separates this gold payment from
                                // other recharge kinds.
                                weChatPayBean.setTag("wechat_pay_tag_gold");
                                weChatPayBean.setJson(gson.toJson(payData));
                                payReq.extData = gson.toJson(weChatPayBean);

                                // The method returns after sending; nothing here posts an event or
                                // updates the view on this path.
                                iwxapi.sendReq(payReq);
                                break;
                            case 1:
                                // payV2 blocks until payment ends, so it is wrapped in
                                // Observable.create with its threads set by SchedulerTransformer,
                                // turning the result map into one Boolean or an error.
                                Observable.create(new ObservableOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<Boolean> emitter) {
                                        // The view's context is cast to Activity, so it must be
                                        // one.
                                        PayTask payTask = new PayTask((Activity) view.getContext());

                                        // The order string is read from rechargeBean directly and
                                        // passed as is.
                                        Map<String, String> result = payTask.payV2(rechargeBean.getOrderString(), true);
                                        // memo only becomes the ApiException message when the
                                        // status is neither 9000 nor 6001.
                                        String resultInfo = result.get("memo");
                                        String resultStatus = result.get("resultStatus");
                                        switch (resultStatus) {
                                            // 判断resultStatus 为9000则代表支付成功
                                            case "9000":
                                                emitter.onNext(true);
                                                emitter.onComplete();
                                                break;
                                            // 6001 emits false and completes; onNext drops false,
                                            // so no toast and no refresh follow.
                                            case "6001":
                                                emitter.onNext(false);
                                                emitter.onComplete();
                                                break;
                                            // Every other status ends the stream with an
                                            // ApiException, routed to onError below.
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

                                                // A true value is the only case that refreshes
                                                // assets and shows the amount.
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
