/*
 * A scroll view that reports scroll state (dragging, settling or idle) and raw scroll changes to
 * one listener. onTouchEvent records whether a finger is down. onScrollChanged reports dragging
 * while touching and settling otherwise. A lifted finger, or each settling step, schedules a check
 * 20ms later. The handler then reports idle if scrollY still equals lastY. Without a listener
 * nothing is tracked, not even lastY.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MonitorNestedScrollView extends FitNestedScrollView {
    /**
     * Delay in milliseconds between the last scroll movement or finger lift and the idle check.
     */
    public static final int SCROLL_STOP_DELAY_MS = 20;
    /**
     * The `what` code that marks the idle-check message.
     */
    public static final int MSG_CHECK_SCROLL_STOP = 233;
    /**
     * scrollY recorded at the last onScrollChanged. The handler compares it with the current
     * scrollY to detect a stop.
     */
    public int lastY;
    public boolean isTouching;

    public ScrollStateListener scrollListener;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view.
     */
    public Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Idle is reported only if no scroll moved the view since lastY was recorded. A finger
            // lift with no fling therefore reports idle after 20ms.
            if (msg.what == MSG_CHECK_SCROLL_STOP && lastY == MonitorNestedScrollView.this.getScrollY()) {
                if (null != scrollListener) {
                    scrollListener.onScrollStateChanged(MonitorNestedScrollView.this, ScrollStateListener.SCROLL_STATE_IDLE);
                }
            }
        }
    };

    public MonitorNestedScrollView(Context context) {
        this(context, null);
    }

    public MonitorNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitorNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLastY() {
        return lastY;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending checks so no idle report arrives after the view leaves the window.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null == scrollListener) {
            return;
        }

        lastY = t;
        // The t != oldt checks skip callbacks where only the horizontal position changed.
        if (isTouching) {
            if (t != oldt) {
                scrollListener.onScrollStateChanged(this, ScrollStateListener.SCROLL_STATE_DRAGGING);
            }
        } else {
            if (t != oldt) {
                scrollListener.onScrollStateChanged(this, ScrollStateListener.SCROLL_STATE_SETTLING);

                // Removing and then re-sending pushes the check back, so idle is reported 20ms
                // after the last settling step.
                scrollHandler.removeMessages(MSG_CHECK_SCROLL_STOP);
                scrollHandler.sendEmptyMessageDelayed(MSG_CHECK_SCROLL_STOP, SCROLL_STOP_DELAY_MS);
            }
        }
        scrollListener.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the touch flag and the idle check are handled here. The event always reaches the
        // normal scroll handling.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;

                scrollHandler.removeMessages(MSG_CHECK_SCROLL_STOP);
                scrollHandler.sendEmptyMessageDelayed(MSG_CHECK_SCROLL_STOP, SCROLL_STOP_DELAY_MS);
                break;
            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;

                scrollHandler.removeMessages(MSG_CHECK_SCROLL_STOP);
                scrollHandler.sendEmptyMessageDelayed(MSG_CHECK_SCROLL_STOP, SCROLL_STOP_DELAY_MS);
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(ScrollStateListener listener) {
        scrollListener = listener;
    }

    public interface ScrollStateListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_DRAGGING = 1;
        int SCROLL_STATE_SETTLING = 2;

        void onScrollStateChanged(NestedScrollView nestedScrollView, int scrollState);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
