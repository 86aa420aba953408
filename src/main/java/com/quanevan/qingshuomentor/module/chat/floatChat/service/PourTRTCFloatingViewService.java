/*
 * Shows one overlay for a voice call, driven through FloatBinder: showFloatView inflates the view
 * once, then updateFloatView stores the position, adds the window once through FloatingManager
 * and, for a nonzero duration, swaps the status text for a running Chronometer. updateFloatView
 * needs showFloatView first, since it adds floatView and touches the views createFloatView looks
 * up. The service stops itself in onEmpty, and onDestroy clears the manager.
 */
package com.quanevan.qingshuomentor.module.chat.floatChat.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.activity.PourChatRoomTRTCActivity;
import com.quanevan.qingshuomentor.module.chat.bean.FloatViewPositionBean;

import app.analytics.AppEventBus;
import app.chat.floating.FloatingEmptyListener;
import app.chat.floating.FloatingManager;

/**
 * Floating window of a TRTC pour-out call (voice only): the running call time; a tap returns to
 * the call screen.
 */
public class PourTRTCFloatingViewService extends Service implements FloatingEmptyListener {

    public class FloatBinder extends Binder {
        public void showFloatView() {
            createFloatView();
        }

        /**
         * callDuration 0 means not connected yet: the status text shows instead of the timer.
         */
        public void updateFloatView(long callDuration, FloatViewPositionBean position) {
            PourTRTCFloatingViewService.this.position = position;
            addFloatWindow();
            if (callDuration != 0) {
                callStatusView.setVisibility(View.GONE);
                callTimer.setVisibility(View.VISIBLE);
                // The base is set back by the elapsed time so the timer continues the call: a
                // callDuration of 65000 ms shows 01:05 at once.
                callTimer.setBase(SystemClock.elapsedRealtime() - callDuration);
                callTimer.start();
            }
        }
    }

    /**
     * Null until the first addFloatWindow and again after onDestroy; while set, further adds are
     * skipped.
     */
    private FloatingManager floatWindow;
    private View floatView;
    private View callStatusView;
    private Chronometer callTimer;
    /**
     * Only read on the first addFloatWindow; later updates store it, but the window is already
     * placed.
     */
    private FloatViewPositionBean position;

    @Override
    public IBinder onBind(Intent intent) {
        return new FloatBinder();
    }

    @Override
    public void onEmpty() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (floatWindow != null) {
            floatWindow.clear();
            floatWindow = null;
        }
        super.onDestroy();
    }

    private void createFloatView() {
        // Returns early so a repeated showFloatView keeps the same inflated view and click
        // listener.
        if (floatView != null) return;
        floatView = LayoutInflater.from(this).inflate(R.layout.call_float_view, null, false);
        callStatusView = floatView.findViewById(R.id.tv_call_status);
        callTimer = floatView.findViewById(R.id.ch_call_time);
        // The layout holds video and voice parts; only the voice part is shown here.
        floatView.findViewById(R.id.rl_video_container).setVisibility(View.GONE);
        floatView.findViewById(R.id.ll_voice_container).setVisibility(View.VISIBLE);
        floatView.setOnClickListener(v -> openCallActivity());
    }

    private void addFloatWindow() {
        if (floatWindow != null) return;
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        floatWindow = new FloatingManager(this, this);
        FloatingManager.FloatingConfig config = new FloatingManager.FloatingConfig();
        if (position != null) {
            config.positionX = position.getPositionX();
            config.positionY = position.getPositionY();
        } else {
            // Without a position, x is half the screen width (a 1080-pixel-wide screen gives 540)
            // and y is a fixed 238.
            config.positionX = metrics.widthPixels / 2;
            config.positionY = 238;
        }
        config.animateInitialMove = false;
        floatWindow.addFloatingView(floatView, config);
    }

    private void openCallActivity() {
        AppEventBus.postTag("agora_close_float");
        Intent intent = new Intent(this, PourChatRoomTRTCActivity.class);
        // NEW_TASK is needed because the start comes from a Service context, not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Android 12 and later require a mutability flag on a PendingIntent; if it is
            // cancelled, the exception is only printed and the call screen does not open.
            PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
