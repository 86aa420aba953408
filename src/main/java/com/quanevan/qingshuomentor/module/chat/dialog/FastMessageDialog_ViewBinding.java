/*
 * Routes FastMessageDialog's close and set views to its onClick through ButterKnife debouncing
 * listeners, without assigning view fields. unbind detaches both listeners and throws if called
 * again.
 */
package com.quanevan.qingshuomentor.module.chat.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FastMessageDialog_ViewBinding implements Unbinder {
    public FastMessageDialog target;

    public View closeButton;

    public View setButton;

    @UiThread
    public FastMessageDialog_ViewBinding(FastMessageDialog target) {
        // Binding needs the dialog's window and decor view to exist.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastMessageDialog_ViewBinding(final FastMessageDialog target, View source) {
        this.target = target;

        // A missing id makes findRequiredView throw IllegalStateException.
        View img_close = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
        closeButton = img_close;
        img_close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View img_set = Utils.findRequiredView(source, R.id.img_set, "method 'onClick'");
        setButton = img_set;
        img_set.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // target is nulled first so that a second unbind call reaches the exception.
        target = null;

        closeButton.setOnClickListener(null);
        closeButton = null;

        setButton.setOnClickListener(null);
        setButton = null;
    }
}
