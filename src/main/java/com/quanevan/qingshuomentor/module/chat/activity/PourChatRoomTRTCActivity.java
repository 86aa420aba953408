/*
 * Runs the full-screen voice call screen for the TRTC call flow. launch builds a ChatRoomConfig
 * for the receiving (non-master) side and starts this activity. onContentViewSet then reads that
 * config, requests microphone permission, registers phone-state, screen and IM message listeners,
 * asks the presenter to load user and room info and report status, and finally initialises
 * TrtcManager. Call progress comes back through the contract view callbacks (peer info, ringing,
 * connected, timer ticks) and the TrtcManager event callbacks, while clicks from the action button
 * container drive answering, muting, speaker and hang-up. The shared flags hungUp, roomExited,
 * inCall and permissionDenied coordinate these paths: exitRoom acts at most once, and onStop moves
 * a live call into a floating window service. UnreadCountStore.initialized marks a call screen as
 * open, so launch refuses to start a second one until onDestroy clears the flag.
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
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuomentor.module.chat.bean.FloatViewPositionBean;
import com.quanevan.qingshuomentor.module.chat.bean.TencentChatRoom;
import com.quanevan.qingshuomentor.module.chat.floatChat.service.PourTRTCFloatingViewService;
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
import app.chat.call.PourChatRoomTRTCPresenter;
import app.chat.contract.PourChatRoomTRTCContract;
import app.call.TrtcManager;
import app.heart.util.HeartSDKErrorUtil;
import app.call.state.UnreadCountStore;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.permission.PermissionManager;
import app.util.ActivityNavigator;
import app.util.AppForegroundUtils;
import app.util.AudioPlayer;
import app.util.EmptyUtils;
import app.util.LogUtils;
import app.util.StatusBarUtils;
import app.util.TimeFormatter;
import app.util.ValidateUtils;

import io.reactivex.functions.Consumer;

@SuppressLint("NonConstantResourceId")
public class PourChatRoomTRTCActivity extends MVPActivity<PourChatRoomTRTCPresenter> implements PourChatRoomTRTCContract.View2, PourOutRoomActionButton.PourActionClickListener, TrtcManager.TrtcEventListener {

    /**
     * Used as the log tag in the floating service connection callbacks.
     */
    public static final String TAG = "PourChatRoomTencentActivity";

    /**
     * Key for the Parcelable ChatRoomConfig extra; launch writes it and onContentViewSet reads it
     * back.
     */
    public static final String EXTRA_DATA = "data";

    /**
     * Request code passed to startActivityForResult when the overlay permission settings screen is
     * opened from the dialog.
     */
    public static final int REQUEST_OVERLAY_PERMISSION = 100;

    /**
     * Singleton obtained in initCall and released and nulled in onDestroy; most click handlers
     * null-check it before use.
     */
    public TrtcManager mTrtcManager;//腾讯实时语音管理类

    /**
     * Set in onServiceConnected and used once there to show the floating view and hand it the
     * current duration and position.
     */
    public PourTRTCFloatingViewService.FloatBinder mFloatBinder;

    public ChatRoomConfig mChatRoomConfig;//传过来的参数

    public ScreenStateHelper mScreenMonitor;//屏幕监听的管理类

    /**
     * Holds the channel name that initCall passed to TrtcManager.init.
     */
    public String channelName = "";

    /**
     * Set true only after the config check passes; onDestroy unregisters the phone-state receiver
     * only when this is true.
     */
    public boolean registInCCallReceiver = false;//是否注册在通话广播监听器

    /**
     * Latest duration from onTimerTick, passed to the floating view when the service connects so
     * its timer continues from the same value.
     */
    public long callDuration;
    /**
     * Last floating window position received on the event bus; it is handed to updateFloatView and
     * cleared in onDestroy.
     */
    public FloatViewPositionBean floatViewPosition;
    /**
     * Counts position events so that the first one can be skipped in onEventReceived.
     */
    public int count = 0;

    /**
     * Entry point for an incoming call on the receiving side. It returns silently when a call
     * screen is already marked open or no user is logged in. masterUserId must parse as a long,
     * otherwise Long.parseLong throws NumberFormatException. The config is fixed as non-master,
     * with the current user as the receiver.
     */
    public static void launch(Context context, String masterUserId, String masterImAccount, String channelId, String token, String pouroutId, String channelName) {
        if (UnreadCountStore.initialized || !App.isLoggedIn()) {
            return;
        }
        Intent intent = new Intent(context, PourChatRoomTRTCActivity.class);
        ChatRoomConfig config = new ChatRoomConfig();
        config.setMaster(false);
        config.setMasterUserId(Long.parseLong(masterUserId));
        config.setMasterImAccount(masterImAccount);
        config.setChannelId(channelId);
        config.setToken(token);
        config.setPouroutId(pouroutId);
        config.setReceiverUserId(String.valueOf(App.currentUser.getUserId()));
        config.setReceiverImAccount(App.currentUser.getImAccount());
        config.setChannelName(channelName);
        intent.putExtra(EXTRA_DATA, config);
        // A non-Activity context, such as a service or receiver, needs FLAG_ACTIVITY_NEW_TASK
        // before it can start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * ButterKnife binds these views after the layout from layoutId is set.
     */
    @BindView(R.id.nickname)
    public PFMTextView nickname;//昵称

    @BindView(R.id.avatar)
    public CircleImageView otherAvatar;//头像


    @BindView(R.id.tv_timer)
    public PFMTextView tvTimer;//计时

    @BindView(R.id.room_tip)
    public AppCompatTextView roomTip;//提示

    @BindView(R.id.room_action_btn_container)
    public PourRoomActionButtonContainer roomActionBtnContainer;//各种按钮


    /**
     * The zoom-out icon takes the same path to the floating window that onStop uses.
     */
    @OnClick(R.id.iv_zoom_out)
    public void onClicked() {
        //缩小
        moveToFloatWindow();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_pour_chat_room_tencent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These window flags let the call screen appear over the lock screen, wake the display and
        // keep it on while the call is shown.
        super.onCreate(savedInstanceState);
        //锁屏时也显示并点亮屏幕，保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        //保持屏幕工作
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.setStatusBarColor(this, 0);
        // Stops any playback still running so it does not overlap the ringing or the call audio.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlayback();
        }
        //关闭推送的通知栏
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm != null) {
            // cancelAll removes every notification this app has posted, including the push that
            // announced the call.
            nm.cancelAll();
        }
        // The open-call flag is set before the config check, so even an immediate finish leaves it
        // true until onDestroy resets it.
        UnreadCountStore.initialized = true;
        //设置监听
        roomActionBtnContainer.setOnActionButtonClickListener(this);
        //注册广播
        PhoneStateHelper.register(this, phoneStateReceiver);

        // The config comes from launch; it is null when the activity is started without the extra,
        // and the activity then finishes at once.
        mChatRoomConfig = getIntent().getParcelableExtra(EXTRA_DATA);

        if (mChatRoomConfig == null) {
            finish();
            return;
        }


        //请求权限
        requestRecordAudioPermission(1);

        mScreenMonitor = new ScreenStateHelper(this);//创建屏幕监听
        // Only onUserPresent does anything: once the user unlocks, the notification service
        // started in onStop is stopped.
        mScreenMonitor.setListener(new ScreenStateHelper.ScreenStateListener() {

            @Override
            public void onUserPresent() {
                stopNotificationService();
            }

            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {

            }
        });


        registInCCallReceiver = true;
        // The role value is passed as-is to reportCallStatus.
        int role = 6;

        presenter.loadSelfInfo(App.currentUser.getImAccount());
        presenter.loadRoomInfo(mChatRoomConfig);
        // Always true at this point, because a null config returned earlier.
        if (mChatRoomConfig != null) {
            presenter.reportCallStatus(role, mChatRoomConfig.getPouroutId(), mChatRoomConfig.getReceiverUserId());
        }

        // TRTC setup runs last, after the presenter requests have been issued.
        initCall(mChatRoomConfig.getChannelName());
    }

    /*
    * 初始化TencentTrtc，设置回调，就是注册listener
    * */
    private void initCall(String channelName) {
        // Order matters: init binds the manager to the channel, setCallback routes
        // TrtcEventListener events to this activity, then initPlayer prepares the player. The IM
        // listener is added after that.
        mTrtcManager = TrtcManager.getInstance();
        this.channelName = channelName;
        mTrtcManager.init(this, channelName);
        mTrtcManager.setCallback(this);
        mTrtcManager.initPlayer(this);
        //注册腾讯消息监听，这个是用来接收取消时对方是否拒绝，还是接受了取消
        registerAdvancedMsgListener();
    }

    /**
     * Kept as a field so that onDestroy can remove the same listener instance.
     */
    private final V2TIMAdvancedMsgListener advancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
            super.onRecvNewMessage(v2TIMMessage);
            handleCustomMessage(v2TIMMessage);//接收到新消息，做不同的判断
        }
    };

    /**
     * 注册腾讯IM高级消息监听
     */
    private void registerAdvancedMsgListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
    }

    /**
     * 接收到腾讯im,做出不同逻辑判断
     *
     * @param v2TIMMessage
     * @return
     */
    public boolean handleCustomMessage(V2TIMMessage v2TIMMessage) {
        // Always returns false. Text messages are only checked for emptiness and cause no action.
        // Custom payloads are parsed from JSON into TencentChatRoom, and they act only when the
        // channel id, turned into a string, equals the config channel name. For example, a
        // channelId of 123 gives "123" and matches a channel name of "123". Commands 1/11 end a
        // receiver's call as cancelled, 2/12 end a master's call as rejected, and 3/13 end the
        // call on either side; each path shows a toast, calls exitRoom and then sets hungUp.
        if (v2TIMMessage == null) {
            return false;
        }
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            String txt = v2TIMMessage.getTextElem().getText();
            if (ValidateUtils.isEmpty(txt)) {
                return false;
            }
        } else if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            if (!EmptyUtils.isNull(v2TIMMessage.getCustomElem().getData())) {
                byte[] data = v2TIMMessage.getCustomElem().getData();
                try {
                    TencentChatRoom tencentChatRoom = new Gson().fromJson(new String(data),
                            TencentChatRoom.class);
                    if (tencentChatRoom != null) {
                        if (!mChatRoomConfig.isMaster() && (tencentChatRoom.getCmd() == 1 || tencentChatRoom.getCmd() == 11) &&
                                TextUtils.equals("" + tencentChatRoom.getChannelId(), mChatRoomConfig.getChannelName())) {
                            showToast("对方已取消通话");
                            presenter.setCallActive(false);
                            exitRoom();
                            hungUp = true;
                        } else if (mChatRoomConfig.isMaster() && (tencentChatRoom.getCmd() == 2 || tencentChatRoom.getCmd() == 12) &&
                                TextUtils.equals("" + tencentChatRoom.getChannelId(), mChatRoomConfig.getChannelName())) {
                            showToast("对方拒绝了通话");
                            exitRoom();
                            hungUp = true;
                        } else if ((tencentChatRoom.getCmd() == 3 || tencentChatRoom.getCmd() == 13) && TextUtils.equals("" + tencentChatRoom.getChannelId(), mChatRoomConfig.getChannelName())) {
                            showToast("通话已结束");
                            exitRoom();
                            hungUp = true;
                        }
                    }
                } catch (Exception e) {
                    // A malformed payload is logged and otherwise ignored, so a bad message cannot
                    // end the call.
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Set true in onCallConnected and reset in onDestroy; the phone-state handler uses it to
     * choose between hanging up and cancelling or rejecting.
     */
    public boolean inCall = false; // false:通话未建立（包括未建立成功），true:通话已建立


    /**
     * Of these callbacks, only the start of an outgoing phone call acts; the others are left
     * empty.
     */
    public PhoneStateHelper.AbsPhoneStateChangedReceiver phoneStateReceiver = new PhoneStateHelper.AbsPhoneStateChangedReceiver() {


        @Override
        public void onIncomingCallReceived(Context context, String number, long time) {

        }

        @Override
        public void onIncomingCallAnswered(Context context, String number, long time) {
        }

        @Override
        public void onIncomingCallEnded(Context context, String number, long time, long isreject) {

        }

        @Override
        public void onOutgoingCallStarted(Context context, String number, long time) {
            onPhoneStateChanged();
        }

        @Override
        public void onOutgoingCallEnded(Context context, String number, long time, long isreject) {

        }

        @Override
        public void onIncomingCallCanceled(Context context, String number, long time) {

        }

        // A connected call is hung up. Before connection the master cancels and the receiver
        // rejects. Nothing happens when presenter is null.
        private void onPhoneStateChanged() {
            if (presenter != null) {
                if (inCall) {
                    presenter.hangUp(true);
                } else {
                    if (mChatRoomConfig.isMaster()) {
                        presenter.cancelCall("挂断状态-->phoneStateChangedReceiver");
                    } else {
                        presenter.rejectCall();
                    }
                }
            }
        }

    };


    /**
     * Set only in onServiceConnected and cleared on unbind, so it guards unbindService.
     */
    public boolean bindService = false;

    public void bindFloatService() {
        // The whole task is moved to the background so the floating window takes the screen's
        // place. BIND_AUTO_CREATE creates the service if it is not running. After onDestroy the
        // connection is null and no bind happens.
        moveTaskToBack(true);
        if (serviceConnection != null) {
            Intent intent = new Intent(PourChatRoomTRTCActivity.this, PourTRTCFloatingViewService.class);
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);//绑定服务
        }
    }

    /**
     * 解除绑定
     */
    public void unbindFloatService() {
        // Unbinding happens only after onServiceConnected has set the flag; clearing the flag
        // makes repeated calls do nothing.
        if (bindService && serviceConnection != null) {
            unbindService(serviceConnection);
            bindService = false;
        }
    }


    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            //绑定服务
            mFloatBinder = (PourTRTCFloatingViewService.FloatBinder) iBinder;
            // The view is shown first and then given the current duration and last position, so it
            // resumes the timer and its place.
            mFloatBinder.showFloatView();//显示悬浮框
            mFloatBinder.updateFloatView(callDuration, floatViewPosition);
            bindService = true;
            LogUtils.debugTag(TAG, "-------------------------onServiceConnected");
        }

        //取消服务绑定回调
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtils.debugTag(TAG, "-------------------------onServiceDisconnected");
        }
    };

    /**
     * 弹出dialog 确认是否打开悬浮窗权限
     */
    private void showOverlayPermissionDialog() {
        // Dialog that sends the user to the system overlay permission settings.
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
                dialog.dismiss();
                Intent overlayPer = null;
                // The overlay settings action exists from API 23; moveToFloatWindow only shows
                // this dialog above API 22.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    overlayPer = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                }
                startActivityForResult(overlayPer, REQUEST_OVERLAY_PERMISSION);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onEventReceived(final Event<?> event) {
        super.onEventReceived(event);
        // Tags arrive on the app event bus, from the floating window service or elsewhere.
        switch (event.tag) {
            case "agora_position_change":
                //悬浮窗位置变化，第一次的位置不记录
                if (count > 0) {
                    floatViewPosition = (FloatViewPositionBean) event.body;
                }
                count++;
                break;
            case "agora_close_float":
                // Closing the floating window unbinds the service.
                unbindFloatService();
                break;
            case "agora_close_process":
                // hungUp is set first so that onStop will not float the call. endCall runs only
                // when the room has not already been exited.
                hungUp = true;
                if (!roomExited) {
                    endCall("hangupPhone----->system_kick");
                }
                break;
            default:
                break;

        }
    }


    @Override
    public void onStop() {
        super.onStop();
        //判断是否在前台
        if (!AppForegroundUtils.isAppForeground(getContext()) && !hungUp) {
            NotificationService.start(PourChatRoomTRTCActivity.this);
        }
        // Any stop that is not a hang-up and not a finish turns the call into a floating window.
        if (!hungUp && !isFinishing()) {
            moveToFloatWindow();//进入悬浮窗模式
        }
    }

    /**
     * 悬浮窗
     */
    private void moveToFloatWindow() {
        // Up to API 22 there is no runtime overlay permission, so the service is bound directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            bindFloatService();
        } else {
            // A background thread waits 500 ms and then checks the overlay permission. Without it,
            // the dialog is posted to the UI thread unless the call was hung up meanwhile; with
            // it, the service is bound from this thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(500);
                        //6.0才用动态权限
                        if (!Settings.canDrawOverlays(PourChatRoomTRTCActivity.this)) {
                            if (hungUp) {
                                return;
                            }
                            runOnUiThread(() -> showOverlayPermissionDialog());
                        } else {
                            bindFloatService();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: unbind and null the connection so that no later bind can happen, stop
        // sounds while the manager still exists, then remove the listeners. Resetting the
        // open-call flag lets launch accept a new call.
        unbindFloatService();
        serviceConnection = null;//将serviceConnection置空
        releaseResources();
        stopNotificationService();//停止推送服务
        UnreadCountStore.initialized = false;
        inCall = false;
        // This removes the same instance that registerAdvancedMsgListener added.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);//取消注册监听
        if (registInCCallReceiver) {
            PhoneStateHelper.unregister(this, phoneStateReceiver);
        }
        if (mScreenMonitor != null) {
            mScreenMonitor.unregister();//注销
        }

        floatViewPosition = null;

        // The callback is cleared before release so that no TRTC events reach the destroyed
        // activity.
        if (mTrtcManager != null) {
            mTrtcManager.clearCallback();
            mTrtcManager.release();
            mTrtcManager = null;
        }
        super.onDestroy();
    }

    private void exitRoom() {
        // roomExited makes this run at most once. With a channel, finish waits for the presenter's
        // leaveRoom callback; otherwise it happens immediately.
        if (roomExited) {
            return;
        }
        roomExited = true;

        if (mChatRoomConfig == null || mChatRoomConfig.getChannelName() == null) {
            finish();
            return;
        }

        presenter.leaveRoom(mChatRoomConfig.getChannelName(), chatForce -> {
            finish();
        });
    }

    /**
     * Set once by exitRoom; the close-process event also checks it before ending the call.
     */
    public boolean roomExited = false;

    @Override
    public void onUserVolume(String userId, int volume) {

    }

    @Override
    public void onWaiting(int seconds) {
        //对方手机不在身边
        if (seconds == 30) {
            showToast("对方手机可能不在身边，建议稍后再次尝试");
        }
        //无应答
        if (seconds == 60) {
            showToast("对方无应答");
        }
    }

    /**
     * Set by every hang-up path. It suppresses the floating window, the notification service and
     * the overlay dialog.
     */
    public boolean hungUp = false;

    /**
     * Set when the microphone is denied; onRestart then re-requests it with code 2.
     */
    public boolean permissionDenied;

    /**
     * 权限结果处理
     */
    public class PermissionResultConsumer implements Consumer<Boolean> {

        /**
         * Holds the activity whose flags and methods the result handling updates.
         */
        private final PourChatRoomTRTCActivity activity;

        /**
         * Selects what a grant does: 1 starts ringing and the no-response timer, 2 retries the
         * call.
         */
        private final int requestCode;

        public PermissionResultConsumer(PourChatRoomTRTCActivity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        @Override
        public void accept(Boolean accept) {
            //false说明没有声音权限
            if (!accept) {
                // Denied: the flag is set and a dialog that cannot be dismissed by touch or back
                // is shown.
                activity.permissionDenied = true;
                PermissionRequireDialog dialog = new PermissionRequireDialog(activity,
                        "权限申请",
                        "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音、直播功能");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setListener(new PermissionDialogListener());
                dialog.show();


            } else {
                // Granted with code 1: releaseTrtcManager starts ringing unless the activity is
                // finishing, then the presenter starts a no-response timer with a runnable. Code 2
                // retries the call with the same config.
                activity.permissionDenied = false;
                if (requestCode == 1) {
                    activity.releaseTrtcManager();
                    //既然有拨打的权限，那就可以拨打了
                    presenter.startNoResponseTimer(new NoResponseRunnable());
                } else if (requestCode == 2) {
                    presenter.retryCall(mChatRoomConfig);
                }
            }
        }

        /**
         * Settings opens this app's settings page. Cancel clears the denied flag and, for code 2,
         * retries anyway.
         */
        private class PermissionDialogListener implements PermissionRequireDialog.OnPermissionActionListener {

            @Override
            public void onSettingsClick() {
                ActivityNavigator.openCurrentAppSettings();
            }

            @Override
            public void onCancelClick() {
                activity.permissionDenied = false;
                if (requestCode == 2) {
                    presenter.retryCall(mChatRoomConfig);
                }
            }
        }

        //处理无响应
        private class NoResponseRunnable implements Runnable {

            @Override
            public void run() {
                // On timeout the call is cancelled and the room is left with a null callback, so
                // this path does not finish the activity.
                presenter.cancelCall("挂断状态-->接收者无响应 自动离开");
                presenter.leaveRoom(mChatRoomConfig.getChannelName(), null);
            }

        }

    }

    @Override
    public void onPeerInfoLoaded(V2TIMUserFullInfo info) {
        // Fills the receiver's view with the caller's nickname and avatar; the room mode value is
        // passed as-is.
        nickname.setText(info.getNickName());
        //联系人状态
        roomActionBtnContainer.setRoomMode(3);
        otherAvatar.setVisibility(View.VISIBLE);
        roomTip.setText("对方正在向您发起语音");
        ImageLoader.with(this).load(info.getFaceUrl()).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
    }

    @Override
    public void onTimerTick(long callDuration) {
        // Stores the duration for the floating view and shows it formatted.
        this.callDuration = callDuration;
        tvTimer.setText(TimeFormatter.formatPlaybackTime(callDuration));
    }

    @Override
    public void showMasterInfo() {
        // Shows the master IM account as the nickname; the avatar and room mode change only on the
        // master side.
        nickname.setText(mChatRoomConfig.getMasterImAccount());
        if (mChatRoomConfig.isMaster()) {
            roomActionBtnContainer.setRoomMode(1);
            otherAvatar.setVisibility(View.VISIBLE);
            ImageLoader.with(this).load(R.drawable.icon_about_logo).placeholder(R.drawable.icon_about_logo).into(otherAvatar);
        }
    }

    @Override
    public void onStartRinging() {
        // When ringing starts, releaseTrtcManager starts the ringtone, unless the activity is
        // finishing.
        releaseTrtcManager();
    }

    @Override
    public void onCallConnected() {
        //接通电话需要
        inCall = true;
        mTrtcManager.setVideoMuted(false);
        tvTimer.setVisibility(View.VISIBLE);
        presenter.startTimer();
        roomTip.setText("正在通话");
        roomActionBtnContainer.setRoomMode(5);
        roomActionBtnContainer.getButton(2).setMode(7);
    }


    //挂断电话所需
    private void endCall(String message) {
        // The timeout is cancelled and, when a pourout id exists, an award event is posted. With
        // audio controls shown, the call is hung up and its end reported. Otherwise the receiver
        // stops ringing and vibration and rejects. exitRoom runs in every case.
        presenter.cancelTimeout();
        if (mChatRoomConfig.getPouroutId() != null) {
            AppEventBus.postTagWithBody("get_pour_out_award", mChatRoomConfig.getPouroutId());
        }
        if (roomActionBtnContainer.hasAudioControls()) {
            showToast("通话已结束");
            presenter.hangUp(true);
            presenter.reportCallEnd(mChatRoomConfig.getPouroutId(), mChatRoomConfig.getReceiverUserId(), 1);
        } else {
            if (!mChatRoomConfig.isMaster()) {
                //如果不是Master取消的话  关闭响铃 震动
                mTrtcManager.stopAudio();
                mTrtcManager.stopVibrate();
                presenter.rejectCall();
            }
        }
        exitRoom();
    }

    //挂断按钮
    @Override
    public void onHangUpClick(PourOutRoomActionButton actionButton) {
        //主动挂断
        hungUp = true;
        // hungUp is set first so that an onStop during finishing does not float the call.
        endCall("hangupPhone----->onHangupActionClick");
    }

    //接听电话按钮
    @Override
    public void onAnswerClick(PourOutRoomActionButton actionButton) {
        // Answer flow: join the room and cancel the timeout. The receiver also stops ringing,
        // shows a connecting state and accepts. A missing manager or channel stops the flow with a
        // toast.
        mTrtcManager.vibrateOnce();//振动
        roomActionBtnContainer.getButton(2)
                .setMode(6);
        if (mTrtcManager == null) {
            showToast("获取通话管理器失败，请挂断后尝试重新连接！");
            return;
        }
        if (mChatRoomConfig == null || mChatRoomConfig.getChannelName() == null) {
            showToast("获取通话通道失败，请挂断后尝试重新连接！");
            return;
        }
        mTrtcManager.joinRoom();
        presenter.cancelTimeout();
        if (!mChatRoomConfig.isMaster()) {
            //如果不是Master取消的话  关闭响铃 震动
            mTrtcManager.stopAudio();
            mTrtcManager.stopVibrate();
            roomTip.setText("正在连接中...");
            roomActionBtnContainer.setRoomMode(7);
            presenter.acceptCall();
        }
    }

    @Override
    public void onAltSwitchCameraClick(PourOutRoomActionButton actionButton) {

    }

    @Override
    public void onHandsOffClick(PourOutRoomActionButton button) {
        // With a wired headset, setVideoMuted(false) is called and the button is left as it is;
        // otherwise setVideoMuted(true) is called and the button switches to mode 6.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (audioManager.isWiredHeadsetOn()) {
                mTrtcManager.setVideoMuted(false);
            } else {
                mTrtcManager.setVideoMuted(true);
                button.setMode(6);
            }
        }
    }

    @Override
    public void onMicOnClick(PourOutRoomActionButton button) {
        if (mTrtcManager != null) {
            // resumeClient runs only when the manager exists, but the button mode is set either
            // way.
            mTrtcManager.resumeClient();
        }
        button.setMode(4);
    }

    @Override
    public void onMicOffClick(PourOutRoomActionButton button) {
        if (mTrtcManager != null) {
            // pauseClient runs only when the manager exists, but the button mode is set either
            // way.
            mTrtcManager.pauseClient();
        }
        button.setMode(5);
    }

    @Override
    public void onHandsClick(PourOutRoomActionButton button) {
        if (mTrtcManager != null) {
            mTrtcManager.setVideoMuted(false);
            button.setMode(7);
        }
    }

    @Override
    public void onSwitchCameraClick(PourOutRoomActionButton button) {
        if (mTrtcManager != null) {
            mTrtcManager.resumeClient();
        }
        button.setMode(5);
    }


    @Override
    public void onCancelClick(PourOutRoomActionButton actionButton) {
        //主动取消
        if (mChatRoomConfig.isMaster()) {
            presenter.cancelCall("挂断状态-->主动取消");
        }
        exitRoom();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back after a denial, for example from settings, asks again with code 2, which
        // leads to a retry. The floating window is unbound because the screen is visible again.
        if (permissionDenied) {
            requestRecordAudioPermission(2);
        }
        unbindFloatService();
    }


    @SuppressLint("CheckResult")
    private void requestRecordAudioPermission(final int requestCode) {
        // Without a config no request is made and no consumer runs.
        if (mChatRoomConfig == null) {
            return;
        }
        // The result goes to PermissionResultConsumer; the subscription is not kept, hence the
        // CheckResult suppression.
        PermissionManager.of(this).requestAll(Manifest.permission.RECORD_AUDIO).subscribe(new PermissionResultConsumer(this, requestCode));
    }


    @Override
    public void onResume() {
        super.onResume();
        // The screen is visible, so the background notification service is stopped.
        stopNotificationService();
    }

    private void releaseResources() {
        if (mTrtcManager != null) {
            mTrtcManager.stopAllSounds();
        }
    }

    private void stopNotificationService() {
        stopService(new Intent(PourChatRoomTRTCActivity.this, NotificationService.class));
    }


    private void releaseTrtcManager() {
        // Starts ringing unless the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (mTrtcManager != null) {
            mTrtcManager.startRinging();//将响铃打开


        }
    }

    @Override
    public void onNetworkWarning(String msg) {
        showToast(msg);
    }


    @Override
    public void showTick(long userId) {
        showToast("已挂断");
    }

    @Override
    public void onCallError(int i, String message) {
        // Only codes that HeartSDKErrorUtil treats as fatal show a toast; other errors are ignored
        // here.
        if (HeartSDKErrorUtil.isFatalCode(i)) {
            showToast(message);
        }
    }

    @Override
    public void onRemoteUserEnter(String userId) {

    }

    @Override
    public void onRemoteStreamState(String userId, boolean available) {

    }

    @Override
    public void onUserLeft(String userId) {

    }

    //通话界面屏蔽返回键
    @Override
    public void onBackPressed() {
    }

}
