/*
 * Shows an ongoing TRTC call as a floating overlay and returns to ChatRoomTRTCActivity when
 * tapped. onCreate inflates call_float_view_2. A bound client then pushes call state through
 * LocalBinder.updateCallState, which places the overlay with a FloatingManager and starts a
 * chronometer. For a video call it also starts the remote user's stream in the overlay's
 * TXCloudVideoView. onEmpty stops the service, and onDestroy clears the floating manager and stops
 * any remote view that was started. All view fields come from onCreate, so binder calls must
 * follow it.
 */
package com.quanevan.qingshuomentor.module.chat.floatChat.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.activity.ChatRoomTRTCActivity;
import com.quanevan.qingshuomentor.module.chat.bean.FloatViewPositionBean;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.analytics.AppEventBus;
import app.call.TrtcManager;
import app.chat.floating.FloatingEmptyListener;
import app.chat.floating.FloatingManager;

public class ChatRoomTRTCFloatingViewService extends Service implements FloatingEmptyListener {

    public class LocalBinder extends Binder {
        public ChatRoomTRTCFloatingViewService getService() {
            return ChatRoomTRTCFloatingViewService.this;
        }

        /**
         * userId names the remote TRTC user whose video is shown. callTime is the number of
         * milliseconds already spent in the call, with 0 meaning timing has not started, and
         * position may be null. The fields are stored before the null check, so release still has
         * this session and userId.
         */
        public void updateCallState(
                boolean isVideoCall,
                String userId,
                TrtcManager callSession,
                long callTime,
                FloatViewPositionBean position
        ) {
            ChatRoomTRTCFloatingViewService.this.userId = userId;
            ChatRoomTRTCFloatingViewService.this.rtcManager = callSession;
            ChatRoomTRTCFloatingViewService.this.position = position;
            ChatRoomTRTCFloatingViewService.this.isVideoCall = isVideoCall;

            // Only initViews sets floatView; without it a toast is shown and nothing is placed or
            // started.
            if (floatView == null) {
                Toast.makeText(getApplicationContext(), "获取floatView失败", Toast.LENGTH_SHORT).show();
                return;
            }
            ChatRoomTRTCFloatingViewService.this.showFloatWindow();
            // With zero, the status text is shown in place of the voice chronometer.
            if (callTime == 0) {
                callStatus.setVisibility(View.VISIBLE);
                callTime2.setVisibility(View.GONE);
            } else {
                // Video calls drive only the video chronometer and leave callStatus and callTime2
                // unchanged.
                if (isVideoCall) {
                    ChatRoomTRTCFloatingViewService.this.startVideoTimer(callTime);
                } else {
                    ChatRoomTRTCFloatingViewService.this.startCallTimer(callTime);
                }
            }

            // startRemoteView draws the remote user's stream into videoView; release later stops
            // it by the same userId.
            if (isVideoCall) {
                videoContainer.setVisibility(View.VISIBLE);
                voiceContainer.setVisibility(View.GONE);
                callSession.getTrtcCloud().startRemoteView(userId, videoView);
            } else {
                videoContainer.setVisibility(View.GONE);
                voiceContainer.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Restarts the voice chronometer from a new elapsed duration, even during a video call.
         */
        public void startCallTimer(long time) {
            ChatRoomTRTCFloatingViewService.this.startCallTimer(time);
        }
    }

    public ChatRoomTRTCFloatingViewService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Reached through the FloatingEmptyListener interface; stopping the service leads to onDestroy
     * and release.
     */
    @Override
    public void onEmpty() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * floatWindow is nulled after clearing, so a repeat call skips it. The remote view is stopped
     * only for video calls, the one case where updateCallState starts it, and only when the
     * manager and its TRTCCloud exist.
     */
    private void release() {
        if (floatWindow != null) {
            floatWindow.clear();
            floatWindow = null;
        }

        if (rtcManager != null && rtcManager.getTrtcCloud() != null && isVideoCall) {
            rtcManager.getTrtcCloud().stopRemoteView(userId);
        }
    }

    private FloatingManager floatWindow;
    //ui相关
    private View floatView;//悬浮窗对象
    /**
     * updateCallState supplies this session; release needs it to stop the remote view.
     */
    private TrtcManager rtcManager;
    private String userId;
    private boolean isVideoCall;
    /**
     * Found under the fl_video_container id in call_float_view_2 and handed to TRTC as the render
     * target.
     */
    private TXCloudVideoView videoView;
    private TUITextView callStatus;
    private Chronometer callTime2;
    private LinearLayout voiceContainer;
    private RelativeLayout videoContainer;
    private Chronometer videoTime2;
    private ImageView maxButton2;
    private FloatViewPositionBean position;


    /**
     * Runs from onCreate and skips inflation when a floating manager already exists. No render
     * surface is created here, because TRTC draws into the layout's own video view.
     */
    private void initViews() {
        if (floatWindow != null) return;
        floatView = LayoutInflater.from(this).inflate(R.layout.call_float_view_2, null, false);
        videoView = floatView.findViewById(R.id.fl_video_container);
        voiceContainer = floatView.findViewById(R.id.ll_voice_container);
        callStatus = floatView.findViewById(R.id.tv_call_status);
        callTime2 = floatView.findViewById(R.id.ch_call_time);
        videoContainer = floatView.findViewById(R.id.rl_video_container);
        maxButton2 = floatView.findViewById(R.id.img_max);
        videoTime2 = floatView.findViewById(R.id.ch_video_time);

        // Both start visible, and nothing in this class hides them later.
        maxButton2.setVisibility(View.VISIBLE);
        videoTime2.setVisibility(View.VISIBLE);

        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClick();
            }
        });
    }

    /**
     * A new FloatingManager is built on every call, with this service passed for both constructor
     * arguments. Without a saved position the overlay sits at half the screen width and 238 pixels
     * down; for example, x is 540 on a 1080-pixel-wide screen. Setting animateInitialMove to false
     * places it there directly.
     */
    private void showFloatWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(dm);
        floatWindow = new FloatingManager(this, this);
        FloatingManager.FloatingConfig floatingConfig = new FloatingManager.FloatingConfig();
        if (position != null) {
            floatingConfig.positionX = position.getPositionX();
            floatingConfig.positionY = position.getPositionY();
        } else {
            floatingConfig.positionX = (dm.widthPixels / 2);
            floatingConfig.positionY = 238;
        }
        floatingConfig.animateInitialMove = false;
        floatWindow.addFloatingView(floatView, floatingConfig);
    }

    private void handleClick() {
        //点击调回原来的activity
        openChatRoom();
    }

    /**
     * The event tag is posted before the activity is launched. NEW_TASK is needed because a
     * service context has no task to start an activity into. The PendingIntent uses request code 0
     * and is sent at once, and a cancelled one is only logged.
     */
    private void openChatRoom() {
        AppEventBus.postTag("agora_close_float");
        //打开界面
        Intent intent = new Intent(ChatRoomTRTCFloatingViewService.this, ChatRoomTRTCActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pintent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        try {
            pintent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * The base is now minus callTime, so a callTime of 65000 shows 01:05 and counts on from there.
     * The status text is hidden so the chronometer shows instead.
     */
    private void startCallTimer(long callTime) {
        callStatus.setVisibility(View.GONE);
        callTime2.setVisibility(View.VISIBLE);
        long elapsedRealtime = SystemClock.elapsedRealtime() - callTime;
        callTime2.setBase(elapsedRealtime);
        callTime2.start();
    }

    /**
     * Uses the same base arithmetic for the video chronometer, without touching the voice views.
     */
    private void startVideoTimer(long callTime) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - callTime;
        videoTime2.setBase(elapsedRealtime);
        videoTime2.start();
    }

}
