/*
 * Binds the back image of HeartPourEndActivity to the activity's no-argument onClick method, and
 * unbind removes that listener again.
 */
package com.quanevan.qingshuomentor.module.heart.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartPourEndActivity_ViewBinding implements Unbinder {
    public HeartPourEndActivity target;

    public View imgBackView;

    @UiThread
    public HeartPourEndActivity_ViewBinding(HeartPourEndActivity target) {
        // The lookup starts at the window's decor view, so img_back must be in the content already
        // set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartPourEndActivity_ViewBinding(final HeartPourEndActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // No View is passed here, unlike the handlers bound for the other activities;
                // img_back is the handler's only source, so it needs none.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            // The first unbind nulls target, so a second call throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listener releases the activity reference the anonymous class captured when
        // the binding was made.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
