/*
 * Connects CommonDelDialog's delete and cancel views to its onClick method and disconnects them
 * again. The constructor looks up tv_del and tv_cancel in the given view tree, failing if either
 * is missing, and gives each one a debouncing listener. unbind may be called once; it clears the
 * target and removes both listeners.
 */
package com.quanevan.qingshuomentor.module.dynamic.dialpg;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CommonDelDialog_ViewBinding implements Unbinder {
    public CommonDelDialog target;

    public View viewDel;
    public View viewCancel;

    @UiThread
    public CommonDelDialog_ViewBinding(CommonDelDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonDelDialog_ViewBinding(CommonDelDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_del, "method 'onClick'");
        viewDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewDel.setOnClickListener(null);
        viewDel = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
