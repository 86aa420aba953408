/*
 * Drives one side of an audio or video call over Tencent IM and a server-side channel. prepareCall
 * logs into IM and loads the other party's profile. initCall stores the config: a caller
 * (isMaster) sends an invite, and a callee waits; both start a 60-second countdown that cancels or
 * rejects the call. Invite, reject, cancel and end messages are built by TencentChatRoom and sent
 * to the peer's IM account, with the type picked by config.isVideo(). The methods share config,
 * sentMessage, timeoutTimer, callTimer and durationMillis, so config must be set before any method
 * that dereferences it.
 */
package app.chat.call;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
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
import java.util.concurrent.TimeUnit;

import app.analytics.AppEventBus;
import app.call.state.ImUtils;
import app.call.state.UnreadCountStore;
import app.chat.contract.ChatRoomTRTCContract;
import app.core.callback.Callback2;
import app.model.ConversationReadEvent;
import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.network.exception.ApiException;
import app.rx.DelayTransformer;
import app.rx.SchedulerTransformer;
import app.util.EmptyUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChatRoomTRTCPresenter extends ChatRoomTRTCContract.Presenter {
    public static final int TIMEOUT_SECONDS = 60;
    /**
     * Set by prepareCall and initCall; startCall later overwrites its channel name and channel id
     * with the server's channel name.
     */
    public ChatRoomConfig config;
    /**
     * Subscription of the per-second call-duration ticker, captured in onSubscribe so a restart
     * can dispose the old one.
     */
    public Disposable callTimer;
    public String extraInfo;
    /**
     * Last invite returned by sendToTIM; cancelCall revokes it when it is non-null.
     */
    public V2TIMMessage sentMessage;
    /**
     * Subscription of the 60-second ring/answer countdown; each scheduling call disposes the
     * previous one and stores the new one here.
     */
    public Disposable timeoutTimer;
    /**
     * Elapsed call time in milliseconds (tick × 1000); hangUp sends it in the end message, and a
     * nonzero value makes startCallTimer return early.
     */
    public long durationMillis = 0;

    @Override
    public void detachView() {
        super.detachView();
        // Nothing is posted when no config was ever set; the conversation type name is the one
        // ImUtils gives for type 1.
        ChatRoomConfig chatRoomConfig = this.config;
        if (chatRoomConfig != null) {
            // Marks the conversation with the receiver as read
            AppEventBus.postTagWithBody("chat_conversation_read", new ConversationReadEvent(chatRoomConfig.getReceiverImAccount(), ImUtils.conversationTypeName(1)));
        }
    }

    /**
     * This wraps the IM SDK's callback lookup of one user's profile in an Observable. Nothing is
     * emitted after the subscriber disposes. On success it emits only the first profile and then
     * completes. SDK errors arrive as ApiException carrying the SDK's message.
     */
    public static Observable<V2TIMUserFullInfo> fetchUserInfo(final String imAccount) {
        return Observable.create(new ObservableOnSubscribe<V2TIMUserFullInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<V2TIMUserFullInfo> observableEmitter) {
                // The SDK looks up a list of accounts, so the single account is wrapped in one.
                ArrayList arrayList = new ArrayList(2);
                arrayList.add(imAccount);
                V2TIMManager.getInstance().getUsersInfo(arrayList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> list) {
                        if (!observableEmitter.isDisposed()) {
                            // An empty result becomes an error rather than an empty completion, so
                            // a subscriber gets either exactly one profile or an error.
                            if (list.isEmpty()) {
                                observableEmitter.onError(new ApiException("获取用户资料失败"));
                                return;
                            }
                            observableEmitter.onNext(list.get(0));
                            observableEmitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (!observableEmitter.isDisposed()) {
                            // Only the description reaches the subscriber; the numeric SDK code is
                            // dropped.
                            observableEmitter.onError(new ApiException(desc));
                        }
                    }
                });
            }
        });
    }

    /**
     * Raw-typed pass-through to fetchUserInfo; prepareCall uses it to load the peer's profile.
     */
    public static Observable getUserInfo(final String imAccount) {
        return fetchUserInfo(imAccount);
    }

    /**
     * Caller-side start for non-customer configs: shows the room, sends the invite to the
     * receiver, keeps the sent message, then arms the 60-second answer timeout.
     */
    private void sendCallInvite() {
        if (this.view != null) {
            this.view.onEnterRoom();
        }
        // 101 for video and 100 for audio; the same value goes to both the builder and sendToTIM.
        int cmd = this.config.isVideo() ? 101 : 100;
        // The channel name is parsed as an int, so a non-numeric name throws NumberFormatException
        // before anything is sent.
        TencentChatRoom createByCall = TencentChatRoom.createByCall(cmd, this.config.getToken(), Integer.parseInt(this.config.getChannelName()));
        this.sentMessage = createByCall.sendToTIM(cmd, this.extraInfo, this.config.getReceiverImAccount(), createByCall, new Callback2<Throwable>() {
            @Override
            public void call(Throwable th) {
                // A send failure only shows a toast; the countdown below still starts and will
                // cancel the call later.
                if (th != null && ChatRoomTRTCPresenter.this.view != null) {
                    ChatRoomTRTCPresenter.this.view.showToast("网络异常，通话已断开");
                }
            }
        });
        // If nobody answers within 60 seconds, cancelCall revokes the invite, sends a cancel
        // message and finishes the view.
        scheduleTimeout(new Runnable() {
            @Override
            public void run() {
                cancelCall("挂断状态-->接听超时");
            }
        });
    }

    /**
     * Same sequence as sendCallInvite; initCall picks this one when the config is a customer
     * config.
     */
    private void sendCustomerCallInvite() {
        if (this.view != null) {
            this.view.onEnterRoom();
        }
        int cmd = this.config.isVideo() ? 101 : 100;
        TencentChatRoom createByCall = TencentChatRoom.createByCall(cmd, this.config.getToken(), Integer.parseInt(this.config.getChannelName()));
        this.sentMessage = createByCall.sendToTIM(cmd, this.extraInfo, this.config.getReceiverImAccount(), createByCall, new Callback2<Throwable>() {
            @Override
            public void call(Throwable th) {
                if (th != null) {
                    ChatRoomTRTCPresenter.this.view.showToast("网络异常，通话已断开");
                }
            }
        });
        scheduleTimeout(new Runnable() {
            @Override
            public void run() {
                cancelCall("挂断状态-->接听超时");
            }
        });
    }

    /**
     * Callee-side start: hides the loading dialog and shows the room, then rejects the call
     * automatically if it is not answered within 60 seconds.
     */
    private void waitForCallerAnswer() {
        this.view.hideLoadingDialog();
        this.view.onEnterRoom();
        scheduleTimeout(new Runnable() {
            @Override
            public void run() {
                rejectCall();
            }
        });
    }

    @Override
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Registers the user in the server channel; the response goes to the shared void observer, and
     * nothing here uses it.
     */
    public void addUserToChannel(String channelName) {
        RetrofitClient.getApiCompat().addToChannel(channelName, App.deviceTokenJson, App.headToken).compose(new DelayTransformer()).compose(bindLifecycle()).subscribe(CompatResponseObserver.createVoid());
    }

    @Override
    public void leaveChannel(String channelName) {
        HashMap hashMap = new HashMap();
        hashMap.put("channelName", channelName);
        hashMap.put("userId", App.currentUser.getUserId());
        (this.config.isCustomer() ? RetrofitClient.getApiCompat().leaveChannelService(hashMap, App.deviceTokenJson, App.headToken) : RetrofitClient.getApiCompat().leaveChannel(hashMap, App.deviceTokenJson, App.headToken)).compose(new DelayTransformer()).compose(new DelayTransformer()).compose(bindLifecycle()).subscribe(new CompatResponseObserver<Object>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Object obj, String msg) {
            }

            @Override
            public void onFailure(Throwable th, String msg) {
            }
        });
    }

    /**
     * Leaves timeoutTimer in place after disposing, so a later scheduling call disposes it again
     * only if it is not already disposed.
     */
    @Override
    public void disposeTimeout() {
        // This disposes only the ring/answer timeout. The call-duration timer in callTimer
        // keeps running.
        Disposable disposable = this.timeoutTimer;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void rejectCall() {
        // Cleared first, so the in-call flag drops even when config is null and only the view is
        // closed.
        UnreadCountStore.inCall = false;
        if (this.config != null) {
            // The reject goes to the master (caller) account with type 12 for video and 2 for
            // audio, and the channel name must parse as an int.
            TencentChatRoom createByReject = TencentChatRoom.createByReject(this.config.isVideo() ? 12 : 2, Integer.parseInt(this.config.getChannelName()));
            createByReject.sendToTIM(this.config.isVideo() ? 12 : 2, this.extraInfo, this.config.getMasterImAccount(), createByReject, null);
        }
        if (this.view != null) {
            this.view.finish();
        }
    }

    @Override
    public void startCallTimer() {
        // A nonzero duration means the ticker has already emitted past its first tick, so a repeat
        // call is ignored; during the first second durationMillis is still 0 and a call restarts
        // the ticker.
        if (this.durationMillis != 0) {
            return;
        }
        this.durationMillis = 0L;
        // Disposes any running ticker so only one subscription updates durationMillis.
        Disposable disposable = this.callTimer;
        if (disposable != null && !disposable.isDisposed()) {
            this.callTimer.dispose();
        }
        // interval(0, 1) emits 0 at once and then 1, 2, … each second; it is bound to the
        // presenter's lifecycle.
        Observable.interval(0L, 1L, TimeUnit.SECONDS).compose(new SchedulerTransformer()).compose(bindLifecycle()).subscribe(new Observer<Long>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onSubscribe(Disposable d) {
                ChatRoomTRTCPresenter.this.callTimer = d;
            }

            @Override
            public void onNext(Long tick) {
                // Tick 5 gives 5000 ms, which the view shows and hangUp later sends.
                ChatRoomTRTCPresenter.this.durationMillis = tick.longValue() * 1000;
                ChatRoomTRTCPresenter.this.view.onCallTimerTick(ChatRoomTRTCPresenter.this.durationMillis);
            }
        });
    }

    @Override
    public void startCall(boolean video) {
        HashMap hashMap = new HashMap();
        // The request type is 1 for video and 0 for audio; source is always 1.
        hashMap.put("type", Integer.valueOf(video ? 1 : 0));
        hashMap.put("source", 1);
        // consultationId is added only when nonzero, so zero means the request has no
        // consultation.
        if (this.config.getConsultationId() != 0) {
            hashMap.put("consultationId", Long.valueOf(this.config.getConsultationId()));
        }
        RetrofitClient.getApiCompat().createChannel(hashMap, App.deviceTokenJson, App.headToken).compose(new DelayTransformer()).compose(bindLifecycle()).subscribe(new CompatResponseObserver<AgoraBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(Throwable th, String msg) {
                ChatRoomTRTCPresenter.this.view.showToast(msg);
            }

            @Override
            public void onSuccess(AgoraBean agoraBean, String msg) {
                ChatRoomTRTCPresenter.this.view.onChannelCreated(agoraBean);
                ChatRoomTRTCPresenter.this.view.onEnterRoom();
                // The server's channel name is stored as both channel name and channel id, so
                // later reject, cancel and end messages use it.
                ChatRoomTRTCPresenter.this.config.setChannelName(agoraBean.getChannelName());
                ChatRoomTRTCPresenter.this.config.setChannelId(agoraBean.getChannelName());
                // The invite type follows config.isVideo(), not the video argument, and the token
                // is empty in this path.
                TencentChatRoom createByCall = TencentChatRoom.createByCall(ChatRoomTRTCPresenter.this.config.isVideo() ? 101 : 100, "", Integer.parseInt(agoraBean.getChannelName()));
                ChatRoomTRTCPresenter.this.sentMessage = createByCall.sendToTIM(ChatRoomTRTCPresenter.this.config.isVideo() ? 101 : 100, ChatRoomTRTCPresenter.this.extraInfo, ChatRoomTRTCPresenter.this.config.getReceiverImAccount(), createByCall, new Callback2<Throwable>() {
                    @Override
                    public void call(Throwable th) {
                        if (th != null) {
                            // A send failure goes through this observer's onFailure, which shows
                            // the message as a toast.
                            onFailure(new ApiException("网络异常，通话已断开"), "网络异常，通话已断开");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void clearCallState() {
        UnreadCountStore.inCall = false;
    }

    /**
     * Whichever branch runs, a 60-second countdown is armed: callers cancel on timeout and callees
     * reject.
     */
    @Override
    public void initCall(ChatRoomConfig chatRoomConfig) {
        this.config = chatRoomConfig;
        if (chatRoomConfig.isMaster()) {
            if (this.config.isCustomer()) {
                sendCustomerCallInvite();
                return;
            } else {
                sendCallInvite();
                return;
            }
        }
        waitForCallerAnswer();
    }

    @Override
    public void prepareCall(final ChatRoomConfig chatRoomConfig) {
        if (this.view != null) {
            // The dialog is hidden when login completes or fails.
            this.view.showLoadingDialog(null);
        }
        this.config = chatRoomConfig;
        App.loginImIfNeeded().compose(bindLifecycle()).subscribe(new Observer<Boolean>() {
            @Override
            public void onComplete() {
                view.hideLoadingDialog();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Boolean loginSuccess) {
                // A false login result skips the profile lookup and reports an empty profile
                // straight away.
                if (loginSuccess.booleanValue()) {
                    (chatRoomConfig.isMaster() ? ChatRoomTRTCPresenter.getUserInfo(ChatRoomTRTCPresenter.this.config.getReceiverImAccount()) : ChatRoomTRTCPresenter.getUserInfo(ChatRoomTRTCPresenter.this.config.getMasterImAccount())).compose(view.bindToLifecycle()).subscribe(new Observer<V2TIMUserFullInfo>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(V2TIMUserFullInfo v2TIMUserFullInfo) {
                            view.onUserInfoLoaded(v2TIMUserFullInfo);
                        }

                        @Override
                        public void onError(Throwable th) {
                            // A failed or empty lookup is shown the same way as a failed login.
                            view.onUserInfoEmpty();
                        }
                    });
                    return;
                }
                view.onUserInfoEmpty();
            }

            @Override
            public void onError(Throwable th) {
                view.hideLoadingDialog();
                view.showToast(th.getMessage());
                view.onUserInfoEmpty();
            }
        });
    }

    /**
     * Stops only the ring/answer countdown and tells the view the call connected; it neither sends
     * a message nor closes the view.
     */
    @Override
    public void endCall() {
        disposeTimeout();
        this.view.onCallConnected();
    }

    @Override
    public void cancelCall(String reason) {
        String channelName;
        // The in-call flag is cleared before anything else, so it drops even if sending fails.
        UnreadCountStore.inCall = false;
        V2TIMMessage v2TIMMessage = this.sentMessage;
        if (v2TIMMessage != null) {
            // The revoke result is ignored; the cancel message below is sent either way.
            V2TIMManager.getMessageManager().revokeMessage(v2TIMMessage, new V2TIMCallback() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
        ChatRoomConfig chatRoomConfig = this.config;
        // The cancel message is skipped when there is no config or the channel name is empty, but
        // the view still finishes.
        if (chatRoomConfig != null && !EmptyUtils.isEmptyCharSequence(chatRoomConfig.getChannelName())) {
            if (chatRoomConfig.getChannelName() != null) {
                channelName = this.config.getChannelName();
            } else {
                channelName = "";
            }
            // The cancel message uses type 11 for video and 1 otherwise, and carries the
            // reason.
            TencentChatRoom createByCancel = TencentChatRoom.createByCancel(this.config.isVideo() ? 11 : 1, this.config.getToken(), Integer.parseInt(channelName), reason);
            // It goes to the other party: the receiver when this side is the master, otherwise the
            // master.
            createByCancel.sendToTIM(this.config.isVideo() ? 11 : 1, this.extraInfo, this.config.isMaster() ? this.config.getReceiverImAccount() : this.config.getMasterImAccount(), createByCancel, null);
        }
        if (this.view != null) {
            this.view.finish();
        }
    }

    @Override
    public void hangUp(boolean send) {
        // An end message goes out only when send is true. It carries the elapsed durationMillis and
        // is sent with type 5. The view closes either way.
        if (send && this.config != null) {
            // The end message is built with 13 for video and 3 for audio plus the elapsed
            // duration; if the timer never passed its first tick the duration is 0.
            TencentChatRoom createByEnd = TencentChatRoom.createByEnd(this.config.isVideo() ? 13 : 3, Integer.parseInt(this.config.getChannelName()), this.durationMillis);
            createByEnd.sendToTIM(5, this.extraInfo, this.config.isMaster() ? this.config.getReceiverImAccount() : this.config.getMasterImAccount(), createByEnd, null);
        }
        if (this.view != null) {
            this.view.finish();
        }
    }

    // Ticks once a second for 60 seconds; the action runs on the last tick.
    private void scheduleTimeout(final Runnable runnable) {
        // Only one countdown runs at a time, so a new schedule replaces any pending timeout
        // action.
        Disposable disposable = this.timeoutTimer;
        if (disposable != null && !disposable.isDisposed()) {
            this.timeoutTimer.dispose();
        }
        // intervalRange(1, 60, 1, 1) emits 1 through 60, the first one second after subscribing;
        // binding to the view's lifecycle stops it when the view is destroyed.
        Observable.intervalRange(1L, 60L, 1L, 1L, TimeUnit.SECONDS).compose(new SchedulerTransformer()).compose(this.view.bindToLifecycle()).subscribe(new Observer<Long>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onSubscribe(Disposable d) {
                ChatRoomTRTCPresenter.this.timeoutTimer = d;
            }

            @Override
            public void onNext(Long tick) {
                // Tick 30 is a halfway notice to the view and triggers no action.
                if (tick.longValue() == 30) {
                    view.onWaitingTick(30);
                }
                if (tick.longValue() == 60) {
                    // The timeout action runs before the view hears tick 60, so the view gets this
                    // tick after cancelCall or rejectCall has finished it.
                    runnable.run();
                    view.onWaitingTick(60);
                }
            }
        });
    }

    /**
     * Same 60-second countdown as scheduleTimeout but with no halfway notice; at tick 60 it runs
     * the action and then calls onHangUp(60).
     */
    public void scheduleRingTimeout(final Runnable runnable) {
        Disposable disposable = this.timeoutTimer;
        if (disposable != null && !disposable.isDisposed()) {
            this.timeoutTimer.dispose();
        }
        Observable.intervalRange(1L, 60L, 1L, 1L, TimeUnit.SECONDS).compose(new SchedulerTransformer()).compose(this.view.bindToLifecycle()).subscribe(new Observer<Long>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onSubscribe(Disposable d) {
                ChatRoomTRTCPresenter.this.timeoutTimer = d;
            }

            @Override
            public void onNext(Long tick) {
                if (tick.longValue() == 60) {
                    runnable.run();
                    view.onHangUp(tick.longValue());
                }
            }
        });
    }
}
