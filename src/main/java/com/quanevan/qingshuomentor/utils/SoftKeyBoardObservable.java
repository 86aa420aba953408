package com.quanevan.qingshuomentor.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.util.AppContext;
import app.util.KeyboardUtils;

/**
 * Watches a window's root view and tells when the soft keyboard comes up (with its height, which
 * is also remembered for emoji panels) or goes away.
 */
public class SoftKeyBoardObservable implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnSoftKeyboardListener {
        void onSoftKeyboardShow(int keyboardHeight);

        void onSoftKeyboardDismiss();
    }

    private final View rootView;
    private OnSoftKeyboardListener listener;
    private boolean keyboardShowing;

    public SoftKeyBoardObservable(View rootView) {
        this.rootView = rootView;
    }

    /** The last keyboard height seen (a share of the screen before the keyboard was ever shown). */
    public static int getKeyboardHeight() {
        return KeyboardUtils.getKeyboardHeight(AppContext.getApp());
    }

    public void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        this.listener = listener;
    }

    public void startObserving() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void stopObserving() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        int hidden = screenHeight - visible.bottom;
        // More than a seventh of the screen covered is the keyboard, less is the navigation bar.
        boolean showing = hidden > screenHeight / 7;
        if (showing == keyboardShowing) return;
        keyboardShowing = showing;
        if (showing) {
            KeyboardUtils.saveKeyboardHeight(AppContext.getApp(), hidden);
            if (listener != null) listener.onSoftKeyboardShow(hidden);
        } else if (listener != null) {
            listener.onSoftKeyboardDismiss();
        }
    }
}
