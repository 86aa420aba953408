/*
 * Resolves an IM account id into a parsed user key pair through the Tencent IM SDK, caching each
 * result per account id, and loads the free talk count and a voice channel through the compat HTTP
 * API. fetchUserInfo wraps the SDK callback in an Observable so it can be tied to the presenter
 * lifecycle and cancelled. The disposable field holds the latest uncached fetch, so a new call
 * drops the previous one. Cached pairs reach the callback synchronously; fetched ones arrive after
 * the SDK answers, and failures appear as an error toast instead of a callback.
 */
package app.chat.call;

import android.annotation.SuppressLint;
import android.util.ArrayMap;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.call.state.ImUtils;
import app.chat.contract.FaceCustomChatContract;
import app.core.callback.Callback2;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.network.exception.ApiException;
import app.rx.SchedulerTransformer;
import app.util.LogUtils;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FaceCustomChatPresenter extends FaceCustomChatContract.Presenter {

    public static final String TAG = "FaceCustomChatFragment";
    /**
     * Subscription of the most recent uncached fetchUserInfo call, stored in doOnSubscribe and
     * disposed when the next uncached fetch starts, so only the newest request delivers a result.
     */
    public Disposable disposable;


    /**
     * Maps the IM account id passed to fetchUserInfo to the pair parsed for it; written only on a
     * successful SDK lookup and never evicted here.
     */
    public ArrayMap<String, Pair<String, Integer>> userInfoCache = new ArrayMap<>();

    @SuppressLint("CheckResult")
    @Override
    public void fetchUserInfo(String userId, Callback2<Pair<String, Integer>> callback) {

        // 查找缓存，直接用缓存
        Pair<String, Integer> userInfo = userInfoCache.get(userId);
        // With a null callback, a cached entry is skipped and the lookup below still runs.
        if (userInfo != null && callback != null) {
            callback.call(userInfo);
            return;
        }

        // 若有需要的话，取消重新获取用户信息的任务
        if (disposable != null && !disposable.isDisposed()) {
            // Disposing the earlier fetch makes its emitter report isDisposed, so a late SDK
            // answer neither writes the cache nor reaches the old callback.
            disposable.dispose();
        }

        Observable.create((ObservableOnSubscribe<Pair<String, Integer>>) emitter -> {
            List<String> userIds = new ArrayList<>(2);
            userIds.add(userId);
            V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                    if (emitter.isDisposed())
                        return;

                    // An empty result list is treated as a failure and ends in the error toast,
                    // not in a callback.
                    if (v2TIMUserFullInfos.isEmpty()) {
                        emitter.onError(new ApiException("聊天服务器异常"));
                        return;
                    }
                    // The returned user ID gets a fixed "-4" suffix before parsing; if parsing
                    // yields null, the pair ("-1", 1) is used so the callback still receives a
                    // value.
                    Pair<String, Integer> resultUserInfo = ImUtils.parseUserKey(v2TIMUserFullInfos.get(0).getUserID() + "-4");
                    if (resultUserInfo == null) {
                        resultUserInfo = new Pair<>("-1", 1);
                    }

                    LogUtils.errorTag(TAG, "getUsersProfile_onSuccess", "UserImAccount: " + userId, "UserId: " + resultUserInfo.first);
                    // The cache is written before emitting, so a call for the same account id made
                    // from inside the callback already hits the cache.
                    userInfoCache.put(userId, resultUserInfo);
                    emitter.onNext(resultUserInfo);
                    emitter.onComplete();

                }

                @Override
                public void onError(int code, String desc) {
                    LogUtils.errorTag(TAG, "getUsersProfile_onError", code, desc);

                    // Logging comes before the disposed check, so failures of superseded requests
                    // are still logged.
                    if (emitter.isDisposed())
                        return;

                    emitter.onError(new ApiException("聊天服务器异常"));
                }
            });
        })
                .compose(bindLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        FaceCustomChatPresenter.this.disposable = disposable;
                    }
                })
                .subscribe(new Consumer<Pair<String, Integer>>() {
                    @Override
                    public void accept(Pair<String, Integer> userInfo) throws Exception {
                        if (callback != null) {
                            callback.call(userInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the exception message is shown; the callback is not called on
                        // failure.
                        view.showErrorToast(throwable.getMessage());
                    }
                });


    }

    @Override
    public void loadTalkCount(long userId) {

        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("token", App.deviceTokenJson);
        // The device token is sent both as a map field and as a request argument next to the head
        // token.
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

    public void loadVoiceChannel(long toQingshuoNo, Callback2<Integer> callback2) {

        Map<String, Object> map = new HashMap<>();
        // Fixed request fields fromVersion 110 and type 0; only the target number comes from the
        // argument.
        map.put("fromVersion", 110);
        map.put("toQingshuoNo", toQingshuoNo);
        map.put("type", 0);

        RetrofitClient.getApiCompat().getVoiceChannelCustomer(map, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<AgoraBean>(view) {
                    @Override
                    public void onSuccess(AgoraBean agoraBean, String msg) {
                        // Only the channel from the returned AgoraBean reaches the callback; a
                        // failure shows the server message and leaves the callback uncalled.
                        callback2.call(agoraBean.getChannel());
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
}
