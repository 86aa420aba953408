/*
 * Shows an Agora call as a floating window over other screens and reopens the call screen when
 * tapped. onCreate inflates the layout and creates a single renderer SurfaceView, so the view
 * exists before any client binds. A bound client gets ServiceBinder and calls updateCallState with
 * the engine holder, remote uid, elapsed time and saved position; that attaches the view through
 * FloatingManager and switches between the video and voice layouts. FloatingManager calls onEmpty
 * once it holds no views, which stops the service, and onDestroy then clears the window and
 * detaches the renderer.
 */
package com.quanevan.qingshuomentor.module.chat.floatChat.service;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.quanevan.qingshuomentor.module.chat.activity.PourChatRoomAgoraActivity;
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

public class PourAgoraFloatingViewService extends Service implements FloatingEmptyListener {
    public static final String TAG = "PourFloatingViewService";
    public static final int REQUEST_CODE = 2;
    /**
     * Handed in by updateCallState; its engine binds the remote stream to videoView.
     */
    public AgoraManager rtcEngineHolder;
    public FloatingManager floatWindow;
    public View floatView;
    /**
     * Uid of the remote party whose video is rendered; it is also stored as videoView's tag.
     */
    public int remoteUid;
    /**
     * Saved window coordinates from the caller; null makes addFloatWindow fall back to a default
     * spot.
     */
    public FloatViewPositionBean position;
    public boolean videoMode;
    public FrameLayout videoContainer;
    public LinearLayout voiceContainer;
    public TUITextView callStatusView;
    public Chronometer callTimer;
    public RelativeLayout videoLayout;
    public ImageView maxButton;
    public Chronometer videoTimer;
    public SurfaceView videoView;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a fresh binder, but every binder points at this same service instance.
        return new ServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Builds the view once per service lifetime, so updateCallState can rely on floatView
        // being set.
        createFloatView();
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public class ServiceBinder extends Binder {
        public PourAgoraFloatingViewService getService() {
            return PourAgoraFloatingViewService.this;
        }

        /**
         * time is the call's elapsed milliseconds, and 0 means not yet connected. The fields are
         * assigned before the null check, so they keep the new values even when nothing is shown.
         */
        public void updateCallState(boolean isVideo, int remoteId, AgoraManager rtcEngineHolder, long time, FloatViewPositionBean agoraPositionBean) {
            //设置通话状态
            remoteUid = remoteId;
            PourAgoraFloatingViewService.this.rtcEngineHolder = rtcEngineHolder;
            PourAgoraFloatingViewService.this.position = agoraPositionBean;
            PourAgoraFloatingViewService.this.videoMode = isVideo;
            //显示视图
            if (floatView == null) {
                Toast.makeText(getApplicationContext(), "获取floatView失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Creates a new FloatingManager on every call and replaces the earlier reference.
            addFloatWindow();
            // With time 0 the status text replaces the voice timer. With a nonzero time only the
            // timer for the current mode is started.
            if (time == 0) {
                callStatusView.setVisibility(View.VISIBLE);
                callTimer.setVisibility(View.GONE);
            } else {
                if (isVideo) {
                    startVideoTimer(time);
                } else {
                    startVoiceTimer(time);
                }
            }
            if (isVideo) {
                videoLayout.setVisibility(View.VISIBLE);
                voiceContainer.setVisibility(View.GONE);
                // Renders the remote uid into the SurfaceView made in createFloatView; hidden mode
                // scales the video to fill the view and crops the overflow.
                rtcEngineHolder.getRtcEngine().setupRemoteVideo(new VideoCanvas(videoView, VideoCanvas.RENDER_MODE_HIDDEN, remoteUid));
                videoView.setTag(remoteUid);
            } else {
                videoLayout.setVisibility(View.GONE);
                voiceContainer.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Lets a client start the voice timer later, for example after an earlier updateCallState
         * passed time 0.
         */
        public void startVoiceTimer(long time) {
            PourAgoraFloatingViewService.this.startVoiceTimer(time);
        }
    }

    /**
     * Clears the floating window and removes the renderer from its container, so neither stays
     * attached after the service ends.
     */
    private void releaseResources() {
        if (floatWindow != null) {
            floatWindow.clear();
            floatWindow = null;
        }
        if (videoView != null) {
            videoContainer.removeView(videoView);
            videoView = null;
        }
        Log.d(TAG, "悬浮窗已销毁");
    }

    private void createFloatView() {
        // Returns early if a window manager already exists; floatWindow is only set in
        // addFloatWindow.
        if (floatWindow != null) return;
        //填充布局
        floatView = LayoutInflater.from(this).inflate(R.layout.call_float_view, null, false);
        videoContainer = floatView.findViewById(R.id.fl_video_container);
        voiceContainer = floatView.findViewById(R.id.ll_voice_container);
        callStatusView = floatView.findViewById(R.id.tv_call_status);
        callTimer = floatView.findViewById(R.id.ch_call_time);
        videoLayout = floatView.findViewById(R.id.rl_video_container);
        maxButton = floatView.findViewById(R.id.img_max);
        videoTimer = floatView.findViewById(R.id.ch_video_time);
        // This renderer is reused by every later updateCallState for video.
        videoView = RtcEngine.CreateRendererView(PourAgoraFloatingViewService.this);
        videoContainer.addView(videoView);
        // The maximize button and video timer start out visible; hideViewsAfterDelay hides them.
        maxButton.setVisibility(View.VISIBLE);
        videoTimer.setVisibility(View.VISIBLE);
        floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCallActivity();
            }
        });
    }

    private void addFloatWindow() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The screen metrics are only used for the default X position.
        wm.getDefaultDisplay().getMetrics(metrics);
        floatWindow = new FloatingManager(this, this);
        FloatingManager.FloatingConfig floatingParams = new FloatingManager.FloatingConfig();
        if (position != null) {
            floatingParams.positionX = position.getPositionX();
            floatingParams.positionY = position.getPositionY();
        } else {
            // Default placement is centred horizontally at 238 px from the top; a 1080 px wide
            // screen gives x = 540.
            floatingParams.positionX = metrics.widthPixels / 2;
            floatingParams.positionY = 238;
        }
        floatingParams.animateInitialMove = false;
        floatWindow.addFloatingView(floatView, floatingParams);
    }

    private void openCallActivity() {
        // Posts the agora_close_float tag on the event bus before launching the call screen.
        AppEventBus.postTag("agora_close_float");
        //点击返回到通话页面
        Intent intent = new Intent(this, PourChatRoomAgoraActivity.class);
        // NEW_TASK is needed because the activity is started from a Service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and no flags; a CanceledException from send is only printed.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e1) {
            e1.printStackTrace();
        }
    }

    private void startVoiceTimer(long time) {
        callStatusView.setVisibility(View.GONE);
        callTimer.setVisibility(View.VISIBLE);
        // Backdating the base by the elapsed time makes the clock continue from there; time 65000
        // shows 01:05.
        long startTime = SystemClock.elapsedRealtime() - time;
        callTimer.setBase(startTime);
        callTimer.start();
    }

    private void startVideoTimer(long time) {
        long startTime = SystemClock.elapsedRealtime() - time;
        videoTimer.setBase(startTime);
        videoTimer.start();
    }

    @Override
    public void onEmpty() {
        stopSelf();
    }

    @SuppressLint("CheckResult")
    private void hideViewsAfterDelay() {
        int delay = 2;
        Observable.intervalRange(0, delay + 1, 0, 1000, TimeUnit.MILLISECONDS)
                .compose(new SchedulerTransformer<>())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong == delay) {
                            maxButton.setVisibility(View.GONE);
                            videoTimer.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
