/*
 * Wires the cancel and play buttons of NoWIFIPlayDialog to its onViewClicked and passes on the
 * tapped view, so the dialog's switch on the view id picks the action. The two views are kept so
 * unbind can detach their listeners.
 */
package com.quanevan.qingshuomentor.module.course.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoWIFIPlayDialog_ViewBinding implements Unbinder {
    public NoWIFIPlayDialog target;

    public View cancelView;
    public View playView;

    @UiThread
    public NoWIFIPlayDialog_ViewBinding(NoWIFIPlayDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoWIFIPlayDialog_ViewBinding(NoWIFIPlayDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play, "method 'onViewClicked'");
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoWIFIPlayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        playView.setOnClickListener(null);
        playView = null;
    }
}
