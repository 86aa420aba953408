/*
 * Root layout that owns a KeyboardHeightObserver and passes it the height offered on each measure
 * pass. ChatInputContainer listens to this observer once it has been handed over through
 * getKeyBoardObservable. On detach, the observer's listeners are cleared and the reference is
 * dropped.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util.KeyboardHeightObserver;

public class ChatRootLinearLayout extends LinearLayout {
    public KeyboardHeightObserver keyBoardObservable = new KeyboardHeightObserver();

    public ChatRootLinearLayout(Context context) {
        this(context, null);
    }

    public ChatRootLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRootLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KeyboardHeightObserver getKeyBoardObservable() {
        return keyBoardObservable;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        keyBoardObservable.clearListeners();
        // After this, getKeyBoardObservable returns null and onMeasure skips the update.
        keyBoardObservable = null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height comes from the spec the parent offers, read before super measures the
        // children.
        final int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (keyBoardObservable != null) {
            keyBoardObservable.updateOffset(getContext(), measuredHeight);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
