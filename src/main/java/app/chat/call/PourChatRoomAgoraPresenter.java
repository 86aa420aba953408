/*
 * Runs one side of a voice or video call: it stores the call config and the local IM account,
 * sends call, cancel, reject and end signals to the peer as IM messages, and drives two RxJava
 * timers, a 60-tick ringing countdown and a per-second duration counter. startCall picks the
 * caller or callee path from config.isMaster(). The caller path keeps its invite message so that
 * cancelCall can revoke it later. chatRoomConfig, senderAccount, sentMessage and elapsedMillis are
 * shared by the methods, so loadAccountInfo and startCall or setRoomConfig must run before any
 * signal goes out. Channel creation, leaving and call reports are server requests through the
 * compat Retrofit API, which carry the app's device and head tokens.
 */
package app.chat.call;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraChatRoom;
import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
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
import app.chat.contract.PourChatRoomAgoraContract;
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
import org.jetbrains.annotations.NotNull;

public class PourChatRoomAgoraPresenter extends PourChatRoomAgoraContract.Presenter {

    public static final int TIMEOUT_SECONDS = 60;

    /**
     * Set by startCall and setRoomConfig. It is null until then, which is why rejectCall,
     * setCalling and cancelCall check it before building a message.
     */
    public ChatRoomConfig chatRoomConfig;
    /**
     * The invite returned by sendToTIM on the caller path; cancelCall revokes it when it is
     * non-null. It stays null on the callee path.
     */
    public V2TIMMessage sentMessage;
    /**
     * Handle of the current ringing countdown. scheduleTimeout and startRingTimeout dispose the
     * previous handle first, so at most one countdown is live, and stopTimer cancels it.
     */
    public Disposable timeoutDisposable;
    public Disposable durationDisposable;
    public String senderAccount;
    /**
     * Call duration in milliseconds, rewritten on each tick of startTimer and sent with the end
     * message by setCalling. A non-zero value also stops startTimer from restarting.
     */
    public long elapsedMillis = 0;

    @Override
    public void detachView() {
        super.detachView();
        // Broadcast a conversation request event once the presenter is detached
        AppEventBus.postTagWithBody("chat_conversation_request", null);
    }

    @Override
    public void loadAccountInfo(String senderAccount) {
        this.senderAccount = senderAccount;
    }

    @Override
    public void startCall(ChatRoomConfig config) {
        chatRoomConfig = config;
        // The master side places the call and sends the invite; any other side only waits to be
        // answered or to time out.
        if (config.isMaster()) {
            startCallAsMaster();
        } else {
            startCallAsGuest();
        }
    }

    @Override
    public void stopTimer() {
        // Cancels only the ringing countdown; the duration counter keeps running.
        if (timeoutDisposable != null) timeoutDisposable.dispose();
    }

    @Override
    public void rejectCall() {
        // Clears the shared call-active flag. The reject message is sent only when a config
        // exists, but the screen finishes in every case.
        UnreadCountStore.callActive = false;
        if (chatRoomConfig != null) {
            // Video and voice use different type codes. The same code goes both into the message
            // body and into sendToTIM, and the message is always addressed to the master account.
            AgoraChatRoom chatRoom = AgoraChatRoom.createByReject(
                    chatRoomConfig.isVideo() ? 0x00DD : 0x00DC,
                    chatRoomConfig.getChannelId()
            );
            chatRoom.sendToTIM(
                    chatRoomConfig.isVideo() ? 0x00DD : 0x00DC,
                    senderAccount,
                    chatRoomConfig.getMasterImAccount(),
                    chatRoom,
                    null
            );
        }
        if (view != null) view.finish();
    }

    @Override
    public void startTimer() {
        // Interval emits tick 0 at once, so elapsedMillis stays 0 until the first second passes. A
        // second call within that first second therefore still restarts the counter, and a call
        // after it returns here.
        if (elapsedMillis != 0) return;
        elapsedMillis = 0;
        if (durationDisposable != null && !durationDisposable.isDisposed()) {
            durationDisposable.dispose();
        }

        // Emits 0, 1, 2, … once per second, starting immediately, and each tick n becomes n×1000
        // ms; for example, tick 5 shows 5000.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        durationDisposable = d;
                    }

                    @Override
                    public void onNext(Long elapsed) {
                        elapsedMillis = elapsed * 1000;
                        view.onDurationTick(elapsedMillis);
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
    public void createChannel(boolean isVideo) {
        // The tokens go both into the body and into the header arguments. The type is 1 for a
        // video call and 0 for a voice call.
        Map<String, Object> data = new HashMap<>();
        data.put("token", App.deviceTokenJson);
        data.put("headToken", App.headToken);
        data.put("type", isVideo ? 1 : 0);

        RetrofitClient.getApiCompat().createChannel(data, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<AgoraBean>() {
                    @Override
                    public void onSuccess(AgoraBean result, String desc) {
                        // The channel data goes to the view. On failure the view shows the error
                        // text from the response observer.
                        view.onChannelCreated(result);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        view.showErrorToast(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Wraps the callback-based profile lookup in a cold Observable, so each subscription issues a
     * new request. It emits one profile and completes, or it fails with ApiException.
     */
    public static Observable<V2TIMUserFullInfo> fetchUserInfo(String accountId) {
        return Observable.create(new ObservableOnSubscribe<V2TIMUserFullInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<V2TIMUserFullInfo> emitter) {
                List<String> ids = new ArrayList<>(2);
                ids.add(accountId);
                V2TIMManager.getInstance().getUsersInfo(ids, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> result) {
                        // Skips emitting once the subscriber has gone, because the SDK callback
                        // can arrive after disposal.
                        if (emitter.isDisposed()) return;
                        // An empty result is treated as an error, so subscribers never receive
                        // null.
                        if (result.isEmpty()) {
                            emitter.onError(new ApiException("获取用户资料失败"));
                            return;
                        }
                        // Only one id was requested, so only the first entry is used.
                        V2TIMUserFullInfo info = result.get(0);
                        emitter.onNext(info);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (emitter.isDisposed()) return;
                        emitter.onError(new ApiException(desc));
                    }
                });
            }
        });
    }

    /**
     * A raw-typed wrapper that returns fetchUserInfo's observable unchanged.
     */
    public static Observable getUserInfo(String imAccount) {
        return fetchUserInfo(imAccount);
    }

    @Override
    public void acceptCall() {
        // The ringing countdown is stopped before the view is told, so the timeout cannot fire
        // after the call has been answered.
        stopTimer();
        view.onCallAnswered();
    }

    @Override
    public void onRemoteHangUp(String hangUpCause) {
        // Only clears the flag; no message is sent and the screen is not closed.
        UnreadCountStore.callActive = false;
    }

    @Override
    public void setCalling(boolean sendMessage) {
        // The end message carries elapsedMillis as its duration. It goes to the receiver when this
        // side is master, and to the master otherwise. The view finishes even when no message is
        // sent.
        if (sendMessage && chatRoomConfig != null) {
            AgoraChatRoom chatRoom = AgoraChatRoom.createByEnd(
                    chatRoomConfig.isVideo() ? 0x00E7 : 0x00E6,
                    chatRoomConfig.getChannelId(),
                    elapsedMillis
            );
            chatRoom.sendToTIM(5, senderAccount,
                    chatRoomConfig.isMaster() ? chatRoomConfig.getReceiverImAccount() : chatRoomConfig.getMasterImAccount(),
                    chatRoom, null);
        }
        view.finish();
    }

    @Override
    public void leaveChannel(String channelName, int leaveType) {
        // Without a channel name, no leave request is made.
        if (channelName == null) return;
        Map<String, Object> data = new HashMap<>();
        data.put("channelName", channelName);
        data.put("userId", App.currentUser.getUserId());

        RetrofitClient.getApiCompat().leaveChannel(data, App.deviceTokenJson, App.headToken)
                .compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(CompatResponseObserver.createVoid());
    }

    private void startCallAsMaster() {
        // Sends the invite with the token and channel id to the receiver and keeps the returned
        // message for revocation. The callback shows a toast only when it gets a non-null error.
        view.onCallReleased();

        AgoraChatRoom chatRoom = AgoraChatRoom.createByCall(
                chatRoomConfig.isVideo() ? 0x00C9 : 0x00C8,
                chatRoomConfig.getToken(),
                chatRoomConfig.getChannelId()
        );
        sentMessage = chatRoom.sendToTIM(
                chatRoomConfig.isVideo() ? 0x00C9 : 0x00C8,
                senderAccount,
                chatRoomConfig.getReceiverImAccount(),
                chatRoom,
                new Callback2<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if (e != null) {
                            view.showErrorToast("网络异常，通话已断开");
                        }
                    }
                }
        );

        // If nobody answers within 60 ticks, the call is cancelled and the cause string is sent to
        // the peer.
        scheduleTimeout(new Runnable() {
            @Override
            public void run() {
                cancelCall("挂断状态-->接听超时");
            }
        });
    }

    private void startCallAsGuest() {
        // The callee sends nothing up front. After 60 unanswered ticks, rejectCall sends a reject
        // to the caller and closes the screen.
        view.hideLoadingDialog();
        view.onCallReleased();

        scheduleTimeout(new Runnable() {
            @Override
            public void run() {
                rejectCall();
            }
        });
    }

    private void scheduleTimeout(final Runnable onTimeout) {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }

        // Emits 1 through 60, one per second, starting one second after subscription, and then
        // completes. This stream is bound to the view's lifecycle rather than the presenter's.
        Observable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                .compose(new SchedulerTransformer<>())
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timeoutDisposable = d;
                    }

                    @Override
                    public void onNext(Long elapsed) {
                        // Tick 30 tells the view that half the wait has passed.
                        if (elapsed == 30L) {
                            view.onWaitingTime(30);
                        }
                        if (elapsed == 60L) {
                            // At tick 60 the timeout action runs first, and only then is the view
                            // given 60.
                            onTimeout.run();
                            view.onWaitingTime(60);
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
    public void setRoomConfig(final ChatRoomConfig config) {
        // Stores the config, makes sure the IM login is done, and then loads the peer's profile:
        // the receiver's when this side is master, the master's otherwise.
        view.showLoadingDialog(null);
        chatRoomConfig = config;
        App.loginImIfNeeded()
                .compose(bindLifecycle())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NotNull Boolean success) {
                        // When login reports false, the default profile is shown without a lookup.
                        if (success) {
                            Observable userObservable = config.isMaster()
                                    ? PourChatRoomAgoraPresenter.getUserInfo(chatRoomConfig.getReceiverImAccount())
                                    : PourChatRoomAgoraPresenter.getUserInfo(chatRoomConfig.getMasterImAccount());
                            userObservable
                                    .compose(view.bindToLifecycle())
                                    .subscribe(new Observer<V2TIMUserFullInfo>() {
                                        @Override
                                        public void onSubscribe(@NotNull Disposable d) {
                                        }

                                        @Override
                                        public void onNext(@NotNull V2TIMUserFullInfo userInfo) {
                                            view.showUserInfo(userInfo);
                                        }

                                        @Override
                                        public void onError(@NotNull Throwable e) {
                                            // Any failure of the profile lookup falls back to the
                                            // default profile.
                                            view.showDefaultUserInfo();
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                        } else {
                            view.showDefaultUserInfo();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // The loading dialog is hidden when the login stream errors or completes,
                        // not when the profile arrives.
                        view.hideLoadingDialog();
                        view.showErrorToast(e.getMessage());
                        view.showDefaultUserInfo();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoadingDialog();
                    }
                });
    }

    @Override
    public void cancelCall(String cause) {
        // First the invite is revoked if one was sent; that result is ignored. Then a cancel
        // message with the token, channel id and cause goes to the other side, and the screen
        // finishes without waiting for either call.
        UnreadCountStore.callActive = false;

        if (sentMessage != null) {
            V2TIMManager.getMessageManager().revokeMessage(sentMessage, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                }
            });
        }

        if (chatRoomConfig != null) {
            AgoraChatRoom chatRoom = AgoraChatRoom.createByCancel(
                    chatRoomConfig.isVideo() ? 0x00D3 : 0x00D2,
                    chatRoomConfig.getToken(),
                    chatRoomConfig.getChannelId(),
                    cause
            );
            chatRoom.sendToTIM(
                    chatRoomConfig.isVideo() ? 0x00D3 : 0x00D2,
                    senderAccount,
                    chatRoomConfig.isMaster() ? chatRoomConfig.getReceiverImAccount() : chatRoomConfig.getMasterImAccount(),
                    chatRoom,
                    null
            );
        }

        view.finish();
    }

    /**
     * Runs the same 60-tick countdown as scheduleTimeout and shares timeoutDisposable with it, so
     * starting one stops the other. Only tick 60 acts: it runs onTimeout and then passes 60 to
     * onHangupSuccess.
     */
    public void startRingTimeout(final Runnable onTimeout) {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }

        Observable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                .compose(new SchedulerTransformer<>())
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timeoutDisposable = d;
                    }

                    @Override
                    public void onNext(Long elapsed) {
                        if (elapsed == 60L) {
                            onTimeout.run();
                            view.onHangupSuccess(elapsed);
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
    public void reportCallEnd(String pourOutId, String mentorUserId, int timeSeconds) {
        Map<String, Object> data = new HashMap<>();
        data.put("pouroutId", pourOutId);
        data.put("mentorUserId", mentorUserId);
        data.put("status", timeSeconds);

        RetrofitClient.getApiCompat().updateTimeToSystem(data, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(CompatResponseObserver.createVoid());
    }

    /**
     * Sends refundStatus under the "status" key to the refund endpoint. All three handlers are
     * empty, so the view learns nothing of the outcome.
     */
    public void requestCallDetail(int refundStatus, String pourOutId, String mentorUserId) {
        Map<String, Object> data = new HashMap<>();
        data.put("pouroutId", pourOutId);
        data.put("mentorUserId", mentorUserId);
        data.put("status", refundStatus);

        RetrofitClient.getApiCompat().refundPourService(data, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .compose(bindLifecycle())
                .subscribe(new CompatResponseObserver<Object>() {
                    @Override
                    public void onSuccess(Object result, String desc) {
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
