/*
 * Runs a one-to-one voice or video call screen on Tencent TRTC and IM for either side of a call.
 * startMasterCall and startCustomerCall build a ChatRoomConfig and parcel it into the intent.
 * onContentViewSet reads it back, registers phone-state, screen-state and IM listeners, requests
 * permissions and hands the config to the presenter. Presenter callbacks (user info, channel
 * created, waiting and timer ticks) and TrtcManager events (room entered, remote user entered,
 * call connected) then switch the button container through its room modes. Leaving the screen
 * without the exiting flag binds a floating-view service, and onDestroy removes the listeners and
 * releases the TRTC room and call manager.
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
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuomentor.module.chat.bean.FloatViewPositionBean;
import com.quanevan.qingshuomentor.module.chat.bean.TencentChatRoom;
import com.quanevan.qingshuomentor.module.chat.floatChat.service.ChatRoomTRTCFloatingViewService;
import com.quanevan.qingshuomentor.module.chat.widget.AgoraRoomActionButton;
import com.quanevan.qingshuomentor.module.chat.widget.AgoraRoomActionButtonContainer;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;
import com.quanevan.qingshuomentor.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuomentor.ui.receiver.NotificationService;
import com.quanevan.qingshuomentor.utils.PhoneStateHelper;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import app.analytics.Event;
import app.analytics.ScreenStateHelper;
import app.call.TrtcManager;
import app.chat.contract.ChatRoomTRTCContract;
import app.chat.call.ChatRoomTRTCPresenter;
import app.heart.util.HeartSDKErrorUtil;
import app.call.state.UnreadCountStore;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.permission.PermissionManager;
import app.util.ActivityNavigator;
import app.util.AppForegroundUtils;
import app.util.EmptyUtils;
import app.util.ScreenUtils;
import app.util.StatusBarUtils;
import app.util.TimeFormatter;
import app.util.ValidateUtils;

/**
 * Acts as the presenter's view, as the click listener for every action button and as the
 * TrtcManager event callback, so all three sources change the same fields on the UI thread.
 */
@SuppressLint("NonConstantResourceId")
public class ChatRoomTRTCActivity extends MVPActivity<ChatRoomTRTCPresenter> implements ChatRoomTRTCContract.View2, AgoraRoomActionButton.AgoraActionClickListener, TrtcManager.TrtcEventListener {
    public static final String TAG = "ChatRoomActivity2";
    /**
     * Intent key for the parcelable ChatRoomConfig; the static start methods write it and
     * onContentViewSet reads it back, finishing at once if it is absent.
     */
    public static final String EXTRA_DATA = "data";
    /**
     * 悬浮窗权限申请 回执
     */
    public static final int REQUEST_OVERLAY_PERMISSION_CODE = 100;

    /**
     * setRoomMode swaps the visible button set: onUserInfoLoaded sets 1 or 2 on the master side
     * and 3 or 4 on the receiver side, 7 is set while connecting, and 5 (voice) or 6 (video) once
     * the call is up.
     */
    @BindView(R.id.room_action_btn_container)
    public AgoraRoomActionButtonContainer roomActionBtnContainer;
    /**
     * Takes over the local camera preview from mLocalWait once the remote user joins (see
     * startRemoteView).
     */
    @BindView(R.id.local_video_view_container)
    public TXCloudVideoView mLocalView;
    /**
     * Shows the local preview while waiting for the other party; startRemoteView hides it.
     */
    @BindView(R.id.local_wait)
    public TXCloudVideoView mLocalWait;
    /**
     * Renders the other party's stream, keyed by their IM account.
     */
    @BindView(R.id.remote_video_view_container)
    public TXCloudVideoView mRemoteView;

    @BindView(R.id.bg_container)
    public AppCompatImageView bgImage;
    @BindView(R.id.tv_timer)
    public AppCompatTextView tvTimer;
    @BindView(R.id.img_zoom)
    public ImageView imgZoom;
    @BindView(R.id.room_tip)
    public AppCompatTextView roomTip;
    @BindView(R.id.tv_no_response)
    public TextView tvNoResponse;
    @BindView(R.id.nickname)
    public AppCompatTextView nickname;
    @BindView(R.id.avatar)
    public CircleImageView otherAvatar;

    /**
     * Filled from the intent in onContentViewSet; most methods dereference it without a null
     * check, so they rely on that having succeeded.
     */
    public ChatRoomConfig roomConfig;
    /**
     * Null until a channel is joined: the receiver gets it in onContentViewSet via joinChannel,
     * the master only later in onChannelCreated, so handlers that can fire earlier check for null.
     */
    public TrtcManager callManager;
    /**
     * Last value from onCallTimerTick, handed to the floating service when it binds so its timer
     * can continue from there.
     */
    public long callDuration;
    public ChatRoomTRTCFloatingViewService.LocalBinder floatService;
    public ScreenStateHelper screenStateReceiver;
    /**
     * Latest floating-window position from the "agora_position_change" event, passed back to the
     * service on the next bind and dropped in onDestroy.
     */
    public FloatViewPositionBean floatViewPosition;
    /**
     * Set before a deliberate exit so that onStop, which runs while finishing, neither starts
     * NotificationService nor minimizes to the floating window.
     */
    public boolean exiting;
    /**
     * Stays 0 until the cancel button sets 1; onChannelCreated dials only while it is 0, so a
     * cancel that arrives before the channel does stops the call from being placed.
     */
    public int hangupState = 0;
    /**
     * Gates unregistering the phone-state receiver in onDestroy; onContentViewSet sets it.
     */
    public boolean receiverRegistered = false;
    /**
     * True only after onServiceConnected has pushed state to the service; unbindFloatService
     * checks it and resets it so unbindService is not called twice for one bind.
     */
    public boolean serviceBound = false;
    /**
     * Set in onCallConnected; decides between clearing call state and cancel or reject on a phone
     * event, and gates re-attaching the remote view in onResume.
     */
    public boolean callConnected = false;
    /**
     * trtc
     */
    public TRTCCloud trtcCloud;
    /**
     * Set when a permission request is denied; onRestart then asks again with request code 2, so
     * returning from the settings screen retries.
     */
    public boolean permissionPending;
    /**
     * Kept so onDestroy can remove the same listener instance from the IM message manager.
     */
    private V2TIMAdvancedMsgListener messageListener;

    /**
     * Of all the phone callbacks only onOutgoingCallStarted acts, ending this call when the user
     * dials out.
     */
    public PhoneStateHelper.AbsPhoneStateChangedReceiver phoneStateReceiver = new PhoneStateHelper.AbsPhoneStateChangedReceiver() {

        // Picks the teardown by stage: once connected it clears call state; before that the master
        // cancels its outgoing call and the receiver rejects the incoming one.
        private void handlePhoneStateChange() {
            if (presenter != null) {
                if (callConnected) {
                    presenter.clearCallState();
                } else if (roomConfig.isMaster()) {
                    presenter.cancelCall("挂断状态-->phoneStateChangedReceiver");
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
        public void onOutgoingCallStarted(Context ctx, String number, long start) {
            handlePhoneStateChange();
        }

        @Override
        public void onOutgoingCallEnded(Context ctx, String number, long start, long end) {

        }

        @Override
        public void onIncomingCallCanceled(Context ctx, String number, long start) {
        }

    };

    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is cast to the service's LocalBinder; this only holds for binds made to
            // ChatRoomTRTCFloatingViewService in moveToFloatWindow.
            floatService = (ChatRoomTRTCFloatingViewService.LocalBinder) service;
            floatService.getService();
            if (roomConfig != null) {
                // Hands the service the other party's account (receiver when we are master, master
                // otherwise), the shared call manager, elapsed time and last window position, and
                // marks the bind only when a config exists to send.
                floatService.updateCallState(roomConfig.isVideo(), roomConfig.isMaster() ? roomConfig.getReceiverImAccount() : roomConfig.getMasterImAccount(), callManager, callDuration, floatViewPosition);
                serviceBound = true;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    // ======================== 悬浮窗 ========================

    @OnClick(R.id.close_room)
    public void onClicked() {
        // The close button minimizes into the floating window rather than ending the call.
        checkOverlayAndMinimize();
    }

    private void showOverlayPermissionDialog() {
        // Shown when overlays are not allowed; confirming opens the system overlay settings for
        // this package with REQUEST_OVERLAY_PERMISSION_CODE.
        CommonDialog dialog = CommonDialog.builder(this)
                .setIcon(R.drawable.icon_dialog_image_hook)
                .setTitle("权限申请")
                .setContent("在设置-应用-情说-权限中开启悬浮窗权限，以正常使用情说功能")
                .setCancelText("取消")
                .setConfirmText("开启")
                .build();

        dialog.setOnButtonClickListener(new CommonDialog.ButtonClickListener() {
            @Override
            public void onConfirm() {
                Intent localIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(localIntent, REQUEST_OVERLAY_PERMISSION_CODE);
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Unbinds only when a bind completed with state; called on restart, on the "agora_close_float"
     * event and in onDestroy.
     */
    public void unbindFloatService() {
        if (serviceBound && serviceConnection != null) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Ends the call from the hang-up button or the "agora_close_process" event. Audio controls in
     * the container mean a call in progress, so state is cleared; otherwise a receiver stops
     * ringing and rejects. The activity then finishes only if the config carries a channel name.
     */
    private void hangUpCall() {
        // The ring or answer timeout is dropped first so it cannot fire a second cancel after this
        // hang-up.
        presenter.disposeTimeout();
        if (roomActionBtnContainer.hasAudioControls()) {
            presenter.clearCallState();
            showToast("通话已结束");
        } else if (!roomConfig.isMaster()) {
            callManager.stopAllSounds();
            presenter.rejectCall();
        }
        if (roomConfig.getChannelName() != null) {
            leaveRoom();
        }
    }

    private void registerMessageListener() {
        // Each new IM message is passed to processChatMessage, which finishes the screen on
        // cancel, reject or end signals for this channel.
        messageListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                super.onRecvNewMessage(v2TIMMessage);
                processChatMessage(v2TIMMessage);
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
    }

    /**
     * Receiver path: the channel name already arrives in the intent, so the shared TrtcManager is
     * set up right away with this activity as its callback, and its TRTCCloud is cached for
     * preview and remote-view calls.
     */
    private void joinChannel() {
        callManager = TrtcManager.getInstance();
        callManager.setCallback(this);
        callManager.init(this,roomConfig.getChannelName());
        trtcCloud = callManager.getTrtcCloud();
    }

    /**
     * exiting is set before finish so the onStop that follows does not reopen the call in a
     * floating window.
     */
    private void leaveRoom() {
        exiting = true;
        if (roomConfig != null && roomConfig.getChannelName() != null) {
            presenter.leaveChannel(roomConfig.getChannelName());
        }
        finish();
    }


    /**
     * Runs when the remote user enters: it shows a connecting state (mode 7), stops the timeout
     * and ringing, starts the call timer, then moves straight to mode 6 for video or mode 5 for
     * voice.
     */
    private void showCallingUi() {
        roomTip.setText("正在连接中...");
        roomActionBtnContainer.setRoomMode(7);
        if (roomConfig.isVideo()) {
            ImageLoader.with(this).clear(bgImage);
            bgImage.setImageResource(R.drawable.bg_chat_room);
        }
        presenter.disposeTimeout();
        tvTimer.setVisibility(View.VISIBLE);
        presenter.startCallTimer();
        callManager.stopAllSounds();
        // callManager is dereferenced on the line above, so this null check does not guard that
        // call.
        if (callManager != null) {
            callManager.setVideoMuted(roomConfig.isVideo());
            callManager.vibrateOnce();
        }
        if (roomConfig.isVideo()) {
            bgImage.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(6);
        } else {
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(5);
            roomActionBtnContainer.getButton(2).setMode(7);
        }
    }

    /**
     * Video calls only: preview and microphone start in the waiting view before anyone answers.
     */
    private void startLocalPreview() {
        if (roomConfig.isVideo()) {
            trtcCloud.startLocalPreview(true, mLocalWait);
            trtcCloud.startLocalAudio();
        }
    }

    /**
     * Stops the preview and audio before restarting them, because the preview has to be moved from
     * mLocalWait to mLocalView; then the other party's stream is attached to mRemoteView.
     */
    private void startRemoteView() {
        if (roomConfig.isVideo()) {
            mLocalWait.setVisibility(View.GONE);
            trtcCloud.stopLocalPreview();
            trtcCloud.stopLocalAudio();
            trtcCloud.startLocalPreview(true, mLocalView);
            trtcCloud.startLocalAudio();
            if (roomConfig.isMaster()) {
                trtcCloud.startRemoteView(roomConfig.getReceiverImAccount(), mRemoteView);
            } else {
                trtcCloud.startRemoteView(roomConfig.getMasterImAccount(), mRemoteView);
            }
        }
    }

    /**
     * Overlay permission is runtime-granted only from API 23, so on API 22 and below the window is
     * opened directly; newer systems ask for it first when canDrawOverlays is false.
     */
    private void checkOverlayAndMinimize() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            moveToFloatWindow();
        } else if (!Settings.canDrawOverlays(this)) {
            showOverlayPermissionDialog();
        } else {
            moveToFloatWindow();
        }
    }

    /**
     * Sends the whole task to the background, then binds with BIND_AUTO_CREATE; the call state is
     * passed in onServiceConnected, not here.
     */
    public void moveToFloatWindow() {
        moveTaskToBack(true);
        if (serviceConnection != null) {
            final Intent overlayIntent = new Intent(ChatRoomTRTCActivity.this, ChatRoomTRTCFloatingViewService.class);
            bindService(overlayIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Starts ringing through the call manager unless the activity is finishing; reached from
     * onEnterRoom and from the receiver's granted-permission path.
     */
    private void releaseCallManager() {
        if (isFinishing()) {
            return;
        }
        if (callManager != null) {
            callManager.startRinging();
        }
    }

    private void releaseResources() {
        if (callManager != null) {
            callManager.stopAllSounds();
        }
    }

    /**
     * Stops NotificationService, which onStop starts when the app leaves the foreground; runs on
     * resume, on screen-on and in onDestroy.
     */
    private void stopFloatService() {
        stopService(new Intent(this, NotificationService.class));
    }

    /**
     * super is not called, so the back key does nothing; the call is left via hang-up, cancel or
     * the close button.
     */
    @Override
    public void onBackPressed() {
        // 禁用物理返回键
    }

    @Override
    public void onDestroy() {
        // The connection is cleared first, so moveToFloatWindow cannot bind again while teardown
        // runs.
        serviceConnection = null;
        releaseResources();
        unbindFloatService();
        stopFloatService();
        // Reopens the gate that startMasterCall and startCustomerCall check, so a new call screen
        // can be launched.
        UnreadCountStore.initialized = false;
        callConnected = false;
        if (messageListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
            messageListener = null;
        }
        if (receiverRegistered) {
            PhoneStateHelper.unregister(this, phoneStateReceiver);
        }
        if (screenStateReceiver != null) {
            screenStateReceiver.unregister();
        }
        floatViewPosition = null;
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
            // The remote view is stopped using the other party's account, the same id the view was
            // started with.
            trtcCloud.stopRemoteView(roomConfig.isMaster() ? roomConfig.getReceiverImAccount() : roomConfig.getMasterImAccount());
            trtcCloud.exitRoom();
            // 移除监听器，清除回调引用
            if (trtcCloud != null) {
                // Removing the listener stops TRTC callbacks from reaching this destroyed
                // activity.
                trtcCloud.setListener(null);
            }
            trtcCloud = null;
        }
        if (callManager != null) {
            callManager.clearCallback();
            // The callback is cleared before release because TrtcManager is a shared singleton
            // that outlives this activity.
            callManager.release();
            callManager = null;
        }
        super.onDestroy();
    }


    @Override
    public void onEventReceived(Event<?> event) {
        super.onEventReceived(event);
        // Tags from the floating service: a position update is stored, a close request unbinds,
        // and a close-process request ends the call as the hang-up button does.
        switch (event.tag) {
            case "agora_position_change":
                floatViewPosition = (FloatViewPositionBean) event.body;
                break;
            case "agora_close_float":
                unbindFloatService();
                break;
            case "agora_close_process":
                exiting = true;
                hangUpCall();
                break;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Back from the settings screen after a denial: request code 2 makes a later grant call
        // initCall instead of starting the call.
        if (permissionPending) {
            requestPermissions(2);
        }
        unbindFloatService();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // On return from the background during a connected video call, the remote view is
            // stopped and restarted on the same container; any exception is shown as a toast
            // rather than thrown.
            if (roomConfig.isVideo() && trtcCloud != null && roomConfig.getReceiverImAccount() != null
                    && callConnected) {
                String remoteId = roomConfig.isMaster() ? roomConfig.getReceiverImAccount() : roomConfig.getMasterImAccount();
                trtcCloud.stopRemoteView(remoteId);
                trtcCloud.startRemoteView(remoteId, mRemoteView);
            }
        } catch (Exception e) {
            showToast(e.toString());
        }
        stopFloatService();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unless the user is leaving on purpose, NotificationService starts when the whole app is
        // in the background, and the call moves to the floating window.
        if (!AppForegroundUtils.isAppForeground(getContext()) && !exiting) {
            NotificationService.start(this);
        }
        if (!exiting) {
            checkOverlayAndMinimize();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_chat_room_trtc;
    }

    @Override
    public void onEnterRoom() {
        // Entering the room starts ringing (see releaseCallManager).
        releaseCallManager();
    }

    @Override
    public void onCallConnected() {
        // Sets the flag first so that phone-state handling and onResume treat the call as live.
        callConnected = true;
        callManager.setVideoMuted(false);
        tvTimer.setVisibility(View.VISIBLE);
        presenter.startCallTimer();
        if (roomConfig.isVideo()) {
            bgImage.setVisibility(View.GONE);
            otherAvatar.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            roomTip.setVisibility(View.GONE);
            roomActionBtnContainer.setRoomMode(6);
        } else {
            roomTip.setText("正在通话");
            roomActionBtnContainer.setRoomMode(5);
            roomActionBtnContainer.getButton(2).setMode(7);
        }
    }

    @Override
    public void showToast2(String message) {
        showToast(message);
    }

    @Override
    public void onRemoteUserEnter(String userId) {
        // Only another user's arrival moves the screen into the call; the zoom button becomes
        // visible either way.
        if (!userId.equals(App.currentUser.getImAccount())) {
            callManager.stopAudio();
            showCallingUi();
            startRemoteView();
        }
        imgZoom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserLeft(String userId) {
    }

    @Override
    public void onNetworkWarning(String message) {
    }

    @Override
    public void onRemoteStreamState(String userId, boolean available) {
    }

    @Override
    public void onAnswerClick(AgoraRoomActionButton view) {
        // Answering drops the ring timeout and joins the room; on the receiver side it also stops
        // ringing, shows the connecting mode 7 and tells the presenter via endCall.
        presenter.disposeTimeout();
        callManager.joinRoom();
        if (!roomConfig.isMaster()) {
            callManager.stopAllSounds();
            roomTip.setText("正在连接中...");
            roomActionBtnContainer.setRoomMode(7);
            if (roomConfig.isVideo()) {
                ImageLoader.with(this).clear(bgImage);
                bgImage.setImageResource(R.drawable.bg_chat_room);
            }
            presenter.endCall();
        }
    }

    @Override
    public void onHangUpClick(AgoraRoomActionButton view) {
        // exiting is set before hangUpCall so onStop during finish does not minimize.
        exiting = true;
        hangUpCall();
    }

    @Override
    public void onSwitchCameraClick(AgoraRoomActionButton view) {
        if (callManager != null) {
            callManager.switchCamera();
        }
    }

    @Override
    public void onAltSwitchCameraClick(AgoraRoomActionButton view) {
        if (callManager != null) {
            callManager.switchCamera();
        }
    }

    @Override
    public void onCancelClick(AgoraRoomActionButton view) {
        // Marks the cancel so a channel that is still being created never dials; only the master
        // side notifies the presenter.
        hangupState = 1;
        if (roomConfig.isMaster()) {
            presenter.cancelCall("挂断状态-->主动取消");
        }
        if (roomConfig.getChannelName() != null) {
            leaveRoom();
        }
    }

    @Override
    public void onMicOnClick(AgoraRoomActionButton view) {
        // Mic on and mic off toggle each other: this sets button mode 5 and pauses the client, and
        // onMicOffClick sets mode 4 and resumes it.
        view.setMode(5);
        if (callManager != null) {
            callManager.pauseClient();
        }
    }

    @Override
    public void onMicOffClick(AgoraRoomActionButton view) {
        view.setMode(4);
        if (callManager != null) {
            callManager.resumeClient();
        }

    }

    @Override
    public void onHandsFreeClick(AgoraRoomActionButton view) {
        // Button mode 7 with setVideoMuted(false); onHandsClick leads to mode 6 with true.
        view.setMode(7);
        if (callManager != null) {
            callManager.setVideoMuted(false);
        }
    }


    @Override
    public void onHandsClick(AgoraRoomActionButton view) {
        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (null != manager) {
            // With a wired headset plugged in, setVideoMuted(false) is called and the button mode
            // is left unchanged; without one, true is passed and the button moves to mode 6.
            boolean isConnected = manager.isWiredHeadsetOn();
            if (isConnected) {
                callManager.setVideoMuted(false);
            } else {
                callManager.setVideoMuted(true);
                view.setMode(6);
            }

        }
    }

    /**
     * Master path: the channel name comes from the server's AgoraBean in onChannelCreated rather
     * than from the intent.
     */
    private void joinCallChannel(AgoraBean bean) {
        callManager = TrtcManager.getInstance();
        callManager.setCallback(this);

        callManager.init(this,bean.getChannelName());
        trtcCloud = callManager.getTrtcCloud();
    }


    public static void startMasterCall(Context context, String receiverUserId, String receiverImAccount, boolean isVideo, long consultationId) {
        // UnreadCountStore.initialized is true while a call screen is alive (set in
        // onContentViewSet, cleared in onDestroy), so no second screen opens; a logged-in user is
        // also required because App.currentUser is read.
        if (!UnreadCountStore.initialized && App.isLoggedIn()) {
            Intent intent = new Intent(context, ChatRoomTRTCActivity.class);
            ChatRoomConfig data = new ChatRoomConfig();
            data.setMaster(true);
            data.setMasterUserId(App.currentUser.getUserId());
            data.setMasterImAccount(App.currentUser.getImAccount());
            data.setReceiverImAccount(receiverImAccount);
            data.setReceiverUserId(receiverUserId);
            data.setVideo(isVideo);
            data.setConsultationId(consultationId);
            intent.putExtra(EXTRA_DATA, data);
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static void startCustomerCall(Context context, long masterUserId, String masterImAccount, String channelName, boolean isVideo, boolean isCustomer) {
        // Same gate as startMasterCall; here the current user is the receiver, and the channel
        // name is known up front, which lets onContentViewSet join at once.
        if (!UnreadCountStore.initialized && App.isLoggedIn()) {
            Intent intent = new Intent(context, ChatRoomTRTCActivity.class);
            ChatRoomConfig data = new ChatRoomConfig();
            data.setMaster(false);
            data.setMasterUserId(masterUserId);
            data.setMasterImAccount(masterImAccount);
            data.setChannelName(channelName);
            data.setCustomer(isCustomer);
            data.setReceiverUserId(String.valueOf(App.currentUser.getUserId()));
            data.setReceiverImAccount(App.currentUser.getImAccount());
            data.setVideo(isVideo);
            intent.putExtra(EXTRA_DATA, data);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermissions(int requestCode) {
        // Without a config no permission is needed; video asks for camera and microphone, voice
        // only for the microphone, and the result goes to PermissionResultHandler with the request
        // code (1 on create, 2 on restart).
        if (roomConfig == null) {
            return;
        }
        PermissionManager permissionManager = PermissionManager.of(this);
        (roomConfig.isVideo()
                ? permissionManager.requestAll(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                : permissionManager.requestAll(Manifest.permission.RECORD_AUDIO))
                .subscribe(new PermissionResultHandler(this, requestCode));
    }

    // ======================== View 接口 ========================

    @Override
    public void onUserInfoEmpty() {
        // Fallback when the profile lookup returns nothing: the nickname shows the config's master
        // IM account and the avatar uses the app logo; only the master side sets buttons here.
        nickname.setText(roomConfig.getMasterImAccount());
        if (roomConfig.isMaster()) {
            if (roomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(2);
                otherAvatar.setVisibility(View.GONE);
                ImageLoader.with(this).load(Integer.valueOf(R.drawable.icon_about_logo)).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            } else {
                roomActionBtnContainer.setRoomMode(1);
                otherAvatar.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(Integer.valueOf(R.drawable.icon_about_logo)).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            }
        }
    }

    @Override
    public void onUserInfoLoaded(V2TIMUserFullInfo v2TIMUserFullInfo) {
        // Master side gets mode 2 (video) or 1 (voice) while dialing; the receiver gets mode 4 or
        // 3 with an incoming-call tip.
        nickname.setText(v2TIMUserFullInfo.getNickName());
        if (roomConfig.isMaster()) {
            if (roomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(2);
                otherAvatar.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(v2TIMUserFullInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
                bgImage.setVisibility(View.GONE);
            } else {
                roomActionBtnContainer.setRoomMode(1);
                otherAvatar.setVisibility(View.VISIBLE);
                ImageLoader.with(this).load(v2TIMUserFullInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            }
        } else {
            if (roomConfig.isVideo()) {
                roomActionBtnContainer.setRoomMode(4);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起视频");
                ImageLoader.with(this).load(v2TIMUserFullInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
                // 0x30000000 is ARGB black with alpha 0x30 (48/255, about 19%), drawn over the
                // background to dim it for an incoming video call.
                bgImage.setColorFilter(new PorterDuffColorFilter(0x30000000, PorterDuff.Mode.SRC_ATOP));
            } else {
                roomActionBtnContainer.setRoomMode(3);
                otherAvatar.setVisibility(View.VISIBLE);
                roomTip.setText("对方正在向您发起语音");
                ImageLoader.with(this).load(v2TIMUserFullInfo.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
            }
            // Only the receiver wakes the screen, since the call arrives unprompted.
            ScreenUtils.wakeScreen(true);
        }
    }

    @Override
    public void onChannelCreated(AgoraBean bean) {
        // The call manager must exist before configureVideo and startCall, so joinCallChannel runs
        // first; the token and the channel name (stored as the channel id) are kept on the config.
        roomTip.setText("正在等待对方接受邀请..");
        joinCallChannel(bean);
        roomConfig.setToken(bean.getToken());
        roomConfig.setChannelId(bean.getChannelName());
        if (roomConfig.isVideo()) {
            callManager.configureVideo();
            startLocalPreview();
        }
        // Dials only if the user has not cancelled (hangupState 0) meanwhile.
        if (hangupState == 0 && callManager != null) {
            callManager.startCall(roomConfig.getReceiverUserId(), 20);
        }
    }

    @Override
    public void onWaitingTick(final int second) {
        // Only ticks 30 and 60 matter: 30 shows the no-response hint and 60 a toast; every other
        // value is ignored.
        if (second == 30) {
            tvNoResponse.setVisibility(View.VISIBLE);
            tvNoResponse.setText("对方手机可能不在身边，建议稍后再次尝试");
        }
        if (second == 60) {
            showToast("对方无应答");
        }
    }

    @Override
    public void onCallTimerTick(final long second) {
        callDuration = second;
        // The tick value goes unchanged to the formatter and to callDuration.
        tvTimer.setText(TimeFormatter.formatPlaybackTime(second));
        // Forwards to the floating service only for values 1000 to 2999: 1500/1000 gives 1 and
        // passes, 3000/1000 gives 3 and does not.
        if (floatService != null && (second / 1000 == 1 || second / 1000 == 2)) {
            floatService.startCallTimer(second);
        }
    }

    @Override
    public void onHangUp(long second) {
        showToast("已挂断");
    }

    @Override
    public void onCallError(int code, String msg) {
        // Non-fatal codes are dropped silently; HeartSDKErrorUtil decides which are fatal.
        if (HeartSDKErrorUtil.isFatalCode(code)) {
            showToast(msg);
        }
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        // Keeps the screen on for the whole call and clears all of this app's notifications.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setStatusBarColor(this, 0);
        PhoneStateHelper.register(this, phoneStateReceiver);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        // Closes the launch gate in the static start methods while this screen is alive.
        UnreadCountStore.initialized = true;
        roomActionBtnContainer.setOnActionButtonClickListener(this);
        screenStateReceiver = new ScreenStateHelper(this);
        screenStateReceiver.setListener(new ScreenStateHelper.ScreenStateListener() {
            @Override
            public void onScreenOff() {
            }

            @Override
            public void onScreenOn() {
                stopFloatService();
            }

            @Override
            public void onUserPresent() {
            }
        });
        // Only the receiver joins now; the master waits for onChannelCreated. Permissions are
        // requested before the presenter prepares the call, and a grant with code 1 then starts
        // dialing or ringing.
        roomConfig = getIntent().getParcelableExtra(EXTRA_DATA);
        if (roomConfig == null) {
            finish();
            return;
        }
        imgZoom.setVisibility(roomConfig.isVideo() ? View.GONE : View.VISIBLE);
        if (!roomConfig.isMaster()) {
            joinChannel();
        }
        registerMessageListener();
        requestPermissions(1);
        receiverRegistered = true;
        presenter.setExtraInfo(App.currentUser.getExtraInfo());
        presenter.prepareCall(roomConfig);
    }

    public boolean processChatMessage(V2TIMMessage msg) {
        // Always returns false. Text containing a phone number or email is dropped early; custom
        // messages are read as JSON TencentChatRoom signals.
        if (msg == null) {
            return false;
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            String txt = msg.getTextElem().getText();
            if (ValidateUtils.hasPhoneOrEmail(txt)) {
                return false;
            }
        }
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            if (EmptyUtils.isNull(msg.getCustomElem().getData())) {
                return false;
            }
            byte[] text = msg.getCustomElem().getData();
            try {
                String jsonStr = new String(text);
                Gson gson = new Gson();
                TencentChatRoom chatRoom = gson.fromJson(jsonStr, TencentChatRoom.class);
                if (chatRoom != null) {
                    // cmd 1 or 11 means cancelled for the receiver, 2 or 12 rejected for the
                    // master, and 3 or 13 ended for either side. Each needs the channel id as a
                    // string to match the config's channel name: id 123 becomes "123". Parse
                    // errors are only logged.
                    if (!roomConfig.isMaster() && (chatRoom.getCmd() == 1 || chatRoom.getCmd() == 11) && TextUtils.equals(""+chatRoom.getChannelId(),roomConfig.getChannelName())) {
                        showToast("对方已取消通话");
                        leaveRoom();
                    } else if (roomConfig.isMaster() && (chatRoom.getCmd() == 2 || chatRoom.getCmd() == 12) && TextUtils.equals(""+chatRoom.getChannelId(),roomConfig.getChannelName()) ) {
                        showToast("对方拒绝了通话");
                        leaveRoom();
                    } else if ((chatRoom.getCmd() == 3 || chatRoom.getCmd() == 13) && TextUtils.equals(""+chatRoom.getChannelId(),roomConfig.getChannelName()) ) {
                        showToast("通话已结束");
                        leaveRoom();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    // ======================== 内部类 ========================

    /**
     * 权限申请结果处理
     */
    static class PermissionResultHandler implements Consumer<Boolean> {
        /**
         * Holds the activity strongly, so the activity stays reachable until the permission stream
         * delivers its result.
         */
        private final ChatRoomTRTCActivity activity;
        private final int requestCode;

        PermissionResultHandler(ChatRoomTRTCActivity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        /**
         * A denial sets permissionPending and shows a non-dismissable dialog. A grant with code 1
         * makes the master start the call and show dialing, while the receiver starts ringing and
         * schedules the no-answer timeout. A grant with code 2 calls initCall.
         */
        @Override
        public void accept(Boolean granted) {
            if (!granted) {
                activity.permissionPending = true;
                PermissionRequireDialog dialog = new PermissionRequireDialog(activity, "权限申请",
                        activity.roomConfig.isVideo() ?
                                "在设置-应用-情说-权限中开启麦克风、相机权限，以正常使用语音、视频、直播功能" :
                                "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音、直播功能");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setListener(new PermissionDialogCallback(this));
                dialog.show();
            } else {
                activity.permissionPending = false;
                if (requestCode == 1) {
                    if (activity.roomConfig.isMaster()) {
                        activity.presenter.startCall(activity.roomConfig.isVideo());
                        activity.roomTip.setText("拨号中 ..");
                    } else {
                        activity.releaseCallManager();
                        // 无应答时自动取消
                        activity.presenter.scheduleRingTimeout(new NoResponseTimeoutTask(this));
                    }
                } else if (requestCode == 2) {
                    activity.presenter.initCall(activity.roomConfig);
                }
            }
        }


    }

    /**
     * 接收者无应答取消
     */
    static class NoResponseTimeoutTask implements Runnable {
        /**
         * Reaches the activity through the handler to cancel the call and finish when the receiver
         * lets the ring time out.
         */
        private final PermissionResultHandler handler;

        NoResponseTimeoutTask(PermissionResultHandler handler) {
            this.handler = handler;
        }


        @Override
        public void run() {
            handler.activity.presenter.cancelCall("挂断状态-->接收者无响应 自动离开");
            handler.activity.leaveRoom();
        }
    }

    /**
     * 权限申请弹窗回调
     */
    static class PermissionDialogCallback implements PermissionRequireDialog.OnPermissionActionListener {
        private final PermissionResultHandler handler;

        PermissionDialogCallback(PermissionResultHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onSettingsClick() {
            // Opens this app's settings; permissionPending stays true, so onRestart asks again on
            // return.
            ActivityNavigator.openCurrentAppSettings();
        }

        @Override
        public void onCancelClick() {
            // Cancelling gives up the retry; with request code 2 the call is still initialized
            // without the permission.
            handler.activity.permissionPending = false;
            if (handler.requestCode == 2) {
                handler.activity.presenter.initCall(handler.activity.roomConfig);
            }
        }
    }
}
