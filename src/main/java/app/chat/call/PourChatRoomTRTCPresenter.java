/*
 * Runs one side of a one-to-one call over Tencent IM: it logs in, loads the other party's profile,
 * sends call signalling messages and keeps the ringing and call-duration timers. retryCall picks
 * the role from config.isMaster(). The caller sends an invitation and cancels after
 * MAX_WAIT_SECONDS without an answer, while the callee rings and rejects after the same wait.
 * acceptCall stops that wait, startTimer counts call time into elapsedMillis, and hangUp sends
 * that duration in the end message. Every signalling message goes to the master IM account in
 * config together with sessionId, so those should be set through loadRoomInfo or retryCall and
 * through loadSelfInfo first. Call-end and refund reports go to the REST API, and their results
 * are ignored.
 */
package app.chat.call;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuomentor.module.chat.bean.TencentChatRoom;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.analytics.AppEventBus;
import app.call.state.UnreadCountStore;
import app.chat.contract.PourChatRoomTRTCContract;
import app.core.callback.Callback2;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.network.exception.ApiException;
import app.rx.DelayTransformer;
import app.rx.SchedulerTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PourChatRoomTRTCPresenter extends PourChatRoomTRTCContract.Presenter {

    /**
     * Set by loadRoomInfo and replaced by retryCall. rejectCall, cancelCall and hangUp skip their
     * messages while it is null.
     */
    public ChatRoomConfig config;
    /**
     * Stored by loadSelfInfo and passed to every sendToTIM call.
     */
    public String sessionId;
    /**
     * Holds the call-duration ticker from startTimer, so that a restart can dispose the old
     * ticker.
     */
    public Disposable countdownDisposable;
    /**
     * Holds whichever 60-second wait is running, from startCountdown or startNoResponseTimer.
     * Starting either one disposes the other, and cancelTimeout disposes it.
     */
    public Disposable timeoutDisposable;
    /**
     * Call duration as whole seconds times 1000, written on each tick of startTimer and sent by
     * hangUp. It stays 0 if the timer never ticked past its first value.
     */
    public long elapsedMillis = 0;
    public static final int MAX_WAIT_SECONDS = 60;
    /**
     * The invitation sent by startCall, kept so that cancelCall can revoke it; it is null until a
     * call is started.
     */
    public V2TIMMessage sentMessage;

    @Override
    public void loadRoomInfo(ChatRoomConfig config) {
        view.showLoadingDialog(null);
        PourChatRoomTRTCPresenter.this.config = config;
        // A false login result and a login error both fall back to showMasterInfo. The loading
        // dialog is closed by this stream's error or completion handler, not by the profile
        // lookup.
        App.loginImIfNeeded()
                .compose(bindLifecycle())
                .subscribe(loginSuccess -> {
                    if (loginSuccess) {
                        // load the other party's profile: the receiver when we are the caller, else the caller
                        fetchUserInfo(config.isMaster() ? PourChatRoomTRTCPresenter.this.config.getReceiverImAccount() : PourChatRoomTRTCPresenter.this.config.getMasterImAccount())
                                .compose(view.bindToLifecycle())
                                .subscribe(new Observer<V2TIMUserFullInfo>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(V2TIMUserFullInfo v2TIMUserFullInfo) {
                                        view.onPeerInfoLoaded(v2TIMUserFullInfo);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed or empty profile lookup falls back to the same
                                        // display as a failed login.
                                        view.showMasterInfo();
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });
                    } else {
                        view.showMasterInfo();
                    }
                }, throwable -> {
                    view.hideLoadingDialog();
                    view.showErrorToast(throwable.getMessage());
                    view.showMasterInfo();
                }, () -> view.hideLoadingDialog());
    }

    public static Observable<V2TIMUserFullInfo> fetchUserInfo(String target) {
        return loadUserInfo(target);
    }

    /**
     * Returns a cold observable that queries the IM SDK only when subscribed and emits at most one
     * profile.
     */
    public static Observable<V2TIMUserFullInfo> loadUserInfo(String target) {
        return Observable.create(new ObservableOnSubscribe<V2TIMUserFullInfo>() {
            @Override
            public void subscribe(ObservableEmitter<V2TIMUserFullInfo> emitter) {
                List<String> userIdList = new ArrayList<>(2);
                userIdList.add(target);
                V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> infoList) {
                        // The IM callback may fire after the subscriber has disposed, and these
                        // checks stop it from emitting into a disposed stream.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // Only the first entry is used. An empty list is reported as an error.
                        if (infoList == null || infoList.isEmpty()) {
                            emitter.onError(new ApiException("user info not found"));
                            return;
                        }
                        emitter.onNext(infoList.get(0));
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // The IM error code is dropped; only its description reaches the
                        // subscriber.
                        emitter.onError(new ApiException(desc));
                    }
                });
            }
        });
    }

    private void startCall() {
        view.onStartRinging();
        // The channel name must be a decimal integer string, otherwise Integer.parseInt throws
        // before anything is sent; rejectCall, cancelCall and hangUp parse it the same way.
        TencentChatRoom chatMessage = TencentChatRoom.createByCall(100, config.getToken(), Integer.parseInt(config.getChannelName()));
        // The callback only tells the user about a send failure; it does not end the call or stop
        // the countdown.
        sentMessage = chatMessage.sendToTIM(100, sessionId, config.getMasterImAccount(), chatMessage, new Callback2<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable != null) {
                    view.showErrorToast("网络异常，通话已断开");
                }
            }
        });
        // If no answer comes within MAX_WAIT_SECONDS, the caller cancels with a timeout reason,
        // which also closes the screen.
        startCountdown(new Runnable() {
            @Override
            public void run() {
                cancelCall("挂断状态-->接听超时");
            }
        });
    }

    /**
     * Callee path: nothing is sent while ringing, and without acceptCall the call is rejected once
     * the wait runs out.
     */
    private void waitForMaster() {
        view.hideLoadingDialog();
        view.onStartRinging();
        startCountdown(new Runnable() {
            @Override
            public void run() {
                rejectCall();
            }
        });
    }

    @Override
    public void loadSelfInfo(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void retryCall(ChatRoomConfig config) {
        this.config = config;
        // Example: with isMaster() true the invitation is sent and the caller timeout starts; with
        // false only the callee ring and timeout start. Either way any running wait timer is
        // disposed first.
        if (config.isMaster()) {
            startCall();
        } else {
            waitForMaster();
        }
    }

    @Override
    public void cancelTimeout() {
        // Only the wait timer stops; the duration ticker in countdownDisposable keeps running.
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
    }

    @Override
    public void rejectCall() {
        UnreadCountStore.initialized = false;
        if (config != null) {
            TencentChatRoom chatMessage = TencentChatRoom.createByReject(2, Integer.parseInt(config.getChannelName()));
            chatMessage.sendToTIM(2, sessionId, config.getMasterImAccount(), chatMessage, null);
        }
        // The null checks let this run from a timer or a late callback when config or view is null
        // without throwing.
        if (view != null) {
            view.finish();
        }
    }

    @Override
    public void startTimer() {
        // Guards against restarting a running count. The first tick emits 0, so elapsedMillis
        // becomes non-zero only at the second tick, and a call within the first second disposes
        // and restarts the ticker.
        if (elapsedMillis != 0) {
            return;
        }
        elapsedMillis = 0;
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(new SchedulerTransformer<Long>())
                .compose(bindLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Example: the tick valued 5 arrives about five seconds after start and
                        // sets elapsedMillis to 5000, which the view receives.
                        elapsedMillis = aLong * 1000;
                        view.onTimerTick(elapsedMillis);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void leaveRoom(String channelName, Callback2<Boolean> callback2) {

        // A null channel name returns without invoking the callback.
        if (channelName == null) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("channelName", channelName);
        param.put("userId", App.currentUser.getUserId());
        RetrofitClient.getApiCompat().leaveChannel(param, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        callback2.call(true);
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        // A failure also reports true, the same value as success.
                        callback2.call(true);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void acceptCall() {
        // Stopping the wait first keeps the ring timeout from cancelling or rejecting a call that
        // has just connected.
        this.cancelTimeout();
        view.onCallConnected();
    }

    @Override
    public void setCallActive(boolean active) {
        // The flag is static, so every reader of UnreadCountStore sees it. rejectCall and
        // cancelCall clear it.
        UnreadCountStore.initialized = active;
    }

    // Ticks once a second up to MAX_WAIT_SECONDS; notifies the view halfway and runs the action at the end.
    private void startCountdown(Runnable runnable) {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
        // Emits 1 to 60, the first value one second after subscribing, then completes. It is bound
        // to the view, so closing the screen stops it.
        Observable.intervalRange(1, MAX_WAIT_SECONDS, 1, 1, TimeUnit.SECONDS)
                .compose(new SchedulerTransformer<Long>())
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timeoutDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // MAX_WAIT_SECONDS / 2 is integer division, 30 for 60, so the halfway
                        // notice comes at second 30.
                        if (aLong == MAX_WAIT_SECONDS / 2) {
                            view.onWaiting(MAX_WAIT_SECONDS / 2);
                        }
                        if (aLong == MAX_WAIT_SECONDS) {
                            // The action runs before the view is told, so with cancelCall or
                            // rejectCall the view has already been asked to finish when
                            // onWaiting(60) arrives.
                            runnable.run();
                            view.onWaiting(MAX_WAIT_SECONDS);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Posted with a null body after the parent detach, however the call ended.
        AppEventBus.postTagWithBody("chat_conversation_request", null);
    }

    @Override
    public void cancelCall(String reason) {
        UnreadCountStore.initialized = false;
        // Revocation is tried only when startCall sent an invitation, and its result is ignored;
        // the cancel message below is sent either way.
        if (sentMessage != null) {
            V2TIMManager.getMessageManager().revokeMessage(sentMessage, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }

        if (config != null) {
            TencentChatRoom chatMessage = TencentChatRoom.createByCancel(1, config.getToken(), Integer.parseInt(config.getChannelName()), reason);
            chatMessage.sendToTIM(1, sessionId, config.getMasterImAccount(), chatMessage, null);
        }
        view.finish();
    }

    @Override
    public void hangUp(boolean fromMe) {
        // Only the side that hangs up sends the end message, carrying elapsedMillis as the
        // duration; for example, hanging up after the tick valued 90 sends 90000. A remote hang-up
        // just closes the screen.
        if (fromMe) {
            if (config != null) {
                TencentChatRoom chatMessage = TencentChatRoom.createByEnd(3, Integer.parseInt(config.getChannelName()), elapsedMillis);
                chatMessage.sendToTIM(5, sessionId, config.getMasterImAccount(), chatMessage, null);
            }
        }
        view.finish();
    }

    /**
     * Uses the same 60-second range as startCountdown but has no halfway notice. It shares
     * timeoutDisposable, so it replaces any running wait, and cancelTimeout stops it.
     */
    public void startNoResponseTimer(Runnable runnable) {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
        Observable.intervalRange(1, MAX_WAIT_SECONDS, 1, 1, TimeUnit.SECONDS)
                .compose(new SchedulerTransformer<Long>())
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timeoutDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (aLong == MAX_WAIT_SECONDS) {
                            runnable.run();
                            // showTick receives the final value, 60, after the action has run.
                            view.showTick(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void reportCallEnd(String pourOutId, String receiverId, int service_over) {
        Map<String, Object> param = new HashMap<>();
        param.put("pouroutId", pourOutId);
        param.put("mentorUserId", receiverId);
        // The same receiverId fills both mentorUserId and mentorId.
        param.put("mentorId", receiverId);
        param.put("status", service_over);

        RetrofitClient.getApiCompat().updateTimeToSystem(param, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(PourChatRoomTRTCPresenter.this.bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {

                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Sends refund_type as the status to the refund endpoint; as with reportCallEnd, the outcome
     * is ignored.
     */
    public void reportCallStatus(int refund_type, String pourOutId, String receiverId) {
        Map<String, Object> pourOutParam = new HashMap<>();
        pourOutParam.put("pouroutId", pourOutId);
        pourOutParam.put("mentorUserId", receiverId);
        pourOutParam.put("status", refund_type);
        RetrofitClient.getApiCompat().refundPourService(pourOutParam, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(PourChatRoomTRTCPresenter.this.bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {

                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
