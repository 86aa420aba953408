/*
 * Empty-state view that inflates empty_layout into itself and, once attached to a window, shows
 * the text stored by setText in its content view.
 */
package com.quanevan.qingshuomentor.widget.recycler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;

public class EmptyLayout extends FrameLayout {
    public String text;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.empty_layout, this);
    }

    public EmptyLayout setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Text is copied only on attach, so setText on an already attached view shows nothing
        // until it is attached again. Null or empty text keeps the layout's own text.
        if (!TextUtils.isEmpty(text)) {
            TextView content = findViewById(R.id.content);
            content.setText(text);
        }
    }
}
