/*
 * Attaches the onClick(View) handler of HeartLiveHouseCreateSelectBgActivity to its close and
 * confirm views and keeps both views so unbind can detach the handler. Construction binds once.
 * unbind clears target first, so a repeated call is refused with an exception.
 */
package com.quanevan.qingshuomentor.module.heart.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartLiveHouseCreateSelectBgActivity_ViewBinding implements Unbinder {
    public HeartLiveHouseCreateSelectBgActivity target;

    public View imgCloseView;

    public View tvConfirmView;

    @UiThread
    public HeartLiveHouseCreateSelectBgActivity_ViewBinding(
            HeartLiveHouseCreateSelectBgActivity target) {
        // The decor view root lets the lookups reach any view in the window, not only those under
        // the content frame.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartLiveHouseCreateSelectBgActivity_ViewBinding(
            final HeartLiveHouseCreateSelectBgActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners forward to one method, so the clicked view passed as v is what
                // separates close from confirm.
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
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as spent, even though the listeners keep their
        // own captured reference to the activity.
        target = null;

        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
