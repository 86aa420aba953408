/*
 * Wires three views of FaceToUserChatDialog (phone, video and cancel) to its onClicked through
 * ButterKnife debouncing listeners. It assigns no view fields on the dialog. unbind detaches the
 * listeners and throws if called again.
 */
package com.quanevan.qingshuomentor.module.chat.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FaceToUserChatDialog_ViewBinding implements Unbinder {
    public FaceToUserChatDialog target;

    public View phoneButton;

    public View videoButton;

    public View cancelButton;

    @UiThread
    public FaceToUserChatDialog_ViewBinding(FaceToUserChatDialog target) {
        // Searches the window's decor view, so the dialog's content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceToUserChatDialog_ViewBinding(final FaceToUserChatDialog target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException if the id is missing from the tree.
        View tv_phone = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClicked'");
        phoneButton = tv_phone;
        tv_phone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        View tv_video = Utils.findRequiredView(source, R.id.tv_video, "method 'onClicked'");
        videoButton = tv_video;
        tv_video.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        View tv_cancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClicked'");
        cancelButton = tv_cancel;
        tv_cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first marks the binding as used, so a second unbind throws.
        target = null;

        // Detaching each listener drops its captured reference to the dialog.
        phoneButton.setOnClickListener(null);
        phoneButton = null;

        videoButton.setOnClickListener(null);
        videoButton = null;

        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
