/*
 * Each method builds a parameter map, sends one compat API request through SchedulerTransformer,
 * binds it to the presenter lifecycle and hands the result either to the view or to a callback
 * from the caller. The presenter has no fields of its own, so the methods share no state here and
 * need no call order. loadVoiceChannel, loadCouponInfo and saveSwitchStatus report through their
 * callback, while loadTalkCount and loadServiceSetUp push results straight to the view.
 */
package app.chat.call;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
import com.quanevan.qingshuomentor.module.chat.bean.CouponBean;

import app.chat.contract.UserChatContract;
import app.core.callback.Callback2;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the client chat screen. It loads the talk count, service setup, voice channel
 * and coupon info, and saves the switch settings, all through the compat API with the device and
 * head tokens.
 */
public class UserChatPresenter extends UserChatContract.Presenter {

    @Override
    public void loadTalkCount(long userId) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The device token goes both into the body map and into the request arguments.
        map.put("token", App.deviceTokenJson);
        RetrofitClient.getApiCompat().getUserTalkCount(map, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Integer>(view) {

                    @Override
                    public void onSuccess(Integer talkCount, String msg) {

                        view.setFreeTalkCount(talkCount);

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    @Override
    public void loadServiceSetUp() {
        RetrofitClient.getApiCompat().serviceSetUp(App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<ServiceSetUpBean>() {
                    @Override
                    public void onSuccess(ServiceSetUpBean setUpBean, String msg) {

                        view.showServiceSetUp(setUpBean);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void loadVoiceChannel(long qingshuoNo, Callback2<Integer> callback) {

        Map<String, Object> map = new HashMap<>();
        // Fixed fields fromVersion 110 and type 0, the same as the custom presenter's request, but
        // this one calls getVoiceChannel.
        map.put("fromVersion", 110);
        map.put("toQingshuoNo", qingshuoNo);
        map.put("type", 0);

        RetrofitClient.getApiCompat().getVoiceChannel(map, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<AgoraBean>(view) {
                    @Override
                    public void onSuccess(AgoraBean agoraBean, String msg) {
                        // Only the channel number reaches the callback; on failure the callback is
                        // not called and the server message is shown as a toast.
                        callback.call(agoraBean.getChannel());
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {

                        view.showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        // The loading dialog is hidden in onFinish rather than in each outcome
                        // branch.
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void loadCouponInfo(String qingshuoNo, Callback2<CouponBean> callback) {

        Map<String, Object> map = new HashMap<>();
        // The number arrives as a String and is sent under userId, with a fixed type of 2.
        map.put("type", 2);
        map.put("userId", qingshuoNo);
        RetrofitClient.getApiCompat().getCouponInfo(map, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<CouponBean>(view) {
                    @Override
                    public void onSuccess(CouponBean couponBean, String msg) {
                        // The whole CouponBean goes to the callback; a failure shows a toast and
                        // leaves the callback uncalled.
                        callback.call(couponBean);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {

                        view.showToast(msg);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoadingDialog();
                    }
                });
    }

    public void saveSwitchStatus(Callback2<Boolean> callback2) {

        Map<String, Object> params = new HashMap<>();
        // Both switches are always sent as 1; this method cannot turn them off.
        params.put("consultationSwitch", 1);
        params.put("pouroutSwitch", 1);

        RetrofitClient.getApiCompat().setSwitchStatus(params, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onFailure(Throwable throwable, String msg) {
                        // The callback is the only outcome signal: false on failure, true on
                        // success, with no toast either way.
                        callback2.call(false);
                    }

                    @Override
                    public void onSuccess(Object o, String msg) {
                        callback2.call(true);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
