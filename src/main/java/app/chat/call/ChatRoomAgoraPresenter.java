/*
 * Runs one voice or video call screen on top of Tencent IM signalling. init logs in to IM if
 * needed and loads the other party's profile. startCall then either sends a call invitation, as
 * caller or customer, or waits as the callee, and starts a 60-second ring timer. reportDialing
 * stops that timer and reportConnected starts the per-second call timer. Hang-up, cancel and
 * reject each send their own coded message to the other party. The fields chatRoomConfig, callTag,
 * sentMessage and the two disposables carry state between these calls, so setImSign and startCall
 * (or init) must run before any method that sends a message.
 */
package app.chat.call;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraChatRoom;
import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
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

import app.core.callback.Callback2;
import app.analytics.AppEventBus;
import app.model.ConversationReadEvent;
import app.chat.contract.ChatRoomAgoraContract;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.network.exception.ApiException;
import app.rx.DelayTransformer;
import app.rx.SchedulerTransformer;
import app.call.state.ImUtils;
import app.call.state.UnreadCountStore;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.jetbrains.annotations.NotNull;

/**
 * Comment:通话房间
 */
public class ChatRoomAgoraPresenter extends ChatRoomAgoraContract.Presenter {
    public static final int COUNTDOWN_SECONDS = 60;
    /**
     * Holds the subscription of whichever 60-second timer is running, from startTimeout or
     * startCountdown; starting either one disposes the other, and cancelCountdown stops both.
     */
    public Disposable countdownDisposable;
    /**
     * Set by both init and startCall; the send, finish and request methods read it without a null
     * check, so they need one of these to have run first.
     */
    public ChatRoomConfig chatRoomConfig;
    /**
     * 通话计时器
     */
    public Disposable timerDisposable;
    /**
     * 发送的消息
     */
    public V2TIMMessage sentMessage;
    /**
     * 房间中通话已进行的时长！
     */
    public long elapsedSeconds = 0;

    /**
     * Passed as the second argument to every sendToTIM call here; it stays null until setImSign is
     * called.
     */
    public String callTag;
    /**
     * 退出对话中界面消息数字
     */
    @Override
    public void detachView() {
        // The read event is posted only when a call config was set, and it always names the
        // receiver account, whichever side this device is on.
        super.detachView();
        if (chatRoomConfig != null) {
            AppEventBus.postTagWithBody("chat_conversation_read", new ConversationReadEvent(chatRoomConfig.getReceiverImAccount(), ImUtils.conversationTypeName(1)));
        }
    }

    /**
     * Caller path: rings locally, sends the invitation and arms the ring timeout, which cancels
     * the call if nobody answers.
     */
    private void startHostCall() {
        if (view != null) {
            view.onRingStart();
        }
        // Video calls use 201 and voice calls 200; the same code goes to both createByCall and
        // sendToTIM.
        AgoraChatRoom chatRoom = AgoraChatRoom.createByCall(chatRoomConfig.isVideo() ? 201 : 200, chatRoomConfig.getToken(), chatRoomConfig.getChannelId());
        // The sent message is kept so that reportHangupReason can revoke the invitation when the
        // call is cancelled or times out.
        sentMessage = chatRoom.sendToTIM(chatRoomConfig.isVideo() ? 201 : 200, callTag, chatRoomConfig.getReceiverImAccount(), chatRoom, new Callback2<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable != null) {
                    if (view != null) {
                        view.showErrorToast("网络异常，通话已断开");
                    }
                }
            }
        });

        // If the ring timer reaches its 60th tick, the call is cancelled with the timeout remark
        // and the view is finished.
        startTimeout(new Runnable() {
            @Override
            public void run() {
                reportHangupReason("挂断状态-->接听超时");
            }
        });
    }

    /**
     * Same sequence as startHostCall, but its error callback calls the view without first checking
     * that it is still attached.
     */
    private void startCustomerCall() {
        if (view != null) {
            view.onRingStart();
        }
        AgoraChatRoom chatRoom = AgoraChatRoom.createByCall(chatRoomConfig.isVideo() ? 201 : 200, chatRoomConfig.getToken(), chatRoomConfig.getChannelId());
        sentMessage = chatRoom.sendToTIM(chatRoomConfig.isVideo() ? 201 : 200, callTag, chatRoomConfig.getReceiverImAccount(), chatRoom, new Callback2<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable != null) {
                    view.showErrorToast("网络异常，通话已断开");
                }
            }

        });

        startTimeout(new Runnable() {
            @Override
            public void run() {
                reportHangupReason("挂断状态-->接听超时");
            }
        });
    }

    /**
     * Callee path: nothing is sent here; the loading dialog is closed and ringing starts until the
     * user answers or the timer runs out.
     */
    private void startIncomingCall() {
        view.hideLoadingDialog();
        view.onRingStart();

        // 接听对方超时
        startTimeout(new Runnable() {
            @Override
            public void run() {

                // On timeout the callee rejects the call, so the caller receives the 221/220
                // reject message.
                rejectCall();
            }
        });
    }

    @Override
    public void loadCredential() {
        // Requests a Tencent signature with an empty argument and hands the result to the view; on
        // failure only the message is shown.
        RetrofitClient.getLoginApi().getTencentSign("").compose(new SchedulerTransformer<>()).compose(bindLifecycle()).subscribe(new CompatResponseObserver<QCloudCredentialBean>() {
            @Override
            public void onSuccess(QCloudCredentialBean data, String msg) {
                view.onCredentialReceived(data);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                view.showErrorToast(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 拒绝
     */
    @Override
    public void rejectCall() {
        // Clears this shared flag the same way resetStats and reportHangupReason do.
        UnreadCountStore.initialized = false;
        if (chatRoomConfig != null) {
            // The reject message is addressed to the master account, which is the caller when this
            // device is answering.
            AgoraChatRoom room = AgoraChatRoom.createByReject(chatRoomConfig.isVideo() ? 221 : 220, chatRoomConfig.getChannelId());
            room.sendToTIM(chatRoomConfig.isVideo() ? 221 : 220, callTag, chatRoomConfig.getMasterImAccount(), room, null);
        }
    }

    @Override
    public void reportConnected() {
        // Once the timer has produced a nonzero value, further connection reports return here.
        // Before that, a repeat call disposes the old timer and starts a new one.
        if (elapsedSeconds != 0) {
            return;
        }

        //重置时间
        this.elapsedSeconds = 0;

        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // Ticks 0, 1, 2 and so on, one per second, starting immediately, so the duration display
        // appears as soon as the call connects.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(new SchedulerTransformer<Long>())
                .compose(bindLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(@NotNull Long aLong) {
                        // The stored value is the tick count times 1000, so the third tick after
                        // start gives 3000, and that value is what the view and the end message
                        // receive.
                        elapsedSeconds = (aLong * 1000);
                        view.onDurationTick(elapsedSeconds);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setImSign(String callTag) {
        this.callTag = callTag;
    }

    /**
     * 不及时处理的话，会进一步调用外部接口
     */
    @Override
    public void cancelCountdown() {
        // Only disposes; the field keeps the disposed handle, which the timer starters check
        // before replacing it.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void resetStats() {
        UnreadCountStore.initialized = false;
    }

    @Override
    public void requestChannel(boolean video) {
        Map<String, Object> params = new HashMap<>();
        // Video maps to type 1 and voice to 0. For a video call with consultationId 0 the body is
        // just type 1 and source 0.
        params.put("type", video ? 1 : 0);
        params.put("source", 0);
        if (chatRoomConfig.getConsultationId() != 0)
            params.put("consultationId", chatRoomConfig.getConsultationId());
        // Uses the delay transformer instead of the scheduler one used elsewhere, and passes the
        // global device and header tokens with each request.
        RetrofitClient.getApiCompat().createChannel(params, App.deviceTokenJson, App.headToken).compose(new DelayTransformer<>()).compose(bindLifecycle()).subscribe(new CompatResponseObserver<AgoraBean>() {
            @Override
            public void onSuccess(AgoraBean data, String msg) {
                view.onChannelCreated(data);
            }

            @Override
            public void onFailure(Throwable e, String msg) {
                view.showErrorToast(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void startCall(ChatRoomConfig chatRoomConfig) {
        // Stores the config before branching, because all three start paths and the later hang-up
        // methods read it.
        this.chatRoomConfig = chatRoomConfig;
        // Only the master side sends an invitation; customers and other callers differ only in
        // which start method runs.
        if (chatRoomConfig.isMaster()) {
            if (this.chatRoomConfig.isCustomer()) {
                startCustomerCall();
            } else
                startHostCall();
        } else {
            // 接受对方呼叫
            startIncomingCall();

        }

    }

    @Override
    public void reportDialing() {
        // Answering stops the ring timer first so its 60th tick cannot cancel or reject a call
        // that is already connected.
        cancelCountdown();
        view.onCallConnected();
    }

    @Override
    public void reportHangup(boolean shouldSend) {
        // When shouldSend is false, or no config was set, the view is still finished but nothing
        // is sent.
        if (shouldSend && chatRoomConfig != null) {
            // The end message carries elapsedSeconds as it stands, which is 0 if the call never
            // reached reportConnected.
            AgoraChatRoom room = AgoraChatRoom.createByEnd(chatRoomConfig.isVideo() ? 231 : 230, chatRoomConfig.getChannelId(), elapsedSeconds);


            // The room is built with the 231/230 code, but it is sent with type 5.
            room.sendToTIM(5, callTag, chatRoomConfig.isMaster() ? chatRoomConfig.getReceiverImAccount() : chatRoomConfig.getMasterImAccount(), room, null);
        }

        if (view != null)
            view.finish();
    }

    public static Observable getUserInfoObservable(String imAccount) {
        // Untyped wrapper around fetchUserInfo, used by init to pick the account to look up.
        return fetchUserInfo(imAccount);
    }

    @Override
    public void reportFinish(String channelId, int leaveReason) {
        // channelName, the current user's id and leaveReason form the body; customers and other
        // users post it to different endpoints.
        Map<String, Object> params = new HashMap<>();
        params.put("channelName", channelId);
        params.put("userId", App.currentUser.getUserId());
        params.put("leaveReason", leaveReason);
        Observable observable;
        if (chatRoomConfig.isCustomer()) {
            observable = RetrofitClient.getApiCompat().leaveChannelService(params, App.deviceTokenJson, App.headToken);
        } else {
            observable = RetrofitClient.getApiCompat().leaveChannel(params, App.deviceTokenJson, App.headToken);
        }

        observable.compose(new DelayTransformer<>())
                .compose(bindLifecycle())
                .subscribe(CompatResponseObserver.createVoid());

    }

    /**
     * Ring timer: intervalRange emits 1 through 60, one per second after a one-second delay, then
     * completes.
     */
    private void startTimeout(Runnable runnable) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        Observable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                .compose(new SchedulerTransformer<Long>())
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long time) {
                        // At the 30th tick the view gets a halfway notice only; the call keeps
                        // ringing.
                        if (time == 30) {
                            view.onRingTimeout(30);
                        }
                        if (time == 60) {
                            // The timeout action runs before the view is told, so the cancel or
                            // reject message goes out before the screen reacts.
                            runnable.run();
                            view.onRingTimeout(60);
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
    public void init(ChatRoomConfig config) {
        // Loading is shown first and hidden by the login stream's onComplete or onError; the
        // profile lookup does not hide it.
        if (view != null) {
            view.showLoadingDialog(null);
        }
        this.chatRoomConfig = config;
        App.loginImIfNeeded().compose(bindLifecycle()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean success) {
                // Looks up the other party: the receiver when this device is the master, otherwise
                // the master account.
                if (success) {
                    (config.isMaster() ? getUserInfoObservable(chatRoomConfig.getReceiverImAccount()) : getUserInfoObservable(chatRoomConfig.getMasterImAccount()))
                            .compose(view.bindToLifecycle()).subscribe(new Observer<V2TIMUserFullInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(V2TIMUserFullInfo userFullInfo) {
                            view.showUserInfo(userFullInfo);
                        }

                        @Override
                        public void onError(Throwable e) {

                            // A failed profile lookup falls back to showCallerInfo; this path does
                            // not show an error toast.
                            view.showCallerInfo();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                } else {
                    // If the IM login reports false, the profile is not fetched and the fallback
                    // caller info is shown.
                    view.showCallerInfo();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoadingDialog();
                view.showErrorToast(e.getMessage());
                view.showCallerInfo();
            }

            @Override
            public void onComplete() {
                view.hideLoadingDialog();
            }
        });
    }

    /**
     * 取消
     */
    @Override
    public void reportHangupReason(String remark) {
        // Cancel path, used for the ring timeout and by callers of the contract, for example when
        // the caller hangs up before an answer.
        UnreadCountStore.initialized = false;

        // Revokes the stored invitation if one was sent; the outcome is ignored either way.
        if (sentMessage != null) {
            V2TIMManager.getMessageManager().revokeMessage(sentMessage, new V2TIMCallback() {
                @Override
                public void onError(int errorCode, String errorMsg) {

                }

                @Override
                public void onSuccess() {

                }
            });
        }

        if (chatRoomConfig != null) {
            // A null channel id is sent as an empty string so that createByCancel always receives
            // a value.
            String channelId = "";
            if (chatRoomConfig.getChannelId() != null) {
                channelId = chatRoomConfig.getChannelId();
            }
            // Video cancels use 211 and voice cancels 210, with the remark carried in the message.
            AgoraChatRoom room = AgoraChatRoom.createByCancel(chatRoomConfig.isVideo() ? 211 : 210, chatRoomConfig.getToken(), channelId, remark);
            room.sendToTIM(chatRoomConfig.isVideo() ? 211 : 210, callTag, chatRoomConfig.isMaster() ? chatRoomConfig.getReceiverImAccount() : chatRoomConfig.getMasterImAccount(), room, null);
        }
        if (view != null)
            view.finish();
    }

    /**
     * Turns the callback-based getUsersInfo into an Observable that emits one profile and
     * completes, or fails with ApiException.
     */
    public static Observable<V2TIMUserFullInfo> fetchUserInfo(String imAccount) {
        return Observable.create(new ObservableOnSubscribe<V2TIMUserFullInfo>() {

            @Override
            public void subscribe(ObservableEmitter<V2TIMUserFullInfo> emitter) {
                List<String> ids = new ArrayList<>(2);
                ids.add(imAccount);
                V2TIMManager.getInstance().getUsersInfo(ids, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        // The callback may arrive after the subscriber has gone, so each branch
                        // checks disposal before emitting.
                        if (emitter.isDisposed()) {
                            return;
                        }

                        // An empty result list is reported as an error instead of emitting
                        // nothing, so onError in init still shows the fallback.
                        if (v2TIMUserFullInfos.isEmpty()) {
                            emitter.onError(new ApiException("获取用户资料失败"));
                            return;
                        }
                        // Only one id is requested, so the first entry is taken as that user's
                        // profile.
                        V2TIMUserFullInfo api = v2TIMUserFullInfos.get(0);
                        emitter.onNext(api);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(new ApiException(errorMsg));
                    }
                });

            }
        });

    }

    /**
     * Same 60-tick timer as startTimeout, without the 30-second notice; it shares
     * countdownDisposable, so starting it stops any ring timer.
     */
    public void startCountdown(final Runnable runnable) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        Observable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                .compose(new SchedulerTransformer<Long>())
                .compose(view.bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long time) {
                        if (time == 60) {
                            // At the 60th tick the action runs first, and then the view gets
                            // onHangupTimeout with the value 60.
                            runnable.run();

                            view.onHangupTimeout(time);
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
}
