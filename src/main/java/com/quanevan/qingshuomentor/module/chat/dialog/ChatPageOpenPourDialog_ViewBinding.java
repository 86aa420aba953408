/*
 * Wires the cancel and open views of ChatPageOpenPourDialog to its onClick method. No view fields
 * are assigned; only the two clickable views are kept so that unbind can detach their listeners.
 */
package com.quanevan.qingshuomentor.module.chat.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ChatPageOpenPourDialog_ViewBinding implements Unbinder {
    public ChatPageOpenPourDialog target;

    public View viewTvCancel;
    public View viewTvOpen;

    @UiThread
    public ChatPageOpenPourDialog_ViewBinding(final ChatPageOpenPourDialog target) {
        // Both ids are looked up under the dialog's decor view, so the dialog content must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatPageOpenPourDialog_ViewBinding(final ChatPageOpenPourDialog target, View source) {
        this.target = target;

        View view;
        // Both views are required, so a missing tv_cancel or tv_open id throws during binding.
        // Clicks pass through a debouncing listener before reaching target.onClick.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_open, "method 'onClick'");
        viewTvOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChatPageOpenPourDialog target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvOpen.setOnClickListener(null);
        viewTvOpen = null;
    }
}
