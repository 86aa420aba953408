/*
 * TUIRelativeLayout subclass whose constructors apply no style; its only addition is setNullStyle,
 * which clears the background.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.view.tui.TUIRelativeLayout;

public class OnlyBubbleLayout extends TUIRelativeLayout {
    public OnlyBubbleLayout(Context context) {
        this(context, null);
    }

    public OnlyBubbleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlyBubbleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setNullStyle(){
        setBackground(null);
    }
}
