/*
 * Measures like a plain LinearLayout, but first reports the height it is offered to a
 * KeyboardHeightObserver it owns.
 */
package com.quanevan.qingshuomentor.module.dynamic.dialpg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import android.view.View.MeasureSpec;

import app.util.KeyboardHeightObserver;

/**
 * Forwards each measured height to a KeyboardHeightObserver (it tells the keyboard showing and
 * its height) that callers obtain through getKeyBoardObservable.
 */
public class MeasureLinearLayout extends LinearLayout {

    /**
     * One observer per layout instance, and callers add listeners to it, as
     * DynamicCommentInputView.setKeyBoardObservable does.
     */
    public KeyboardHeightObserver keyboardObserver = new KeyboardHeightObserver();

    public MeasureLinearLayout(Context context) {
        this(context, null);
    }

    public KeyboardHeightObserver getKeyBoardObservable() {
        return keyboardObserver;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The offered spec size is passed, not the final measured height, and it is sent before
        // super.onMeasure, so the observer gets it before the children are measured.
        keyboardObserver.updateOffset(getContext(), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public MeasureLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasureLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
