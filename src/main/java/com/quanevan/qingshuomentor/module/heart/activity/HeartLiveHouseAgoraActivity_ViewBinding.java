/*
 * Binds six views of HeartLiveHouseAgoraActivity to the activity's single onClick(View) handler:
 * the input container, close, connect, disconnect and the two header images. It stores each view
 * so unbind can detach its listener. The constructor looks the views up and wires them in a fixed
 * order, failing on the first id missing from the layout. unbind may run only once; it clears
 * every listener and drops every stored reference.
 */
package com.quanevan.qingshuomentor.module.heart.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartLiveHouseAgoraActivity_ViewBinding implements Unbinder {
    public HeartLiveHouseAgoraActivity target;

    public View imgCloseView;

    public View imgConnectView;

    public View inputContainerView;

    public View tvDisconnectView;

    public View imgMentorHeaderView;

    public View imgUserHeaderView;

    @UiThread
    public HeartLiveHouseAgoraActivity_ViewBinding(HeartLiveHouseAgoraActivity target) {
        // Searching from the decor view spans the full window, so this form fits only once the
        // activity's content view exists.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartLiveHouseAgoraActivity_ViewBinding(final HeartLiveHouseAgoraActivity target,
            View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the id and the onClick method,
        // when the view is absent. A layout missing any of these six ids therefore fails during
        // binding, not on a later click.
        view = Utils.findRequiredView(source, R.id.ll_input_container, "method 'onClick'");
        inputContainerView = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // re-enabled it after the previous one. A rapid repeat tap on any of these views therefore
        // does not call onClick twice.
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
        // target becomes null after the first unbind, so each binding must be paired with exactly
        // one unbind call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // The anonymous listeners captured the constructor's final target parameter, not the
        // field. Clearing the field alone leaves them holding the activity; removing each listener
        // before dropping its view reference is what releases it.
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
