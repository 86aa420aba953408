/*
 * Routes the cancel, confirm and emoji views of FastMessageEditActivity to its single
 * onClick(View), each through its own debounced listener, and detaches all three in unbind.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FastMessageEditActivity_ViewBinding implements Unbinder {
    /**
     * Also serves as the bound flag: unbind nulls it first, and a second call throws.
     */
    public FastMessageEditActivity target;

    public View cancelView;

    public View confirmView;

    public View emojiView;

    @UiThread
    public FastMessageEditActivity_ViewBinding(FastMessageEditActivity target) {
        // Uses the window's decor view as the root for finding the three views.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Listeners are removed before the view references are dropped, so the views stop calling
        // into the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        emojiView.setOnClickListener(null);
        emojiView = null;
    }

    @UiThread
    public FastMessageEditActivity_ViewBinding(final FastMessageEditActivity target, View source) {
        this.target = target;
        View view;
        // Each lookup throws if its id is missing from the layout. The clicked view is passed
        // through, so one handler serves all three ids.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_emoji, "method 'onClick'");
        emojiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
}
