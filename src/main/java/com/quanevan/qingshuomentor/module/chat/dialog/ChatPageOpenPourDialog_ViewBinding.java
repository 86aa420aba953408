package com.quanevan.qingshuomentor.module.chat.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import f.c.c_2;
import f.c.g_2;

/**
 * Binds no fields. It only attaches click handlers.
 */
public final class ChatPageOpenPourDialog_ViewBinding implements Unbinder {
    public ChatPageOpenPourDialog target;

    public View viewTvCancel;
    public View viewTvOpen;

    @UiThread
    public ChatPageOpenPourDialog_ViewBinding(final ChatPageOpenPourDialog target) {
        // The lookup root is the decor view, so the dialog's content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatPageOpenPourDialog_ViewBinding(final ChatPageOpenPourDialog target, View source) {
        this.target = target;

        View view;
        // Cancel and open both call onClick, which tells them apart by view id.
        view = g_2.a(source, R.id.tv_cancel, "method 'onClick'");
        viewTvCancel = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {

                target.onClick(p0);
            }
        });

        view = g_2.a(source, R.id.tv_open, "method 'onClick'");
        viewTvOpen = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {

                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already cleared.
        ChatPageOpenPourDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Removing the listeners releases the references to the dialog held by the handlers.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvOpen.setOnClickListener(null);
        viewTvOpen = null;
    }
}
