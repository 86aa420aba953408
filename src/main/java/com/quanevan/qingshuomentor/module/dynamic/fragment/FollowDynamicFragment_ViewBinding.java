/*
 * Connects clicks on the img_follow_all view to FollowDynamicFragment.onclick and detaches them on
 * unbind.
 */
package com.quanevan.qingshuomentor.module.dynamic.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FollowDynamicFragment_ViewBinding implements Unbinder {
    public FollowDynamicFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    public View sourceView;

    @UiThread
    public FollowDynamicFragment_ViewBinding(final FollowDynamicFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_follow_all, "method 'onclick'");
        sourceView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the next main-loop
        // pass, so a double tap calls onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick();
            }
        });
    }

    @Override
    public void unbind() {
        FollowDynamicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listener releases the anonymous class that holds the fragment.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
