/*
 * Hooks the img_add view of FastMessageActivity to its no-argument onClick through a debounced
 * listener, and removes that listener again in unbind.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FastMessageActivity_ViewBinding implements Unbinder {
    public FastMessageActivity target;

    public View addView;

    @UiThread
    public FastMessageActivity_ViewBinding(FastMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // Nulling target marks the binding as cleared, so a second unbind throws instead of
        // touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        addView.setOnClickListener(null);
        addView = null;
    }

    @UiThread
    public FastMessageActivity_ViewBinding(final FastMessageActivity target, View source) {
        this.target = target;
        View view;
        // Throws if the layout has no img_add, rather than silently binding nothing.
        view = Utils.findRequiredView(source, R.id.img_add, "method 'onClick'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }
}
