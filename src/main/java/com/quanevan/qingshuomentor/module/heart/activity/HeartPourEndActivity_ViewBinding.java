package com.quanevan.qingshuomentor.module.heart.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import f.c.c_2;
import f.c.g_2;

/**
 * Binds only the back view, and its handler takes no view argument.
 */
public final class HeartPourEndActivity_ViewBinding implements Unbinder {
    public HeartPourEndActivity target;

    public View imgBackView;

    @UiThread
    public HeartPourEndActivity_ViewBinding(HeartPourEndActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartPourEndActivity_ViewBinding(final HeartPourEndActivity target, View source) {
        this.target = target;

        View view;
        view = g_2.a(source, R.id.img_back, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                // The clicked view is dropped here, because onClick() is called with no arguments.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
