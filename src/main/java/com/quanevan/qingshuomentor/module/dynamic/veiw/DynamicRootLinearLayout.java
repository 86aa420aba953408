/*
 * Its observer is handed to child views through getKeyBoardObservable, for example to
 * DynamicInputContainer.setKeyBoardObservable. On detach the layout unregisters its layout
 * callback, clears the observer's listeners and drops the observer. After that,
 * getKeyBoardObservable returns null.
 */
package com.quanevan.qingshuomentor.module.dynamic.veiw;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.util.KeyboardHeightObserver;

/**
 * Root layout that reports the visible window height to its KeyboardHeightObserver on every global
 * layout.
 */
public class DynamicRootLinearLayout extends LinearLayout {

    /**
     * Created together with the view and set to null in onDetachedFromWindow, so it is usable only
     * while attached.
     */
    public KeyboardHeightObserver scrollTracker = new KeyboardHeightObserver();

    /**
     * Kept in a field so the same listener instance can be removed on detach.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public DynamicRootLinearLayout(Context context) {
        this(context, null);
    }

    public DynamicRootLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // Measures the part of the window not covered by system bars or the keyboard.
                getWindowVisibleDisplayFrame(rect);
                // scrollTracker is null after detach, so reports are skipped then. The height
                // passed on is bottom minus top: a frame from 80 to 1200 reports 1120.
                if (null != context && scrollTracker != null) {
                    scrollTracker.updateOffset(context, rect.bottom - rect.top);
                }
            }
        });
    }

    /**
     * Returns null once the view has been detached.
     */
    public KeyboardHeightObserver getKeyBoardObservable() {
        return scrollTracker;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (scrollTracker != null) {
            // Listeners are cleared before the reference is dropped, so registered views such as
            // the input container get no further keyboard callbacks.
            scrollTracker.clearListeners();
        }
        scrollTracker = null;
    }
}
