/*
 * Runs the one-to-one voice or video call screen for both the caller and the receiver, driven by a
 * ChatRoomConfig read from the intent extra. onContentViewSet wires an AgoraManager call listener,
 * an IM message listener and a phone-state receiver, then asks for media permissions. The
 * permission result inits the engine and either creates a channel (caller) or rings with a timeout
 * (receiver). Engine callbacks such as first audio decoded or remote video started switch the UI
 * into the in-call layout. Buttons, IM custom commands, outgoing phone calls and bus events end
 * the call through handleHangup and exitRoomWithCode, while stopping the screen moves the task
 * back and binds a floating-window service that is handed the current call state.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraChatRoom;
import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuomentor.module.chat.bean.FloatViewPositionBean;
import com.quanevan.qingshuomentor.module.chat.floatChat.service.PourAgoraFloatingViewService;
import com.quanevan.qingshuomentor.module.chat.widget.PourOutRoomActionButton;
import com.quanevan.qingshuomentor.module.chat.widget.PourRoomActionButtonContainer;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;
import com.quanevan.qingshuomentor.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuomentor.ui.receiver.NotificationService;
import com.quanevan.qingshuomentor.utils.PhoneStateHelper;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import app.analytics.AppEventBus;
import app.analytics.Event;
import app.analytics.ScreenStateHelper;
import app.call.AgoraManager;
import app.call.state.IntentQueue;
import app.call.state.UnreadCountStore;
import app.chat.call.PourChatRoomAgoraPresenter;
import app.chat.contract.PourChatRoomAgoraContract;
import app.cloud.upload.LogUploader;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.permission.PermissionManager;
import app.util.ActivityNavigator;
import app.util.AppForegroundUtils;
import app.util.AudioPlayer;
import app.util.EmptyUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.TimeFormatter;
import app.util.LogUtils;
import app.util.ValidateUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import io.reactivex.functions.Consumer;

/**
 * 通话
 */
@SuppressLint("NonConstantResourceId")
public class PourChatRoomAgoraActivity extends MVPActivity<PourChatRoomAgoraPresenter>
        implements PourChatRoomAgoraContract.View2, PourOutRoomActionButton.PourActionClickListener, AgoraManager.CallListener {

    /**
     * Log tag used by the float service connection callbacks.
     */
    public static final String TAG = "PourChatRoomActivity";
    /**
     * Key under which startPourChat stores the ChatRoomConfig parcelable that onContentViewSet
     * reads back.
     */
    public static final String EXTRA_DATA = "data";
    /**
     * Request code passed when showOverlayPermissionDialog opens the system overlay settings
     * screen.
     */
    public static final int OVERLAY_REQUEST_CODE = 100;

    @BindView(R.id.bg_container)
    public AppCompatImageView bgImage;

    @BindView(R.id.nickname)
    public PFMTextView nickname;

    @BindView(R.id.local_video_view_container)
    public FrameLayout mLocalContainer;

    @BindView(R.id.remote_video_view_container)
    public RelativeLayout mRemoteContainer;

    @BindView(R.id.room_tip)
    public AppCompatTextView roomTip;

    @BindView(R.id.room_action_btn_container)
    public PourRoomActionButtonContainer roomActionBtnContainer;

    @BindView(R.id.avatar)
    public CircleImageView otherAvatar;

    @BindView(R.id.tv_timer)
    public PFMTextView tvTimer;

    @BindView(R.id.img_zoom)
    public ImageView imgZoom;

    @BindView(R.id.rl_self_container)
    public RelativeLayout rlSelfContainer;

    @BindView(R.id.fl_loading_container)
    public FrameLayout flLoadingContainer;

    /**
     * Created in registerProximitySensor as non-reference-counted, so one release undoes any
     * number of acquires from sensor events and releasing while not held throws nothing.
     */
    public PowerManager.WakeLock proximityWakeLock;
    /**
     * Null means no sensor listener is registered; registerProximitySensor checks this, so calls
     * from both onCallAnswered and showConnectingState register only once.
     */
    public ProximitySensorListener proximitySensorListener = null;
    //通话引擎
    public AgoraManager agoraManager;
    //本地uid
    public int localUid;
    //远端uid
    public int remoteUid;
    //配置数据
    public ChatRoomConfig chatRoomConfig;
    /**
     * Created only for video calls in setupRenderViews, and rebound to local video in
     * onRemoteVideoStarted after the loading container is cleared.
     */
    public SurfaceView localSurfaceView;
    /**
     * A non-null value marks that a remote renderer exists, which makes onResume rebuild it for
     * remoteUid.
     */
    public SurfaceView remoteSurfaceView;
    //最小化浮窗
    public PourAgoraFloatingViewService.ServiceBinder floatingBinder;
    /**
     * Watches screen on, off and unlock; only the unlock callback acts, by stopping the background
     * notification service.
     */
    public ScreenStateHelper screenStateWatcher;
    /**
     * Stays 0 until the cancel button sets it to 1; onChannelCreated only requests permissions and
     * joins while it is 0, so a cancel before the channel arrives stops the join.
     */
    public int connectState = 0;
    /**
     * onDestroy unregisters the phone-state receiver only when this is true.
     */
    public boolean phoneListenerRegistered = false;
    /**
     * True while media permissions are denied; onRestart then re-requests with code 2 when the
     * user comes back, for example from the settings screen.
     */
    public boolean permissionPending;
    /**
     * Set by the hang-up button, the remote user leaving, the forced-close event and the IM cancel
     * or end commands; while true, onStop neither starts the notification service nor minimizes,
     * and no overlay dialog is shown.
     */
    public boolean hungUp;
    /**
     * Guard for exitRoomWithCode so only its first call leaves the channel and finishes.
     */
    public boolean roomExited = false;
    /**
     * Set in onCallAnswered and cleared in onDestroy; the phone-state receiver uses it to choose
     * between ending, cancelling or rejecting the call.
     */
    public boolean callAnswered = false;
    /**
     * Last floating-window position received on the event bus; passed to the float service on bind
     * and cleared in onDestroy.
     */
    public FloatViewPositionBean floatPosition;
    /**
     * Updated on every duration tick so a newly bound float service continues from the current
     * call length.
     */
    public long elapsedSeconds;
    /**
     * Set on service connect; unbindFloatService checks it, so unbinding before a connect or a
     * second time does nothing.
     */
    public boolean serviceBound = false;
    /**
     * Counts agora_position_change events; the first one is skipped and only later ones update
     * floatPosition.
     */
    public int eventCount = 0;
    /**
     * Kept so onDestroy removes the same listener instance it added.
     */
    private V2TIMAdvancedMsgListener msgListener;

    /**
     * Only the outgoing-call callback acts; every other phone-state callback is empty.
     */
    public PhoneStateHelper.AbsPhoneStateChangedReceiver phoneStateReceiver = new PhoneStateHelper.AbsPhoneStateChangedReceiver() {

        @Override
        public void onOutgoingCallStarted(Context ctx, String number, long start) {
            //主动拨号
            if (presenter != null) {
                // Dialing out mid-call ends the call: an answered call is ended as a remote
                // hang-up, an unanswered caller cancels, an unanswered receiver rejects. Nothing
                // happens when presenter is null.
                if (callAnswered) {
                    presenter.onRemoteHangUp("phoneStateChangedReceiver---->call end");
                } else if (chatRoomConfig.isMaster()) {
                    presenter.cancelCall("挂断状态-->phoneStateChangedReceiver");
                } else {
                    presenter.rejectCall();
                }
            }
        }

        @Override
        public void onIncomingCallAnswered(Context ctx, String number, long start) {
        }

        @Override
        public void onIncomingCallCanceled(Context ctx, String number, long start) {
        }

        @Override
        public void onIncomingCallEnded(Context ctx, String number, long start, long end) {
        }

        @Override
        public void onIncomingCallReceived(Context ctx, String number, long start) {
        }

        @Override
        public void onOutgoingCallEnded(Context ctx, String number, long start, long end) {
        }
    };

    /**
     * Binding happens in minimizeAndBindFloatService; on connect the service is given everything
     * it needs to show the call outside this screen.
     */
    public ServiceConnection floatServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the float service to return its ServiceBinder from onBind.
            floatingBinder = ((PourAgoraFloatingViewService.ServiceBinder) service);
            floatingBinder.getService();
            // Hands over the video flag, remote uid, the shared manager, elapsed seconds and last
            // window position.
            floatingBinder.updateCallState(chatRoomConfig.isVideo(), remoteUid, agoraManager, elapsedSeconds, floatPosition);
            serviceBound = true;
            LogUtils.errorTag(TAG, "-------------------------onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only logs; serviceBound is left as it was.
            LogUtils.errorTag(TAG, "-------------------------onServiceDisconnected");
        }
    };

    /**
     * Settings opens the app settings page and leaves permissionPending true, so onRestart
     * re-requests with code 2 on return. Cancel clears the flag and, for request 2 only, starts
     * the call without the permission; for request 1 nothing more happens.
     */
    private static class PermissionDialogCallback implements PermissionRequireDialog.OnPermissionActionListener {
        private final PermissionResultConsumer consumer;

        PermissionDialogCallback(PermissionResultConsumer consumer) {
            this.consumer = consumer;
        }

        @Override
        public void onSettingsClick() {
            ActivityNavigator.openCurrentAppSettings();
        }

        @Override
        public void onCancelClick() {
            consumer.activity.permissionPending = false;
            if (consumer.requestCode == 2) {
                consumer.activity.presenter.startCall(consumer.activity.chatRoomConfig);
            }
        }
    }

    /**
     * Receives the result of one permission request and carries the request code that decides what
     * follows a grant.
     */
    private static class PermissionResultConsumer implements Consumer<Boolean> {
        private final PourChatRoomAgoraActivity activity;
        private final int requestCode;

        PermissionResultConsumer(PourChatRoomAgoraActivity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        @Override
        public void accept(Boolean granted) {
            // On denial the activity is marked pending and a guide dialog is shown, with a message
            // that also mentions the camera for video calls.
            if (!granted) {
                activity.permissionPending = true;
                String message = activity.chatRoomConfig.isVideo()
                        ? "在设置-应用-情说-权限中开启麦克风、相机权限，以正常使用语音、视频、直播功能"
                        : "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音、直播功能";

                PermissionRequireDialog dialog = new PermissionRequireDialog(activity, "权限申请", message);
                // The dialog cannot be dismissed by back or an outside touch, so the user must
                // pick settings or cancel.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setListener(new PermissionDialogCallback(this));
                dialog.show();
                return;
            }

            activity.permissionPending = false;
            // Request 1 sets up the engine. The caller then creates the channel. The receiver
            // rings and waits, because it joins only in onAnswerClick. A ring timeout ends the
            // call if nobody answers.
            if (requestCode == 1) {
                activity.agoraManager.initEngine();
                if (activity.chatRoomConfig.isVideo()) {
                    activity.agoraManager.enableBeautyVideo();
                    activity.setupRenderViews();
                }

                if (activity.chatRoomConfig.isMaster()) {
                    activity.presenter.createChannel(activity.chatRoomConfig.isVideo());
                    activity.roomTip.setText("拨号中 ..");
                } else {
                    // releaseCallEngine starts the ringtone here unless the activity is already
                    // finishing.
                    activity.releaseCallEngine();
                    // The task keeps this consumer so it can reach the activity when the timeout
                    // fires.
                    activity.presenter.startRingTimeout(new ReceiverTimeoutTask(this));
                }
                return;
            }

            if (requestCode == 2) {
                // Request 2 starts the call with the current config once permissions are granted.
                activity.presenter.startCall(activity.chatRoomConfig);
            }
        }
    }

    /**
     * Runnable handed to the presenter's ring timeout for the receiver side.
     */
    private static class ReceiverTimeoutTask implements Runnable {
        private final PermissionResultConsumer consumer;

        ReceiverTimeoutTask(PermissionResultConsumer consumer) {
            this.consumer = consumer;
        }

        @Override
        public void run() {
            // Calls leaveChannel with code 1 directly instead of through exitRoomWithCode, so
            // roomExited stays false and the activity is not finished by this task.
            consumer.activity.presenter.cancelCall("挂断状态-->接收者无响应 自动离开");
            consumer.activity.presenter
                    .leaveChannel(consumer.activity.chatRoomConfig.getChannelId(), 1);
        }
    }

    /**
     * 被叫方收到邀请时打开通话页面
     */
    public static void startPourChat(Context context, String masterUserId, String masterImAccount, String channelId,
                             String token, String pouroutId) {
        // Opens the screen only when no call screen is already up (the flag is set in
        // onContentViewSet and cleared in onDestroy) and the user is logged in; otherwise the
        // invite is dropped without notice.
        if (!UnreadCountStore.initialized && App.isLoggedIn()) {
            Intent intent = new Intent(context, PourChatRoomAgoraActivity.class);
            ChatRoomConfig config = new ChatRoomConfig();
            config.setMaster(false);
            // Long.parseLong throws NumberFormatException for a non-numeric masterUserId, and that
            // propagates to the caller.
            config.setMasterUserId(Long.parseLong(masterUserId));
            config.setMasterImAccount(masterImAccount);
            config.setChannelId(channelId);
            config.setToken(token);
            config.setPouroutId(pouroutId);
            // The receiver fields come from the currently logged-in user.
            config.setReceiverUserId(String.valueOf(App.currentUser.getUserId()));
            config.setReceiverImAccount(App.currentUser.getImAccount());
            // Invites opened this way are always set up as audio calls.
            config.setVideo(false);
            intent.putExtra(EXTRA_DATA, config);
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Creates two local renderers, one in the main local container and one in the loading
     * container as a preview shown before remote video arrives; onRemoteVideoStarted later clears
     * the loading container and rebinds localSurfaceView.
     */
    private void setupRenderViews() {
        localSurfaceView = RtcEngine.CreateRendererView(getBaseContext());
        // Places the local surface above other SurfaceViews in the window so it stays visible over
        // the remote one.
        localSurfaceView.setZOrderMediaOverlay(true);
        SurfaceView localSurfaceViewForTip = RtcEngine.CreateRendererView(getBaseContext());
        localSurfaceViewForTip.setZOrderMediaOverlay(true);
        mLocalContainer.addView(localSurfaceView);
        flLoadingContainer.addView(localSurfaceViewForTip);
        agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(localSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, localUid));
        agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(localSurfaceViewForTip, VideoCanvas.RENDER_MODE_HIDDEN, localUid));
    }

    private void addRemoteView(int remoteUid) {
        View targetView = null;
        // Each remote renderer is tagged with its uid; a match means this uid already has a view.
        // For example, with a child tagged 1234, uid 1234 returns early and uid 5678 adds a new
        // view.
        for (int i = 0; i < mRemoteContainer.getChildCount(); i++) {
            View childAt = mRemoteContainer.getChildAt(i);
            if (childAt.getTag() instanceof Integer) {
                int tag = ((int) childAt.getTag());
                if (tag == remoteUid) {
                    targetView = childAt;
                }
            }
        }

        if (targetView != null) {
            return;
        }

        remoteSurfaceView = RtcEngine.CreateRendererView(getBaseContext());
        mRemoteContainer.addView(remoteSurfaceView);
        agoraManager.getRtcEngine().setupRemoteVideo(new VideoCanvas(remoteSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
        // The tag is what later scans of the container match on.
        remoteSurfaceView.setTag(remoteUid);
    }

    private void registerProximitySensor() {
        if (proximitySensorListener == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the screen off while held and an object is near
            // the sensor.
            proximityWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, PourChatRoomAgoraActivity.class.getName());
            proximityWakeLock.setReferenceCounted(false);

            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            proximitySensorListener = new ProximitySensorListener();
            if (sensorManager != null) {
                sensorManager.registerListener(proximitySensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    private void unregisterProximitySensor() {
        if (proximitySensorListener != null) {
            SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensorManager.unregisterListener(proximitySensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY));
            }
            // Clearing the listener lets a later registerProximitySensor register again.
            proximitySensorListener = null;
            if (proximityWakeLock != null) {
                proximityWakeLock.release();
            }
        }
    }

    /**
     * 展示连接中的 View 状态
     */
    private void showConnectingState() {
        roomTip.setText("正在连接中...");
        // This room mode is replaced later in the same call by mode 6 for video or 5 for audio.
        roomActionBtnContainer.setRoomMode(7);
        if (chatRoomConfig.isVideo()) {
            ImageLoader.with(this).clear(bgImage);
            bgImage.setImageResource(R.drawable.icon_pour_live_room_bg);
        }
        presenter.stopTimer();

        tvTimer.setVisibility(View.VISIBLE);
        // Timer ticks arrive in onDurationTick, which updates tvTimer and elapsedSeconds.
        presenter.startTimer();
        agoraManager.stopRingtone();
        agoraManager.stopVibrate();

        if (chatRoomConfig.isVideo()) {
            bgImage.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(6);
        } else {
            registerProximitySensor();
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(5);
            roomActionBtnContainer.getButton(2).setMode(7);
        }

        if (agoraManager != null) {
            // Video calls use the speaker, audio calls the earpiece.
            agoraManager.setSpeakerphoneEnabled(chatRoomConfig.isVideo());
        }
    }

    /**
     * 退出房间
     *
     * @param outCode 退出原因码
     */
    private void exitRoomWithCode(int outCode) {
        // Only the first exit counts. Its outCode is the one sent to leaveChannel, and later
        // calls, whatever their code, do nothing. The codes are 2 self cancel, 3 caller cancelled,
        // 4 rejected, 5 user offline, 6 hang-up button, 7 moneyEmpty, 8 system kick.
        if (!roomExited) {
            roomExited = true;
            // Without a channel id there is no channel to leave, but the screen still finishes.
            if (chatRoomConfig != null && chatRoomConfig.getChannelId() != null) {
                presenter.leaveChannel(chatRoomConfig.getChannelId(), outCode);
            }
            finish();
        }
    }

    /**
     * 申请音视频权限，被拒绝时显示权限设置引导
     *
     * @param requestCode 1.初始化通话引擎 | 2.开始通话
     */
    @SuppressLint("CheckResult")
    private void requestMediaPermissions(int requestCode) {
        // A missing config makes this a no-op, so no engine init or call start happens.
        if (chatRoomConfig == null) {
            return;
        }

        // 根据通话类型决定需要申请的权限
        PermissionManager requester = PermissionManager.of(this);
        (chatRoomConfig.isVideo()
                ? requester.requestAll(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                : requester.requestAll(Manifest.permission.RECORD_AUDIO))
                .subscribe(new PermissionResultConsumer(this, requestCode));
    }

    /**
     * Removes the background notification that onStop starts; called on resume, on unlock and on
     * destroy.
     */
    private void stopNotificationService() {
        Intent intent = new Intent(PourChatRoomAgoraActivity.this, NotificationService.class);
        stopService(intent);
    }

    /**
     * Starts ringing rather than releasing anything, and skips it when the activity is finishing
     * so a closing screen does not ring.
     */
    private void releaseCallEngine() {
        if (isFinishing()) {
            return;
        }
        if (agoraManager != null) {
            agoraManager.startRinging();
        }
    }

    private void checkOverlayPermissionAndMinimize() {
        // Overlay permission is a runtime permission only from API 23, so older devices minimize
        // directly.
        if (Build.VERSION.SDK_INT <= 22) {
            //最小化
            minimizeAndBindFloatService();
        } else {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Waits half a second on a worker thread before checking; if interrupted,
                        // the stack trace is printed and nothing else happens.
                        Thread.sleep(500);
                        //最小化显示悬浮框
                        if (!Settings.canDrawOverlays(PourChatRoomAgoraActivity.this)) {//还没有授权，提示用户去授权
                            // No permission dialog is shown once the call has been hung up.
                            if (!hungUp) {
                                runOnUiThread(() -> showOverlayPermissionDialog());
                            }
                        } else {
                            // With the permission granted, minimizing is started from this worker
                            // thread.
                            minimizeAndBindFloatService();
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();

        }
    }

    private void showOverlayPermissionDialog() {
        // checkOverlayPermissionAndMinimize's worker thread posts this to the main thread.
        CommonDialog commonDialog = CommonDialog.builder(this)
                .setIcon(R.drawable.icon_dialog_image_hook)
                .setTitle("权限申请")
                .setContent("在设置-应用-情说-权限中开启悬浮窗权限，以正常使用情说功能")
                .setCancelText("取消")
                .setConfirmText("开启")
                .build();
        commonDialog.setOnButtonClickListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onConfirm() {
                commonDialog.dismiss();
                // Opens the overlay settings page for this package; cancelling only dismisses the
                // dialog and leaves the call as it is.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_REQUEST_CODE);
            }

            @Override
            public void onCancel() {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * 最小化
     */
    public void minimizeAndBindFloatService() {
        // Moves the whole task to the back even when this activity is not its root.
        moveTaskToBack(true);
        //开启通话的悬浮窗服务
        if (floatServiceConnection != null) {
            Intent floatIntent = new Intent(this, PourAgoraFloatingViewService.class);
            // BIND_AUTO_CREATE creates the service if it is not running.
            bindService(floatIntent, floatServiceConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * 取消绑定浮窗Service
     */
    public void unbindFloatService() {
        if (serviceBound && floatServiceConnection != null) {
            unbindService(floatServiceConnection);
            serviceBound = false;
        }
    }

    @Override
    public void onEventReceived(Event<?> event) {
        super.onEventReceived(event);
        // Tags: position change stores the float position from the second event on, close_float
        // unbinds the service, close_process forces a hang-up. For example, the first position
        // event only raises eventCount to 1, and the second one is stored.
        switch (event.tag) {
            case "agora_position_change":
                //悬浮框位置变化
                if (eventCount > 0) {
                    floatPosition = (FloatViewPositionBean) event.body;
                }
                eventCount++;
                break;
            case "agora_close_float":
                unbindFloatService();
                break;
            case "agora_close_process":
                //强制退出声网
                hungUp = true;
                // roomExited keeps a repeated forced close from handling the hang-up twice;
                // fromSystemQuit true skips onRemoteHangUp and exits with code 8.
                if (!roomExited) {
                    handleHangup("hangupPhone----->system_kick", true);
                    LogUtils.errorTag("PourChatRoomAgoraActivity", "强制退出声网");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserInfo(V2TIMUserFullInfo otherUserInfo) {
        nickname.setText(otherUserInfo.getNickName());
        if (chatRoomConfig.isMaster()) {
            if (chatRoomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(2);
                otherAvatar.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(otherUserInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
                bgImage.setVisibility(View.GONE);
            } else {
                roomActionBtnContainer.setRoomMode(1);
                otherAvatar.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(otherUserInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            }

        } else {
            if (chatRoomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(4);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起视频");
                ImageLoader.with(this).load(otherUserInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
                bgImage.setColorFilter(new PorterDuffColorFilter(0x30000000, PorterDuff.Mode.SRC_ATOP));
            } else {
                roomActionBtnContainer.setRoomMode(3);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起语音");
                ImageLoader.with(this).load(otherUserInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            }
        }
    }

    @Override
    public void onCallAnswered() {
        // Read by the phone-state receiver to treat a later outgoing phone call as ending an
        // answered call.
        callAnswered = true;
        //接通后取消静音
        agoraManager.setMicMuted(false);
        // Speaker for video, earpiece for audio, matching showConnectingState.
        agoraManager.setSpeakerphoneEnabled(chatRoomConfig.isVideo());
        tvTimer.setVisibility(View.VISIBLE);
        presenter.startTimer();
        if (chatRoomConfig.isVideo()) {
            bgImage.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(6);
        } else {
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(5);
            roomActionBtnContainer.getButton(2).setMode(7);
            registerProximitySensor();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the screen over the lock screen, dismisses the keyguard, turns the screen on and
        // keeps it on so an incoming call can wake the device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Retries as request 2, so a grant now starts the call.
        if (permissionPending) {
            requestMediaPermissions(2);
        }
        // The screen is visible again, so the floating window service is released.
        unbindFloatService();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Backgrounded with the call still up, a notification service is started; onResume and
        // unlock stop it again.
        if (!AppForegroundUtils.isAppForeground(getContext()) && !hungUp) {
            NotificationService.start(this);
        }

        // Exits through finish are excluded by isFinishing, and hang-ups by hungUp, so only a live
        // call is minimized to the floating window.
        if (!hungUp && !isFinishing()) {
            checkOverlayPermissionAndMinimize();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When a remote renderer had been created, it is replaced by a fresh one bound to
        // remoteUid, and every child of the remote container is removed first; any exception is
        // shown as a toast.
        try {
            if (remoteSurfaceView != null) {
                remoteSurfaceView = RtcEngine.CreateRendererView(getBaseContext());
                mRemoteContainer.removeAllViews();
                mRemoteContainer.addView(remoteSurfaceView);
                agoraManager.getRtcEngine().setupRemoteVideo(new VideoCanvas(remoteSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
                remoteSurfaceView.setTag(remoteUid);
            }
        } catch (Exception e) {
            showToast(e.toString());
        }

        stopNotificationService();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_pour_chat_room;
    }

    @Override
    public void onBackPressed() {
        //禁止返回键
    }

    @Override
    public void onCallReleased() {
        releaseCallEngine();
    }

    @Override
    public void onHangupSuccess(long totalSeconds) {
        // Shows a toast and nothing else.
        showToast("已挂断");
    }

    @Override
    public void onChannelCreated(AgoraBean agoraBean) {
        roomTip.setText("正在等待对方接受邀请..");
        // Token and channel name are stored in both the manager and the config, so later joins,
        // leaves and IM command matching use them.
        agoraManager.setAgoraBean(agoraBean);
        chatRoomConfig.setToken(agoraBean.getToken());
        chatRoomConfig.setChannelId(agoraBean.getChannelName());
        // A cancel before the channel arrives sets connectState to 1, which skips the permission
        // request and the join.
        if (connectState == 0) {
            requestMediaPermissions(2);
            if (chatRoomConfig.isMaster()) {
                if (agoraManager != null) {
                    // Only the caller joins here; the receiver joins in onAnswerClick.
                    agoraManager.joinChannel(chatRoomConfig.getToken(), chatRoomConfig.getChannelId(), chatRoomConfig.isMaster());
                }
            }
        }
    }

    @Override
    public void onWaitingTime(int seconds) {
        // Toasts fire only at exactly 30 and 60 seconds; other values are ignored.
        if (seconds == 30) {
            showToast("对方手机可能不在身边，建议稍后再次尝试");
        }
        if (seconds == 60) {
            showToast("对方无应答");
        }
    }

    @Override
    public void onHangUpClick(PourOutRoomActionButton button) {
        //主动点击挂断按钮
        hungUp = true;
        handleHangup("hangupPhone----->onHangupActionClick", false);
        LogUtils.errorTag("PourChatRoomAgoraActivity", "主动点击挂断按钮");
    }

    @Override
    public void onAnswerClick(PourOutRoomActionButton button) {
        agoraManager.vibrateOnce();
        roomActionBtnContainer.getButton(2).setMode(6);
        if (agoraManager == null) {
            showToast("获取通话管理器失败，请挂断后尝试重新连接！");
            return;
        }

        // A missing token or channel id means the invite data is incomplete, so the join is
        // refused with a toast.
        if ((chatRoomConfig == null || chatRoomConfig.getToken() == null || chatRoomConfig.getChannelId() == null)) {
            showToast("获取通话通道失败，请挂断后尝试重新连接！");
            return;
        }

        agoraManager.joinChannel(chatRoomConfig.getToken(), chatRoomConfig.getChannelId(), chatRoomConfig.isMaster());
        // The presenter timer is stopped at answer time; it is started again when the call
        // connects.
        presenter.stopTimer();

        // Only the receiver stops the ring, shows the connecting layout and reports acceptance to
        // the presenter.
        if (!chatRoomConfig.isMaster()) {
            agoraManager.stopRingtone();
            agoraManager.stopVibrate();
            roomTip.setText("正在连接中...");
            roomActionBtnContainer.setRoomMode(7);

            if (chatRoomConfig.isVideo()) {
                ImageLoader.with(this).clear(bgImage);
                bgImage.setImageResource(R.drawable.icon_pour_live_room_bg);
            }

            presenter.acceptCall();
        }
    }

    @Override
    public void onCancelClick(PourOutRoomActionButton button) {
        //主动取消
        connectState = 1;
        // Only the caller reports the cancel; both sides then leave with code 2.
        if (chatRoomConfig.isMaster()) {
            presenter.cancelCall("挂断状态-->主动取消");
        }
        exitRoomWithCode(2);
    }

    @Override
    public void onHandsClick(PourOutRoomActionButton button) {
        //免提
        if (agoraManager != null) {
            // Turns the speaker off and sets mode 7, the same mode the audio layout starts with in
            // showConnectingState and onCallAnswered.
            agoraManager.setSpeakerphoneEnabled(false);
            button.setMode(7);
        }
    }

    @Override
    public void onHandsOffClick(PourOutRoomActionButton button) {
        //取消免提  如果有耳机则不用点击 按钮
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean headsetOn;
        // With a wired headset the speaker stays off and the button keeps its mode; without one
        // the speaker is turned on and the button goes to mode 6. Nothing happens when
        // AudioManager is unavailable.
        if (audioManager != null) {
            headsetOn = audioManager.isWiredHeadsetOn();
            //有线耳机
            if (headsetOn) {
                agoraManager.setSpeakerphoneEnabled(false);
            } else {
                //没有耳机才去打开免提
                agoraManager.setSpeakerphoneEnabled(true);
                button.setMode(6);
            }
        }
    }

    @Override
    public void onMicOnClick(PourOutRoomActionButton button) {
        if (agoraManager != null) {
            agoraManager.unmuteMic();
        }
        // Modes 4 and 5 swap the button between its two microphone states.
        button.setMode(4);
    }

    @Override
    public void onMicOffClick(PourOutRoomActionButton button) {
        if (agoraManager != null) {
            agoraManager.muteMic();
        }
        button.setMode(5);
    }

    @Override
    public void onSwitchCameraClick(PourOutRoomActionButton button) {
        if (agoraManager != null) {
            agoraManager.switchCamera();
        }
    }

    @Override
    public void onAltSwitchCameraClick(PourOutRoomActionButton button) {
        if (agoraManager != null) {
            agoraManager.toggleCamera();
        }
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        // Read in onDestroy, which uploads logs while it is true and the user is logged in.
        SpUtils.putBoolean("upload_pour_log", true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setTranslucent(this, 0);
        if (AudioPlayer.getInstance().isPlaying()) {
            // 如果有播放音频，停止
            AudioPlayer.getInstance().stopPlayback();
        }
        // The shared manager gets this activity as its call listener; engine events arrive through
        // the CallListener methods below.
        agoraManager = AgoraManager.getInstance();
        agoraManager.setCallListener(this);
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                // Every new IM message is passed to handleCustomMessage for call control commands.
                handleCustomMessage(msg);
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        NotificationManager systemService = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        if (systemService != null) {
            // Clears every notification this app has posted.
            systemService.cancelAll();
        }
        // While true, startPourChat ignores new invites; onDestroy resets it.
        UnreadCountStore.initialized = true;
        roomActionBtnContainer.setOnActionButtonClickListener(this);
        PhoneStateHelper.register(this, phoneStateReceiver);
        // A missing config finishes the screen before the engine is set up, though the listeners
        // above are already registered.
        chatRoomConfig = getIntent().getParcelableExtra(EXTRA_DATA);

        if (chatRoomConfig == null) {
            finish();
            return;
        }

        // The manager is initialised before the permission request because a grant for request 1
        // calls initEngine on it.
        agoraManager.init(this, chatRoomConfig);
        // The zoom button is hidden for video until remote media arrives, where
        // onFirstAudioDecoded and onRemoteVideoStarted show it.
        imgZoom.setVisibility(chatRoomConfig.isVideo() ? View.GONE : View.VISIBLE);
        requestMediaPermissions(1);

        // 注册屏幕亮灭监听
        screenStateWatcher = new ScreenStateHelper(this);
        screenStateWatcher.setListener(new ScreenStateHelper.ScreenStateListener() {
            @Override
            public void onScreenOff() {

            }

            @Override
            public void onScreenOn() {

            }

            @Override
            public void onUserPresent() {
                stopNotificationService();
            }
        });

        phoneListenerRegistered = true;

        presenter.loadAccountInfo(String.valueOf(App.currentUser.getUserId()));
        presenter.setRoomConfig(chatRoomConfig);

        if (chatRoomConfig != null) {
            // A pouroutId of null, "0" or "" is sent as "-1"; for example "0" requests detail for
            // "-1" while "15" is sent as is.
            if (chatRoomConfig.getPouroutId() != null && !chatRoomConfig.getPouroutId().equals("0") && !chatRoomConfig.getPouroutId().equals("")) {
                presenter.requestCallDetail(6, chatRoomConfig.getPouroutId(), chatRoomConfig.getReceiverUserId());
            } else presenter.requestCallDetail(6, "-1", chatRoomConfig.getReceiverUserId());
        }
    }

    @Override
    public void showDefaultUserInfo() {
        // Fallback when full user info is unavailable: the IM account is shown as the nickname,
        // and only the caller's layout sets a room mode and avatar.
        nickname.setText(chatRoomConfig.getMasterImAccount());
        if (chatRoomConfig.isMaster()) {
            if (chatRoomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(2);
                otherAvatar.setVisibility(View.GONE);
                ImageLoader.with(this).load(R.drawable.icon_about_logo).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            } else {
                roomActionBtnContainer.setRoomMode(1);
                otherAvatar.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(R.drawable.icon_about_logo).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            }

        }
    }

    @Override
    public void onDurationTick(long totalSeconds) {
        //计时
        elapsedSeconds = totalSeconds;
        String str = TimeFormatter.formatPlaybackTime(totalSeconds);
        tvTimer.setText(str);
    }

    @Override
    public void onUserLeft(int uid) {
        // Only marks the call as hung up; leaving the room happens through other paths.
        hungUp = true;
    }

    @Override
    public void onJoinSuccess(int uid) {
        // The uid used in the local VideoCanvas bindings.
        localUid = uid;
    }

    @Override
    public void onFirstAudioDecoded(int uid) {
        // Engine callbacks are moved to the UI thread before touching views.
        runOnUiThread(() -> {
            imgZoom.setVisibility(View.VISIBLE);
            remoteUid = uid;
            showConnectingState();
            if (floatingBinder != null) {
                // Starts the floating window's voice timer from zero when the service is already
                // bound.
                floatingBinder.startVoiceTimer(0L);
            }
        });
    }

    @Override
    public void onRemoteVideoStarted(int uid) {
        runOnUiThread(() -> {
            imgZoom.setVisibility(View.VISIBLE);
            remoteUid = uid;
            // addRemoteView ignores a uid that already has a renderer, so a repeat of this
            // callback adds no duplicate view.
            addRemoteView(uid);
            showConnectingState();
            rlSelfContainer.setVisibility(View.GONE);

            // Removes the preview renderer from the loading container; the local video is then
            // bound back to the main local view.
            flLoadingContainer.removeAllViews();
            //设置本地视频显示
            agoraManager.getRtcEngine().setupLocalVideo(new VideoCanvas(localSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, localUid));
        });
    }

    /**
     * Stops the timer, posts the award event, then either reports the end of a connected call or,
     * for a receiver still ringing, stops the ring and rejects. The endpoint string selects the
     * exit code: for example onHangUpClick's string exits with 6 and system_kick with 8. Any other
     * string, or a null channel id, leaves the screen open.
     */
    private void handleHangup(String endpoint, boolean fromSystemQuit) {
        //挂断后停止计时
        presenter.stopTimer();
        if (chatRoomConfig.getPouroutId() != null) {
            AppEventBus.postTagWithBody("get_pour_out_award", chatRoomConfig.getPouroutId());
        }
        // Audio controls on the button container mark a connected call; only then is the end
        // reported, and onRemoteHangUp is skipped for forced closes.
        if (roomActionBtnContainer.hasAudioControls()) {
            showToast("通话已结束");
            if (!fromSystemQuit) {
                presenter.onRemoteHangUp(endpoint);
            }
            presenter.reportCallEnd(chatRoomConfig.getPouroutId(), chatRoomConfig.getReceiverUserId(), 1);
        } else if (!chatRoomConfig.isMaster()) {
            agoraManager.stopRingtone();
            agoraManager.stopVibrate();
            presenter.rejectCall();
        }
        if (chatRoomConfig.getChannelId() != null) {
            if (endpoint.equals("hangupPhone----->UserOffline")) {
                exitRoomWithCode(5);
            }
            if (endpoint.equals("hangupPhone----->onHangupActionClick")) {
                exitRoomWithCode(6);
            }
            if (endpoint.equals("hangupPhone----->moneyEmpty")) {
                exitRoomWithCode(7);
            }
            if (endpoint.equals("hangupPhone----->system_kick")) {
                exitRoomWithCode(8);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Each finish also starts the next activity waiting in IntentQueue.
        IntentQueue.getInstance().startNextActivity();
    }

    @Override
    public void onDestroy() {
        // The flag is set true in onContentViewSet, so a logged-in user uploads logs on every
        // destroy of this screen.
        if (SpUtils.getBoolean("upload_pour_log", false) && App.isLoggedIn()) {
            LogUploader.prepare();
            LogUploader.uploadLog(this);
        }
        unbindFloatService();
        // Nulling the connection stops minimizeAndBindFloatService from binding after destruction.
        floatServiceConnection = null;
        floatPosition = null;
        if (phoneListenerRegistered) {
            PhoneStateHelper.unregister(this, phoneStateReceiver);
        }
        super.onDestroy();
        hideLoadingDialog();
        unbindFloatService();
        stopNotificationService();

        // Lets startPourChat open the call screen for new invites again.
        UnreadCountStore.initialized = false;
        callAnswered = false;

        if (agoraManager != null) {
            agoraManager.stopRingtone();
        }
        if (agoraManager != null) {
            agoraManager.stopVibrate();
        }
        unregisterProximitySensor();
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        }
        releaseRoomHelpers();

        // The RTC engine is destroyed after the manager is released in releaseRoomHelpers.
        RtcEngine.destroy();

        // Renderers are detached from their containers and dropped so onResume logic finds none.
        if (localSurfaceView != null) {
            mLocalContainer.removeView(localSurfaceView);
        }
        localSurfaceView = null;

        if (remoteSurfaceView != null) {
            mRemoteContainer.removeView(remoteSurfaceView);
        }
        remoteSurfaceView = null;
    }

    private void releaseRoomHelpers() {
        if (screenStateWatcher != null) {
            screenStateWatcher.unregister();
        }

        if (agoraManager != null) {
            agoraManager.release();
        }
    }

    public void handleCustomMessage(V2TIMMessage msg) {
        // Called for every new IM message; text with a phone number or email returns early, other
        // text is ignored as well, and only custom messages are parsed.
        if (msg == null) {
            return;
        }

        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                && ValidateUtils.hasPhoneOrEmail((msg.getTextElem().getText()))) {
            return;
        }

        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            if (EmptyUtils.isNull(msg.getCustomElem().getData())) {
                return;
            }

            byte[] data = msg.getCustomElem().getData();
            try {
                Gson gson = new Gson();
                // Custom data is parsed as JSON into AgoraChatRoom; a parse failure is caught and
                // only its stack trace is printed.
                AgoraChatRoom chatRoom = gson.fromJson(new String(data), AgoraChatRoom.class);
                if (chatRoom != null) {
                    // Receiver side: command 210 or 211 for this channel ends the screen with exit
                    // code 3 and marks the call hung up.
                    if (!chatRoomConfig.isMaster() && (chatRoom.getCmd() == 210
                            || chatRoom.getCmd() == 211)
                            && TextUtils.equals(chatRoom.getChannelId(), chatRoomConfig.getChannelId())) {
                        showToast("对方已取消通话");
                        presenter.setCalling(false);
                        exitRoomWithCode(3);
                        hungUp = true;
                        return;
                    }

                    // Caller side: command 220 or 221 for this channel ends the screen with exit
                    // code 4.
                    if (chatRoomConfig.isMaster() && (chatRoom.getCmd() == 220
                            || chatRoom.getCmd() == 221)
                            && TextUtils.equals(chatRoom.getChannelId(), chatRoomConfig.getChannelId())) {
                        showToast("对方拒绝了通话");
                        exitRoomWithCode(4);
                        return;
                    }

                    // Command 230 or 231 for this channel, on either side, only shows a toast and
                    // sets hungUp without leaving the room.
                    if ((chatRoom.getCmd() == 230
                            || chatRoom.getCmd() == 231)
                            && TextUtils.equals(chatRoom.getChannelId(), chatRoomConfig.getChannelId())) {
                        showToast("通话已结束");
                        hungUp = true;
                        return;
                    }

                    // Command 371 plays the balance warning whatever its channel id.
                    if (chatRoom.getCmd() == 371 && agoraManager != null) {
                        agoraManager.playBalanceWarning();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.img_zoom)
    public void onClicked() {
        // The zoom button minimizes the call to the floating window through the same overlay check
        // as onStop.
        checkOverlayPermissionAndMinimize();
    }

    /**
     * A reading of exactly 0.0 acquires the proximity wake lock and turns the screen off; any
     * other reading releases it, so a sensor that reports a nonzero near distance never triggers
     * it. The lock is acquired without a timeout and is released in unregisterProximitySensor.
     */
    public class ProximitySensorListener implements SensorEventListener {
        public ProximitySensorListener() {
        }

        @Override
        @SuppressLint("WakelockTimeout")
        public void onSensorChanged(SensorEvent event) {
            //如果 手机接近耳朵 关闭屏幕
            if (0.0f == event.values[0]) {
                proximityWakeLock.acquire();
            } else {
                proximityWakeLock.release();
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
