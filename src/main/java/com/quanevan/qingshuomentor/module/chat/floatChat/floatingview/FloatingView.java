/*
 * Moves the window by rewriting params.x and params.y while a finger is down, so these params are
 * the state shared by the touch handling, the WindowManager and any caller of
 * getWindowLayoutParams. Each move is measured from the finger's down point against where the
 * window was at that moment, so the window keeps its offset under the finger instead of jumping to
 * it.
 */
package com.quanevan.qingshuomentor.module.chat.floatChat.floatingview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.quanevan.qingshuomentor.module.chat.bean.FloatViewPositionBean;

import app.analytics.AppEventBus;

/**
 * A window over other apps holding one content view. It follows the finger and, when let go,
 * reports where it was left ("agora_position_change") so the next window opens there.
 */
public class FloatingView extends FrameLayout {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private int overMargin;
    private int moveDirection;
    private boolean animateInitialMove;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragged;

    public FloatingView(Context context, int x, int y) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // From Android O on, only TYPE_APPLICATION_OVERLAY may draw over other apps; older
        // versions get TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so key input stays with the app behind; no limits lets the window be
        // placed partly off screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.START | Gravity.TOP;
        // Integer.MIN_VALUE stands for no position and puts that axis at 0.
        params.x = x == Integer.MIN_VALUE ? 0 : x;
        params.y = y == Integer.MIN_VALUE ? 0 : y;
    }

    /**
     * Returns the live params object, so a caller's changes apply the next time the window's
     * layout is updated.
     */
    public WindowManager.LayoutParams getWindowLayoutParams() {
        return params;
    }

    public void setOverMargin(int overMargin) {
        this.overMargin = overMargin;
    }

    public void setMoveDirection(int moveDirection) {
        this.moveDirection = moveDirection;
    }

    public void setAnimateInitialMove(boolean animateInitialMove) {
        this.animateInitialMove = animateInitialMove;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params.x;
                downY = params.y;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: finger down at raw (100, 200) with the window at (40, 60), finger now
                // at (130, 190), so the window moves to (70, 50).
                params.x = downX + (int) (event.getRawX() - downRawX);
                params.y = downY + (int) (event.getRawY() - downRawY);
                // Before the view is added only params change; updateViewLayout on a view that is
                // not attached would throw.
                if (isAttachedToWindow()) windowManager.updateViewLayout(this, params);
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - downRawX) > slop || Math.abs(event.getRawY() - downRawY) > slop) dragged = true;
                break;
            case MotionEvent.ACTION_UP:
                AppEventBus.postTagWithBody("agora_position_change", new FloatViewPositionBean(params.x, params.y));
                // After a drag past the slop the release becomes a cancel, so children do not
                // treat it as a tap; the position is posted on every release either way.
                if (dragged) event.setAction(MotionEvent.ACTION_CANCEL);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
