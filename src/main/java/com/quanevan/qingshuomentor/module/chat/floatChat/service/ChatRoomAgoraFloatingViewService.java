/*
 * Shows an ongoing Agora call as a floating overlay and returns to ChatRoomAgoraActivity when
 * tapped. onCreate inflates the overlay and attaches a render surface once. A bound client then
 * calls LocalBinder.updateCallState, which stores the call data, places the overlay through a
 * FloatingManager, starts the matching chronometer and picks the video or voice layout. Tapping
 * the overlay posts an event and launches the activity; onEmpty stops the service, and onDestroy
 * tears down the floating manager and the render surface. The binder methods must follow onCreate,
 * because every view field is filled there.
 */
package com.quanevan.qingshuomentor.module.chat.floatChat.service;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.activity.ChatRoomAgoraActivity;
import com.quanevan.qingshuomentor.module.chat.bean.FloatViewPositionBean;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.analytics.AppEventBus;
import app.call.AgoraManager;
import app.chat.floating.FloatingEmptyListener;
import app.chat.floating.FloatingManager;
import app.rx.SchedulerTransformer;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ChatRoomAgoraFloatingViewService extends Service implements FloatingEmptyListener {
    private static final String TAG = "FloatingViewService";
    public static final int LAST_TICK = 2;

    /**
     * onBind hands this out so a client in the same process can reach the service and push call
     * state to it directly.
     */
    public class LocalBinder extends Binder {
        public ChatRoomAgoraFloatingViewService getService() {
            return ChatRoomAgoraFloatingViewService.this;
        }

        /**
         * callTime is the number of milliseconds already spent in the call, with 0 meaning timing
         * has not started; position may be null to get the default spot. Each successful call
         * builds a new FloatingManager through showFloatWindow and overwrites floatWindow.
         */
        public void updateCallState(
                boolean isVideoCall,
                int remoteUid,
                AgoraManager callSession,
                long callTime,
                FloatViewPositionBean position
        ) {
            ChatRoomAgoraFloatingViewService.this.remoteUid = remoteUid;
            ChatRoomAgoraFloatingViewService.this.callSession = callSession;
            ChatRoomAgoraFloatingViewService.this.position = position;
            ChatRoomAgoraFloatingViewService.this.isVideoCall = isVideoCall;

            // Only initViews sets floatView, so without it there is nothing to place; a toast is
            // shown and no layout or timer is touched.
            if (floatView == null) {
                Toast.makeText(getApplicationContext(), "获取floatView失败", Toast.LENGTH_SHORT).show();
                return;
            }
            ChatRoomAgoraFloatingViewService.this.showFloatWindow();
            // With zero, the status text is shown in place of the voice chronometer.
            if (callTime == 0) {
                callStatus.setVisibility(View.VISIBLE);
                callTime2.setVisibility(View.GONE);
            } else {
                // The video branch drives only the video chronometer and leaves callStatus and
                // callTime2 as they were.
                if (isVideoCall) {
                    ChatRoomAgoraFloatingViewService.this.startVideoTimer(callTime);
                } else {
                    startCallTimer(callTime);
                }
            }

            // renderView is null after release, and a video call then falls back to the voice
            // layout. RENDER_MODE_HIDDEN fills the view and crops the remote frame. Tagging the
            // view with the uid records which remote user it currently shows.
            if (isVideoCall && renderView != null) {
                videoContainer.setVisibility(View.VISIBLE);
                voiceContainer.setVisibility(View.GONE);
                callSession.getRtcEngine().setupRemoteVideo(new VideoCanvas(renderView, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
                renderView.setTag(remoteUid);
            } else {
                videoContainer.setVisibility(View.GONE);
                voiceContainer.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Restarts the voice chronometer from a new elapsed duration and hides the status text,
         * even during a video call.
         */
        public void updateDuration(long time) {
            ChatRoomAgoraFloatingViewService.this.startCallTimer(time);
        }
    }

    public ChatRoomAgoraFloatingViewService() {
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
     * and so to release.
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
     * Each part is null-checked and then nulled, so a second call does nothing. The render view is
     * detached from its frame so the inflated layout no longer holds it.
     */
    private void release() {

        if (floatWindow != null) {
            floatWindow.clear();
            floatWindow = null;
        }
        if (renderView != null) {
            videoFrame.removeView(renderView);
            renderView = null;
        }
        Log.d(TAG, "悬浮窗已销毁");
    }

    private FloatingManager floatWindow;
    //ui相关
    private View floatView;//悬浮窗对象
    /**
     * Set by updateCallState; its RtcEngine binds the remote stream to renderView.
     */
    private AgoraManager callSession;
    private boolean isVideoCall;
    private int remoteUid;
    private FrameLayout videoFrame;
    private SurfaceView renderView;
    private TUITextView callStatus;
    private Chronometer callTime2;
    private LinearLayout voiceContainer;
    private RelativeLayout videoContainer;
    private Chronometer videoTime2;
    private ImageView maxButton2;
    /**
     * Optional saved overlay position; when it is null, showFloatWindow uses its default
     * coordinates.
     */
    private FloatViewPositionBean position;


    /**
     * Runs from onCreate, and the guard skips inflation when a floating manager already exists.
     * The Agora render surface is created once here and added to the video frame, so a later video
     * call only has to bind it to a uid.
     */
    private void initViews() {
        if (floatWindow != null) return;
        floatView = LayoutInflater.from(this).inflate(R.layout.call_float_view, null, false);
        videoFrame = floatView.findViewById(R.id.fl_video_container);
        voiceContainer = floatView.findViewById(R.id.ll_voice_container);
        callStatus = floatView.findViewById(R.id.tv_call_status);
        callTime2 = floatView.findViewById(R.id.ch_call_time);
        videoContainer = floatView.findViewById(R.id.rl_video_container);
        maxButton2 = floatView.findViewById(R.id.img_max);
        videoTime2 = floatView.findViewById(R.id.ch_video_time);
        renderView = RtcEngine.CreateRendererView(getBaseContext());
        videoFrame.addView(renderView);

        // The maximize icon and the video timer start visible; hideViewsAfterDelay is the code
        // that hides them.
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
     * Each call makes a new FloatingManager, passing this service for both constructor arguments,
     * and adds the same floatView to it. Without a saved position the view goes to half the screen
     * width and 238 pixels down; for example, x is 540 on a 1080-pixel-wide screen.
     */
    private void showFloatWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(dm);
        floatWindow =
                new FloatingManager(this, this);
        FloatingManager.FloatingConfig floatingConfig = new FloatingManager.FloatingConfig();
        if (position != null) {
            floatingConfig.positionX = position.getPositionX();
            floatingConfig.positionY = position.getPositionY();
        } else {
            floatingConfig.positionX = (dm.widthPixels / 2);
            floatingConfig.positionY = 238;
        }
        // Puts the view straight at its start point instead of animating it there.
        floatingConfig.animateInitialMove = false;
        floatWindow.addFloatingView(floatView, floatingConfig);
    }

    /**
     * intervalRange(0, 3, 0, 1000 ms) emits 0, 1 and 2 at 0 s, 1 s and 2 s. Only the value 2 hides
     * the controls, so they vanish two seconds after the call.
     */
    @SuppressLint("CheckResult")
    private void hideViewsAfterDelay() {
        Observable.intervalRange(0L, 3L, 0L, 1000L, TimeUnit.MILLISECONDS)
                .compose(new SchedulerTransformer<>())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong == 2) {
                            maxButton2.setVisibility(View.GONE);
                            videoTime2.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void handleClick() {
        //点击调回原来的activity
        openChatRoom();
    }

    /**
     * The event tag is posted before the activity is launched. NEW_TASK is needed because a
     * service has no activity task to start into. The intent is wrapped in a PendingIntent with
     * request code 0 and sent at once, and a cancelled intent is only logged.
     */
    private void openChatRoom() {
        AppEventBus.postTag("agora_close_float");
        //打开界面
        Intent intent = new Intent(ChatRoomAgoraFloatingViewService.this, ChatRoomAgoraActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pintent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        try {
            pintent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the base to now minus callTime makes the chronometer show the elapsed duration. For
     * example, a callTime of 65000 shows 01:05 and keeps counting from there.
     */
    private void startCallTimer(long callTime) {
        callStatus.setVisibility(View.GONE);
        callTime2.setVisibility(View.VISIBLE);
        long elapsedRealtime = SystemClock.elapsedRealtime() - callTime;
        callTime2.setBase(elapsedRealtime);
        callTime2.start();
    }

    /**
     * Uses the same base arithmetic as startCallTimer, but for the video chronometer, and leaves
     * the voice status views untouched.
     */
    private void startVideoTimer(long callTime) {
        long elapsedRealtime = SystemClock.elapsedRealtime() - callTime;
        videoTime2.setBase(elapsedRealtime);
        videoTime2.start();
    }
}
