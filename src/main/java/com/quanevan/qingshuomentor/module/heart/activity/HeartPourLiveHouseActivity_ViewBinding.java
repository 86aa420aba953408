/*
 * Wires six views of HeartPourLiveHouseActivity to its onClick(View) handler: the input container,
 * close, connect and disconnect controls, and the mentor and user header images. It keeps each
 * view so unbind can clear the listener. Lookups run in a fixed order and stop at the first
 * missing id. The binding is made once in the constructor and taken down once by unbind; every
 * listener routes to the same method, which receives the clicked view.
 */
package com.quanevan.qingshuomentor.module.heart.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartPourLiveHouseActivity_ViewBinding implements Unbinder {
    public HeartPourLiveHouseActivity target;

    public View imgCloseView;

    public View imgConnectView;

    public View inputContainerView;

    public View tvDisconnectView;

    public View imgMentorHeaderView;

    public View imgUserHeaderView;

    @UiThread
    public HeartPourLiveHouseActivity_ViewBinding(HeartPourLiveHouseActivity target) {
        // Passing the decor view makes the whole window the search scope, so call this only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartPourLiveHouseActivity_ViewBinding(final HeartPourLiveHouseActivity target,
            View source) {
        this.target = target;

        View view;
        // A missing ll_input_container throws IllegalStateException before any listener is set. A
        // later missing id leaves the earlier views already wired.
        view = Utils.findRequiredView(source, R.id.ll_input_container, "method 'onClick'");
        inputContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_connect, "method 'onClick'");
        imgConnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_disconnect, "method 'onClick'");
        tvDisconnectView = view;
        // Debouncing means a quick second tap on disconnect, arriving before the main thread
        // re-enables the listener, is dropped rather than delivered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_mentor_header, "method 'onClick'");
        imgMentorHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_user_header, "method 'onClick'");
        imgUserHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The null check makes unbind single-use; calling it again signals a lifecycle mismatch.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // The listeners hold the activity through the captured constructor parameter, so each one
        // is detached before its view reference is discarded.
        inputContainerView.setOnClickListener(null);
        inputContainerView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        imgConnectView.setOnClickListener(null);
        imgConnectView = null;
        tvDisconnectView.setOnClickListener(null);
        tvDisconnectView = null;
        imgMentorHeaderView.setOnClickListener(null);
        imgMentorHeaderView = null;
        imgUserHeaderView.setOnClickListener(null);
        imgUserHeaderView = null;
    }
}
