/*
 * Lets a ViewDragHelper drag the last child horizontally between 0 and minus the first child's
 * width, and pins that first child to the right edge in layout. On release the content settles
 * fully open or fully closed, and computeScroll keeps the settle animation running frame by frame.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row that slides left to show the buttons behind it. Its first child is the button panel
 * (at the right end), its last child the row's content, which is dragged.
 */
public class SwipeLayout extends FrameLayout {

    public final ViewDragHelper dragHelper;
    public boolean swipeEnabled = true;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return swipeEnabled && child == content();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Clamps the content's left edge to [-menuWidth, 0]: with a 200 px panel, a drag
                // to -260 stops at -200, and a drag to the right stops at 0.
                return Math.max(-menuWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return menuWidth();
            }

            @Override
            public void onViewReleased(@NonNull View child, float xvel, float yvel) {
                // Any leftward fling opens and any rightward fling closes; with no speed the row
                // opens once more than half the panel shows, e.g. left -120 with a 200 px panel.
                boolean open = xvel < 0 || (xvel == 0 && -child.getLeft() > menuWidth() / 2);
                dragHelper.settleCapturedViewAt(open ? -menuWidth() : 0, 0);
                invalidate();
            }
        });
    }

    public View content() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    public int menuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** Slides the content back over the buttons, animated or at once. */
    public void close(boolean animate) {
        View content = content();
        if (content == null) return;
        if (animate) {
            dragHelper.smoothSlideViewTo(content, 0, 0);
            invalidate();
        } else {
            dragHelper.abort();
            // Without animation, abort() stops any settle in progress and the content is shifted
            // straight back to left 0.
            content.offsetLeftAndRight(-content.getLeft());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View content = content();
        // The drag offset is saved before FrameLayout lays out the children, which puts the
        // content back at left 0. It is reapplied afterwards so a relayout doesn't snap an open
        // row shut.
        int offset = content == null ? 0 : content.getLeft();
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(0);
            int width = right - left;
            menu.layout(width - menu.getMeasuredWidth(), menu.getTop(), width, menu.getBottom());
        }
        if (content != null && offset != 0) content.offsetLeftAndRight(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Consumes every event so the helper receives the whole gesture once it has started.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
