/*
 * Runs one voice or video call screen on the Agora engine wrapper, for both the calling side
 * (master) and the receiving side, with the presenter taking the report calls and Tencent IM
 * messages carrying cancel, reject and end signals. startMasterCall or startCustomerCall packs a
 * ChatRoomConfig into the intent; onContentViewSet reads it, inits the engine, and a permission
 * result drives the next step. The caller requests a channel and joins in onChannelCreated, while
 * the callee rings and joins only in onAnswerClick; engine callbacks then switch the UI into call
 * mode. Leaving mid-call moves the task back and binds a floating-window service; hangups, cancels
 * and IM signals end through finishCall, and onDestroy tears down listeners, sensors and the
 * engine. UnreadCountStore.initialized keeps a second call screen from opening.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.TextView;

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
import com.quanevan.qingshuomentor.module.chat.floatChat.service.ChatRoomAgoraFloatingViewService;
import com.quanevan.qingshuomentor.module.chat.widget.AgoraRoomActionButton;
import com.quanevan.qingshuomentor.module.chat.widget.AgoraRoomActionButtonContainer;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;
import com.quanevan.qingshuomentor.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuomentor.ui.receiver.NotificationService;
import com.quanevan.qingshuomentor.utils.PhoneStateHelper;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import app.analytics.Event;
import app.analytics.ScreenStateHelper;
import app.call.AgoraManager;
import app.call.state.IntentQueue;
import app.call.state.UnreadCountStore;
import app.chat.call.ChatRoomAgoraPresenter;
import app.chat.contract.ChatRoomAgoraContract;
import app.cloud.upload.LogUploader;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.permission.PermissionManager;
import app.util.ActivityNavigator;
import app.util.AppForegroundUtils;
import app.util.EmptyUtils;
import app.util.LogUtils;
import app.util.ScreenUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.TimeFormatter;
import app.util.ValidateUtils;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import io.reactivex.functions.Consumer;

/**
 * Serves as the presenter's view, the action buttons' click listener and the engine's call
 * listener, so all three sources update the same fields below.
 */
@SuppressLint("NonConstantResourceId")
public class ChatRoomAgoraActivity extends MVPActivity<ChatRoomAgoraPresenter> implements ChatRoomAgoraContract.View2, AgoraRoomActionButton.AgoraActionClickListener,
        AgoraManager.CallListener {

    /**
     * Tag for the floating service connection log lines.
     */
    public static final String LOG_TAG = "AgoraChatRoomActivity2";

    /**
     * Intent key under which the ChatRoomConfig parcel travels from the start methods to
     * onContentViewSet.
     */
    public static final String EXTRA_DATA = "data";
    /**
     * Request code for the overlay settings page opened from the overlay dialog.
     */
    public static final int OVERLAY_REQUEST_CODE = 100;

    @BindView(R.id.local_video_view_container)
    public FrameLayout mLocalContainer;
    @BindView(R.id.remote_video_view_container)
    public RelativeLayout mRemoteContainer;
    @BindView(R.id.room_action_btn_container)
    public AgoraRoomActionButtonContainer roomActionBtnContainer;
    @BindView(R.id.avatar)
    public CircleImageView otherAvatar;
    @BindView(R.id.nickname)
    public AppCompatTextView nickname;
    @BindView(R.id.room_tip)
    public AppCompatTextView roomTip;
    @BindView(R.id.rl_self_container)
    public RelativeLayout rlSelfContainer;
    @BindView(R.id.bg_container)
    public AppCompatImageView bgImage;
    @BindView(R.id.fl_loading_container)
    public FrameLayout flLoadingContainer;
    @BindView(R.id.img_zoom)
    public ImageView imgZoom;
    @BindView(R.id.tv_timer)
    public AppCompatTextView tvTimer;
    @BindView(R.id.tv_no_response)
    public TextView tvNoResponse;

    /**
     * Shared singleton wrapper; this activity registers itself as its CallListener in
     * onContentViewSet.
     */
    public AgoraManager agoraEngineHelper;
    public ScreenStateHelper screenStateHelper;
    /**
     * Set in onServiceConnected and not cleared by this class, so users of it check only for null.
     */
    public ChatRoomAgoraFloatingViewService.LocalBinder floatingServiceBinder;
    /**
     * Remote renderer; non-null only after addRemoteView, and onResume takes it as the sign that a
     * fresh renderer must be built.
     */
    public SurfaceView remoteSurfaceView;
    public SurfaceView localSurfaceView;
    /**
     * Non-null from acquireProximitySensor until releaseProximitySensor; it also keeps the sensor
     * from being registered twice.
     */
    public ProximitySensorListener proximityListener = null;
    public PowerManager.WakeLock proximityWakeLock;
    public ChatRoomConfig config;
    /**
     * -1 until the first remote audio frame or remote video arrives; the zoom button does nothing
     * while it is -1.
     */
    public int remoteUid = -1;
    /**
     * Last value from onDurationTick, handed to the floating service when it binds.
     */
    public long callDuration;
    /**
     * Filled by onJoinSuccess and used for every local VideoCanvas; 0 until then.
     */
    public int localUid;
    /**
     * 0 while the call may go on; onCancelClick sets 1, which makes a later onChannelCreated skip
     * the permission step and the join.
     */
    public int hangupState = 0;
    public boolean phoneStateRegistered = false;
    public FloatViewPositionBean floatPosition;
    /**
     * True once a hangup or finishCall starts; onStop then neither starts the notification service
     * nor minimizes to the floating window.
     */
    public boolean finishing = false;
    // 浮窗服务绑定状态
    public boolean serviceBound = false;
    // 音视频是否已连接
    public boolean chatConnected = false;
    // 权限被拒绝后，回到界面时需要重新申请
    public boolean pendingPermission;
    private V2TIMAdvancedMsgListener advancedMsgListener;

    /**
     * Reacts only to the user placing an outgoing phone call: a connected call is reported as hung
     * up, an unconnected caller reports a reason, and an unconnected callee rejects. The other
     * callbacks are empty.
     */
    public PhoneStateHelper.AbsPhoneStateChangedReceiver phoneStateReceiver = new PhoneStateHelper.AbsPhoneStateChangedReceiver() {

        @Override
        public void onOutgoingCallStarted(Context ctx, String number, long start) {
            if (presenter != null) {
                if (chatConnected) {
                    presenter.reportHangup(true);
                } else if (config.isMaster()) {
                    presenter.reportHangupReason("挂断状态-->phoneStateChangedReceiver");
                } else {
                    presenter.rejectCall();
                }
            }
        }

        @Override
        public void onIncomingCallReceived(Context ctx, String number, long start) {
        }

        @Override
        public void onIncomingCallAnswered(Context ctx, String number, long start) {
        }

        @Override
        public void onIncomingCallEnded(Context ctx, String number, long start, long end) {
        }

        @Override
        public void onOutgoingCallEnded(Context ctx, String number, long start, long end) {
        }

        @Override
        public void onIncomingCallCanceled(Context ctx, String number, long start) {
        }
    };
    public boolean paused = false;

    @Override
    public int layoutId() {
        return R.layout.activity_chat_room_agora;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        // Flag read in onDestroy to decide whether logs are uploaded when this screen closes.
        SpUtils.putBoolean("upload_pour_log", true);
        // 保持屏幕亮屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 沉浸式状态栏
        StatusBarUtils.setStatusBarColor(this, 0);
        agoraEngineHelper = AgoraManager.getInstance();
        agoraEngineHelper.setCallListener(this);
        // Every new IM message goes to handleCustomMessage, which acts only on custom payloads for
        // this channel; the listener is removed in onDestroy.
        advancedMsgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                handleCustomMessage(msg);
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
        // Clears all of this app's posted notifications when the call screen opens.
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        // Marks a call screen as open; both start methods refuse to launch while it is true and
        // onDestroy resets it. It is set before the config check, so the early finish below still
        // ends with the reset in onDestroy.
        UnreadCountStore.initialized = true;
        roomActionBtnContainer.setOnActionButtonClickListener(this);
        PhoneStateHelper.register(this, phoneStateReceiver);
        // Without a config there is nothing to dial or answer, so the screen closes at once.
        config = getIntent().getParcelableExtra(EXTRA_DATA);
        if (config == null) {
            finish();
            return;
        }
        // Voice calls show the zoom button from the start; video calls show it only once remote
        // audio or video arrives.
        imgZoom.setVisibility(config.isVideo() ? View.GONE : View.VISIBLE);
        agoraEngineHelper.init(this, config);
        // Request code 1 runs the first setup step in PermissionResultConsumer: engine init, then
        // a channel request for the caller or ringing plus a countdown for the callee.
        requestPermissions(1);

        // 监听息屏解锁
        screenStateHelper = new ScreenStateHelper(this);
        screenStateHelper.setListener(new ScreenStateHelper.ScreenStateListener() {
            @Override
            public void onUserPresent() {
                LogUtils.error("Agora手机解锁了");
            }

            @Override
            public void onScreenOn() {
                LogUtils.error("Agora屏幕打开了");
                // Turning the screen on stops the background notification service that onStop may
                // have started.
                stopNotificationService();
            }

            @Override
            public void onScreenOff() {
                LogUtils.error("Agora屏幕关闭了");
            }
        });
        phoneStateRegistered = true;
        // Presenter setup is fired after the permission request; its results return through the
        // View2 methods of this class.
        presenter.setImSign(App.currentUser.getToken());
        presenter.init(config);
    }

    @SuppressLint("CheckResult")
    private void requestPermissions(int requestAccept) {
        if (config == null) return;
        PermissionManager manager = PermissionManager.of(this);
        (config.isVideo()
                ? manager.requestAll(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                : manager.requestAll(Manifest.permission.RECORD_AUDIO))
                .subscribe(new PermissionResultConsumer(this, requestAccept));
    }

    @Override
    public void showCallerInfo() {
        nickname.setText(config.getMasterImAccount());
        if (config.isMaster()) {
            if (config.isVideo()) {
                roomActionBtnContainer.setRoomMode(2);
                otherAvatar.setVisibility(View.GONE);
                ImageLoader.with(ChatRoomAgoraActivity.this).load(Integer.valueOf(R.drawable.icon_about_logo)).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            } else {
                roomActionBtnContainer.setRoomMode(1);
                otherAvatar.setVisibility(View.VISIBLE);
                ImageLoader.with(ChatRoomAgoraActivity.this).load(Integer.valueOf(R.drawable.icon_about_logo)).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            }
        }
    }

    @Override
    public void showUserInfo(V2TIMUserFullInfo v2TIMUserFullInfo) {
        nickname.setText(v2TIMUserFullInfo.getNickName());
        if (config.isMaster()) {
            if (config.isVideo()) {
                roomActionBtnContainer.setRoomMode(2);
                otherAvatar.setVisibility(View.VISIBLE);
                ImageLoader.with(ChatRoomAgoraActivity.this).load(v2TIMUserFullInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
                bgImage.setVisibility(View.GONE);
            } else {
                roomActionBtnContainer.setRoomMode(1);
                otherAvatar.setVisibility(View.VISIBLE);
                ImageLoader.with(ChatRoomAgoraActivity.this).load(v2TIMUserFullInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            }
        } else {//被邀请者
            if (config.isVideo()) {
                roomActionBtnContainer.setRoomMode(4);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起视频");
                ImageLoader.with(ChatRoomAgoraActivity.this).load(v2TIMUserFullInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
                bgImage.setColorFilter(new PorterDuffColorFilter(0x30000000, PorterDuff.Mode.SRC_ATOP));
            } else {
                roomActionBtnContainer.setRoomMode(3);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起语音");
                ImageLoader.with(ChatRoomAgoraActivity.this).load(v2TIMUserFullInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            }
            // 尝试点亮屏幕
            ScreenUtils.wakeScreen(true);
        }
    }

    @Override
    public void onChannelCreated(AgoraBean bean) {
        roomTip.setText("正在等待对方接受邀请..");
        agoraEngineHelper.setAgoraBean(bean);
        config.setToken(bean.getToken());
        config.setChannelId(bean.getChannelName());
        if (hangupState == 0) {
            requestPermissions(2);
            if (config.isMaster()) {
                if (agoraEngineHelper != null) {
                    agoraEngineHelper.joinChannel(config.getToken(), config.getChannelId(), config.isMaster());
                }
            }
        }
    }

    @Override
    public void onCredentialReceived(QCloudCredentialBean bean) {
        if (agoraEngineHelper != null) {
            agoraEngineHelper.setCredentials(bean);
        }
    }

    @Override
    public void onDurationTick(long duration) {
        callDuration = duration;
        tvTimer.setText(TimeFormatter.formatDuration(duration));
        if (floatingServiceBinder != null) {
            long seconds = duration / 1000L;
            // 计时开始的前两秒同步给浮窗
            if (seconds == 1L || seconds == 2L) {
                floatingServiceBinder.updateDuration(duration);
            }
        }
    }

    @Override
    public void onRingTimeout(int seconds) {
        if (seconds == 30) {
            tvNoResponse.setVisibility(View.VISIBLE);
            tvNoResponse.setText("对方手机可能不在身边，建议稍后再次尝试");
        }
        if (seconds == 60) {
            showToast("对方无应答");
        }
    }

    @Override
    public void onFirstAudioDecoded(int uid) {
        runOnUiThread(() -> {
            tvNoResponse.setVisibility(View.GONE);
            imgZoom.setVisibility(View.VISIBLE);
            remoteUid = uid;
            setupCallView();
            if (floatingServiceBinder != null) {
                floatingServiceBinder.updateDuration(0L);
            }
        });
    }

    @Override
    public void onRemoteVideoStarted(int uid) {
        runOnUiThread(() -> {
            tvNoResponse.setVisibility(View.GONE);
            imgZoom.setVisibility(View.VISIBLE);
            remoteUid = uid;
            addRemoteView(uid);
            setupCallView();
            rlSelfContainer.setVisibility(View.GONE);
            flLoadingContainer.removeAllViews();
            agoraEngineHelper.getRtcEngine().setupLocalVideo(new VideoCanvas(localSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, localUid));
        });
    }

    @Override
    public void onRingStart() {
        onActivityHidden();
    }

    @Override
    public void onUserLeft(int uid) {
        runOnUiThread(() -> {
            removeRemoteView();
            hangupCall("hangupPhone----->UserOffline", false);
        });
    }

    @Override
    public void onJoinSuccess(int uid) {
        localUid = uid;
    }

    @Override
    public void onMicOffClick(AgoraRoomActionButton btn) {
        btn.setMode(4);
        if (agoraEngineHelper != null) {
            agoraEngineHelper.unmuteMic();
        }
    }

    @Override
    public void onMicOnClick(AgoraRoomActionButton btn) {
        btn.setMode(5);
        if (agoraEngineHelper != null) {
            agoraEngineHelper.muteMic();
        }
    }

    @Override
    public void onHandsFreeClick(AgoraRoomActionButton btn) {
        btn.setMode(7);
        if (agoraEngineHelper != null) {
            agoraEngineHelper.setSpeakerphoneEnabled(false);
        }
    }

    @Override
    public void onHandsClick(AgoraRoomActionButton btn) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (agoraEngineHelper.isHeadsetPlugged(this)) {
            agoraEngineHelper.setSpeakerphoneEnabled(false);
        } else {
            btn.setMode(6);
            agoraEngineHelper.setSpeakerphoneEnabled(true);
        }
    }

    @Override
    public void onSwitchCameraClick(AgoraRoomActionButton btn) {
        if (agoraEngineHelper != null) {
            agoraEngineHelper.switchCamera();
        }
    }


    @Override
    public void onAltSwitchCameraClick(AgoraRoomActionButton btn) {
        if (agoraEngineHelper != null) {
            agoraEngineHelper.toggleCamera();
        }
    }


    @Override
    public void onAnswerClick(AgoraRoomActionButton btn) {
        agoraEngineHelper.joinChannel(config.getToken(), config.getChannelId(), config.isMaster());
        presenter.resetStats();
        if (!config.isMaster()) {//接听者接听电话
            agoraEngineHelper.stopRingtone();
            agoraEngineHelper.stopVibrate();
            roomTip.setText("正在连接中...");
            roomActionBtnContainer.setRoomMode(7);
            if (config.isVideo()) {
                ImageLoader.with(this).clear(bgImage);
                bgImage.setImageResource(R.drawable.bg_chat_room);
            }
            presenter.reportDialing();
        }
    }

    @Override
    public void onHangUpClick(AgoraRoomActionButton btn) {
        hangupCall("hangupPhone----->onHangupActionClick", false);
    }

    @Override
    public void onCancelClick(AgoraRoomActionButton btn) {
        hangupState = 1;
        if (config.isMaster()) {
            presenter.reportHangupReason("挂断状态-->主动取消");
        }
        finishCall(2);//主叫者取消
    }

    @Override
    public void onHangupTimeout(long duration) {
        showToast("已挂断");
    }

    /**
     * Two branches: if the container shows audio controls, a hangup is reported unless hidden is
     * set and a toast shows; otherwise a callee stops ringing and rejects. The screen finishes
     * only when a channel id exists and from matches one of four strings: UserOffline 5,
     * onHangupActionClick 6, moneyEmpty 7, system_kick 8. With no channel id only finishing is
     * set.
     */
    private void hangupCall(String from, boolean hidden) {
        finishing = true;
        presenter.resetStats();

        if (roomActionBtnContainer.hasAudioControls()) {
            if (!hidden) {
                presenter.reportHangup(true);
            }
            showToast("通话已结束");
        } else {
            if (!config.isMaster()) {
                agoraEngineHelper.stopRingtone();
                agoraEngineHelper.stopVibrate();
                presenter.rejectCall();
            }
        }
        if (config.getChannelId() != null) {
            if (from.equals("hangupPhone----->UserOffline")) {
                finishCall(5);
            }
            if (from.equals("hangupPhone----->onHangupActionClick")) {
                finishCall(6);
            }
            if (from.equals("hangupPhone----->moneyEmpty")) {
                finishCall(7);//余额不足
            }
            if (from.equals("hangupPhone----->system_kick")) {
                finishCall(8);
            }
        }
    }

    @Override
    public void onCallConnected() {
        chatConnected = true;
        agoraEngineHelper.setMicMuted(false);
        tvTimer.setVisibility(View.VISIBLE);
        presenter.reportConnected();
        if (config.isVideo()) {
            bgImage.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(6);
        } else {
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(5);
            roomActionBtnContainer.getButton(2).setMode(7);
            acquireProximitySensor();
        }
    }

    /**
     * Runs once per listener. The proximity wake lock is not reference counted, so the repeated
     * acquire and release from the sensor do not pile up; if there is no SensorManager the lock
     * exists but nothing drives it.
     */
    private void acquireProximitySensor() {
        if (proximityListener == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            @SuppressWarnings("deprecation")
            PowerManager.WakeLock tmpLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, ChatRoomAgoraActivity.class.getName());
            proximityWakeLock = tmpLock;
            proximityWakeLock.setReferenceCounted(false);
            SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            proximityListener = new ProximitySensorListener();
            if (sm != null) {
                sm.registerListener(proximityListener, sm.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

    }

    /**
     * Detaches the remote renderer and clears the field so onResume does not rebuild it.
     */
    private void removeRemoteView() {
        if (remoteSurfaceView != null) {
            mRemoteContainer.removeView(remoteSurfaceView);
        }
        remoteSurfaceView = null;
    }

    /**
     * Creates two local renderers, one in the small local container and one in the full-screen
     * loading container, both layered as media overlays. onRemoteVideoStarted later empties the
     * loading container and rebinds local video to the first.
     */
    private void setupLocalVideoViews() {
        localSurfaceView = RtcEngine.CreateRendererView(getBaseContext());
        localSurfaceView.setZOrderMediaOverlay(true);
        SurfaceView surfaceView = RtcEngine.CreateRendererView(getBaseContext());
        surfaceView.setZOrderMediaOverlay(true);
        mLocalContainer.addView(localSurfaceView);
        flLoadingContainer.addView(surfaceView);
        agoraEngineHelper.getRtcEngine().setupLocalVideo(new VideoCanvas(localSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, localUid));
        agoraEngineHelper.getRtcEngine().setupLocalVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_HIDDEN, localUid));
    }

    /**
     * API 22 and below need no runtime overlay grant, so floating mode starts directly; newer
     * versions need the user's overlay permission, and without it a dialog leads to settings.
     */
    private void checkOverlayPermissionAndMinimize() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            startFloatingMode();
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!Settings.canDrawOverlays(this)) {
                showOverlayPermissionDialog();
            } else {
                startFloatingMode();
            }
        }
    }

    /**
     * Confirm opens this app's overlay settings page with OVERLAY_REQUEST_CODE; cancel only
     * dismisses the dialog.
     */
    private void showOverlayPermissionDialog() {

        final CommonDialog dialog = CommonDialog.builder(this)
                .setIcon(R.drawable.icon_dialog_image_hook)
                .setTitle("权限申请")
                .setContent("在设置-应用-示例应用-权限中开启悬浮窗权限，以正常使用示例应用功能")
                .setCancelText("取消")
                .setConfirmText("开启")
                .build();

        dialog.setOnButtonClickListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_REQUEST_CODE);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        IntentQueue.getInstance().startNextActivity();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (pendingPermission) {
            requestPermissions(2);
        }
        unbindFloatingService();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (remoteSurfaceView != null) {
                remoteSurfaceView = RtcEngine.CreateRendererView(getBaseContext());
                mRemoteContainer.removeAllViews();
                mRemoteContainer.addView(remoteSurfaceView);
                agoraEngineHelper.getRtcEngine().setupRemoteVideo(new VideoCanvas(remoteSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
                remoteSurfaceView.setTag(remoteUid);
            }
        } catch (Exception e) {
            showToast(e.toString());
        }
        stopNotificationService();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!AppForegroundUtils.isAppForeground(getContext()) && !finishing) {
            NotificationService.start(this);
        }

        // 通话未结束时，检查浮窗权限并最小化
        if (!finishing) {
            checkOverlayPermissionAndMinimize();
        }
    }

    @Override
    public void onDestroy() {
        if (SpUtils.getBoolean("upload_pour_log", false)) {
            if (App.isLoggedIn()) {
                LogUploader.prepare();
                LogUploader.uploadLog(this);
            }
        }
        if (phoneStateRegistered) {
            PhoneStateHelper.unregister(this, phoneStateReceiver);
        }
        super.onDestroy();
        detachPresenter();
        unbindFloatingService();
        stopNotificationService();
        UnreadCountStore.initialized = false;
        chatConnected = false;
        if (agoraEngineHelper != null) {
            agoraEngineHelper.stopRingtone();
            agoraEngineHelper.stopVibrate();
        }
        releaseProximitySensor();
        if (advancedMsgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
        }
        releaseResources();

        RtcEngine.destroy();
        if (localSurfaceView != null) {
            mLocalContainer.removeView(localSurfaceView);
        }
        localSurfaceView = null;
        if (remoteSurfaceView != null) {
            mRemoteContainer.removeView(remoteSurfaceView);
        }
        remoteSurfaceView = null;
        floatPosition = null;
    }

    private void releaseResources() {
        if (screenStateHelper != null) {
            screenStateHelper.unregister();
        }
        if (agoraEngineHelper != null) {
            agoraEngineHelper.release();
        }
    }

    /**
     * Unregisters the sensor and releases the wake lock only if held; clearing the listener lets
     * acquireProximitySensor run again.
     */
    private void releaseProximitySensor() {
        if (proximityListener != null) {
            SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            if (sm != null) {
                sm.unregisterListener(proximityListener, sm.getDefaultSensor(Sensor.TYPE_PROXIMITY));
            }
            if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
                proximityWakeLock.release();
            }
            proximityListener = null;
        }
    }


    /**
     * Creates a renderer only when no child is already tagged with this uid, so repeated video
     * starts for one user add a single view. The tag is the uid boxed as Integer; untagged
     * children are ignored.
     */
    private void addRemoteView(int uid) {
        int childCount = mRemoteContainer.getChildCount();
        View surview = null;

        for (int j = 0; j < childCount; j++) {
            View child = mRemoteContainer.getChildAt(j);
            if (child.getTag() instanceof Integer && ((int) child.getTag() == uid)) {
                surview = child;
            }
        }
        if (surview == null) {
            remoteSurfaceView = RtcEngine.CreateRendererView(getBaseContext());
            mRemoteContainer.addView(remoteSurfaceView);
            agoraEngineHelper.getRtcEngine().setupRemoteVideo(new VideoCanvas(remoteSurfaceView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            remoteSurfaceView.setTag(uid);
        }
    }


    @Override
    public void onEventReceived(Event<?> event) {
        super.onEventReceived(event);
        switch (event.tag) {
            case "agora_position_change":
                floatPosition = (FloatViewPositionBean) event.body;
                break;
            case "agora_close_float":
                unbindFloatingService();
                break;
            case "agora_close_process":
                hangupCall("hangupPhone----->system_kick", true);
                break;
            default:
                break;
        }
    }


    /**
     * On connect the binder gets the media type, remote uid, engine wrapper, elapsed duration and
     * last position, and serviceBound is set for unbindFloatingService. Without a config nothing
     * is pushed and serviceBound stays false.
     */
    public ServiceConnection floatServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            floatingServiceBinder = (ChatRoomAgoraFloatingViewService.LocalBinder) service;
            floatingServiceBinder.getService();
            if (config != null) {
                floatingServiceBinder.updateCallState(config.isVideo(),
                        remoteUid,
                        agoraEngineHelper,
                        callDuration,
                        floatPosition);
                serviceBound = true;
                LogUtils.errorTag(LOG_TAG, "-------------------------onServiceConnected");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.errorTag(LOG_TAG, "-------------------------onServiceDisconnected");
        }
    };

    public void startFloatingMode() {
        // Sends the task to the back first, then binds with BIND_AUTO_CREATE so the floating
        // service is created if it is not running.
        moveTaskToBack(true);
        if (floatServiceConnection != null) {
            bindService(new Intent(this, ChatRoomAgoraFloatingViewService.class), floatServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Unbinds only after onServiceConnected set serviceBound, and clears it so a second call does
     * nothing.
     */
    public void unbindFloatingService() {
        if (serviceBound) {
            ServiceConnection connection = floatServiceConnection;
            if (connection != null) {
                unbindService(connection);
                serviceBound = false;
            }
        }
    }

    /**
     * Reports the reason only when a channel id is known; a caller who has not yet received
     * onChannelCreated has none, so nothing is sent. The screen closes in every case.
     */
    private void finishCall(int reason) {
        finishing = true;
        if (config != null && config.getChannelId() != null) {
            presenter.reportFinish(config.getChannelId(), reason);
        }
        finish();
    }

    /**
     * Text with a phone number or email returns early; other text is ignored. Custom data is
     * decoded with the platform default charset and parsed as JSON. A callee finishes on cmd 210
     * or 211 (reason 3), a caller on 220 or 221 (reason 4), each only for the same channel id; 230
     * or 231 only toasts. Parse errors are printed and swallowed, and the result is false on every
     * path.
     */
    public boolean handleCustomMessage(V2TIMMessage message) {
        if (message == null) {
            return false;
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            String content = message.getTextElem().getText();
            if (ValidateUtils.hasPhoneOrEmail(content)) {
                return false;
            }
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            if (EmptyUtils.isNull(message.getCustomElem().getData())) {
                return false;
            }
            byte[] data = message.getCustomElem().getData();
            String info = new String(data);
            try {
                Gson gson = new Gson();
                AgoraChatRoom chatRoom = gson.fromJson(info, AgoraChatRoom.class);
                if (chatRoom != null) {
                    if (!config.isMaster()) {//接收者收到对方取消
                        if ((chatRoom.getCmd() == 210 || chatRoom.getCmd() == 211) && TextUtils.equals(chatRoom.getChannelId(), config.getChannelId())) {
                            showToast("对方已取消通话");
                            finishCall(3);
                        }
                    } else {
                        if ((chatRoom.getCmd() == 220 || chatRoom.getCmd() == 221) && TextUtils.equals(chatRoom.getChannelId(), config.getChannelId())) {
                            showToast("对方拒绝了通话");
                            finishCall(4);
                        }
                    }
                    if ((chatRoom.getCmd() == 230 || chatRoom.getCmd() == 231) && TextUtils.equals(chatRoom.getChannelId(), config.getChannelId())) {
                        showToast("通话已结束");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // 防止物理返回按钮误触导致退出视频通话
    }

    @OnClick(R.id.img_zoom)
    public void onClicked() {
        // 只有在对方已接通时才允许缩小屏幕
        if (remoteUid != -1) {
            checkOverlayPermissionAndMinimize();
        }
    }

    /**
     * Shared by the audio and video start callbacks: shows the connecting state, starts the timer,
     * reports connected and stops ringing, then applies the final video or voice layout, which
     * replaces the connecting tip set at the top.
     */
    private void setupCallView() {
        roomTip.setText("正在连接中...");
        roomActionBtnContainer.setRoomMode(7);
        if (config.isVideo()) {
            ImageLoader.with(this).clear(bgImage);
            bgImage.setImageResource(R.drawable.bg_chat_room);
        }
        presenter.resetStats();
        tvTimer.setVisibility(View.VISIBLE);

        // 通知后台进入对话中
        presenter.reportConnected();
        agoraEngineHelper.stopRingtone();
        agoraEngineHelper.stopVibrate();

        if (config.isVideo()) {
            bgImage.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(6);
        } else {
            acquireProximitySensor();
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(5);
            roomActionBtnContainer.getButton(2).setMode(7);
        }
    }

    /**
     * Only starts the ringtone, skipped when the activity is already finishing.
     */
    private void onActivityHidden() {
        if (isFinishing()) return;
        if (agoraEngineHelper != null) {
            agoraEngineHelper.startRinging();
        }
    }

    private void stopNotificationService() {
        stopService(new Intent(this, NotificationService.class));
    }

    /**
     * A reading of 0.0 holds the screen-off wake lock; any other reading releases it.
     */
    public class ProximitySensorListener implements SensorEventListener {

        @SuppressLint("WakelockTimeout")
        @Override
        public void onSensorChanged(SensorEvent event) {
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

    /**
     * Handed to presenter.startCountdown for a callee who does not answer; it reports the reason
     * and finish reason 1 but does not close the screen itself.
     */
    private static class DelayedHangupTask implements Runnable {

        private final PermissionResultConsumer consumer;

        public DelayedHangupTask(PermissionResultConsumer consumer) {
            this.consumer = consumer;
        }

        @Override
        public void run() {
            consumer.activity.presenter.reportHangupReason("挂断状态-->接收者无响应 自动离开");
            consumer.activity.presenter.reportFinish(consumer.activity.config.getChannelId(), 1);
        }
    }

    /**
     * Holds the activity and the request code so the result knows which step to run. Denial sets
     * pendingPermission and shows a dialog that cannot be dismissed by back or outside taps; a
     * grant clears it and runs step 1 or step 2.
     */
    private static class PermissionResultConsumer implements Consumer<Boolean> {

        private final ChatRoomAgoraActivity activity;
        private final int requestCode;

        public PermissionResultConsumer(ChatRoomAgoraActivity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        @Override
        public void accept(Boolean isAllow) {
            if (!isAllow) {
                activity.pendingPermission = true;
                PermissionRequireDialog permissionDialog = new PermissionRequireDialog(activity, "权限申请", activity.config.isVideo() ? "在设置-应用-示例应用-权限中开启麦克风、相机权限，以正常使用语音、视频、直播功能" : "在设置-应用-示例应用-权限中开启麦克风权限，以正常使用语音、直播功能");
                permissionDialog.setCancelable(false);
                permissionDialog.setCanceledOnTouchOutside(false);
                permissionDialog.setListener(new PermissionDialogListener(this));
                permissionDialog.show();
            } else {
                activity.pendingPermission = false;
                if (this.requestCode == 1) {
                    // Beauty filter and local renderers are set up only for video, after the
                    // engine exists.
                    activity.agoraEngineHelper.initEngine();
                    if (activity.config.isVideo()) {
                        activity.agoraEngineHelper.enableBeautyVideo();
                        activity.setupLocalVideoViews();
                    }
                    if (activity.config.isMaster()) {
                        activity.presenter.requestChannel(activity.config.isVideo());
                        activity.roomTip.setText("拨号中 ..");
                    } else {
                        // The callee rings and starts a countdown whose expiry runs
                        // DelayedHangupTask.
                        activity.onActivityHidden();
                        activity.presenter.startCountdown(new DelayedHangupTask(this));
                    }
                } else {
                    if (this.requestCode == 2) {
                        // Step 2, from onChannelCreated or onRestart, starts the call through the
                        // presenter.
                        activity.presenter.startCall(activity.config);
                    }
                }
            }
        }

    }

    /**
     * Settings leaves pendingPermission set, so onRestart asks again on return; cancel clears it,
     * and for step 2 the call still starts without the permission.
     */
    private static class PermissionDialogListener implements PermissionRequireDialog.OnPermissionActionListener {

        private final PermissionResultConsumer consumer;

        public PermissionDialogListener(PermissionResultConsumer consumer) {
            this.consumer = consumer;
        }

        @Override
        public void onSettingsClick() {
            ActivityNavigator.openCurrentAppSettings();
        }

        @Override
        public void onCancelClick() {
            consumer.activity.pendingPermission = false;
            if (consumer.requestCode == 2) {
                consumer.activity.presenter.startCall(consumer.activity.config);
            }
        }
    }

    /**
     * Entry for the receiving side: the caller's ids, channel and token are already known and the
     * current user is the receiver. Does nothing while another call screen is open or nobody is
     * logged in. masterUserId must be numeric, or Long.parseLong throws. A non-Activity context
     * needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startCustomerCall(Context context,
                                       String masterUserId,
                                       String masterImAccount,
                                       String channelId,
                                       String token,
                                       boolean isVideoCall,
                                       boolean isCustomer) {
        if (!UnreadCountStore.initialized && App.isLoggedIn()) {
            Intent intent = new Intent(context, ChatRoomAgoraActivity.class);
            ChatRoomConfig config = new ChatRoomConfig();
            config.setMaster(false);
            config.setMasterUserId(Long.parseLong(masterUserId));
            config.setMasterImAccount(masterImAccount);
            config.setChannelId(channelId);
            config.setCustomer(isCustomer);
            config.setToken(token);
            config.setReceiverUserId(String.valueOf(App.currentUser.getUserId()));
            config.setReceiverImAccount(App.currentUser.getImAccount());
            config.setVideo(isVideoCall);
            intent.putExtra(EXTRA_DATA, config);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Entry for the calling side: the current user is master, the other user is receiver, and
     * askId becomes the consultation id. Channel and token stay empty until onChannelCreated fills
     * them; the open-screen and login checks match startCustomerCall.
     */
    public static void startMasterCall(android.app.Activity context,
                                   String slaverUserId,
                                   String slaverImAccount,
                                   boolean isVideoCall,
                                   long askId) {
        if (!UnreadCountStore.initialized && App.isLoggedIn()) {
            Intent intent = new Intent(context, ChatRoomAgoraActivity.class);
            ChatRoomConfig config = new ChatRoomConfig();
            config.setMaster(true);
            config.setMasterUserId(App.currentUser.getUserId());
            config.setMasterImAccount(App.currentUser.getImAccount());
            config.setReceiverImAccount(slaverImAccount);
            config.setReceiverUserId(slaverUserId);
            config.setVideo(isVideoCall);
            config.setConsultationId(askId);
            intent.putExtra(EXTRA_DATA, config);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            context.overridePendingTransition(0, 0);
        }
    }

}
