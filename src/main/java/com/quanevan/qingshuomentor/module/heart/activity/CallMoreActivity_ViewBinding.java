/*
 * Wires the cancel and confirm views of a CallMoreActivity layout to the activity's onClick(View)
 * handler and keeps a reference to each view so the listeners can be removed later. The
 * constructor does the binding once, and unbind undoes it once. Because both views share one
 * handler, the clicked view passed to onClick is what tells them apart.
 */
package com.quanevan.qingshuomentor.module.heart.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CallMoreActivity_ViewBinding implements Unbinder {
    public CallMoreActivity target;

    public View tvCancelView;

    public View tvConfirmView;

    @UiThread
    public CallMoreActivity_ViewBinding(CallMoreActivity target) {
        // The decor view is the window's root, so the lookups cover the whole inflated layout.
        // This constructor only succeeds after the content view has been set; before that,
        // findRequiredView finds nothing and throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CallMoreActivity_ViewBinding(final CallMoreActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            // The first unbind sets target to null, so a second call lands here and fails instead
            // of clearing the listeners twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
