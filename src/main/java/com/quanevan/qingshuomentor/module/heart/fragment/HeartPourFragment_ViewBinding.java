/*
 * Binds the four click targets found in a HeartPourFragment's root view and keeps them so they can
 * be detached later. The constructor must run with a view whose layout holds all four ids.
 * unbind() must then run exactly once, after which the fragment gets no more clicks.
 */
package com.quanevan.qingshuomentor.module.heart.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binding for HeartPourFragment: a click on fl_container, img_edit, img_check or img_open_pour
 * calls the fragment's onClick(View). unbind() removes those listeners again.
 */
public final class HeartPourFragment_ViewBinding implements Unbinder {
    public HeartPourFragment target;
    public View[] clickViews;

    @UiThread
    public HeartPourFragment_ViewBinding(final HeartPourFragment heartPourFragment, View view) {
        this.target = heartPourFragment;
        // clickViews is filled in the order of ids, so index i of both arrays refers to the same
        // view.
        int[] ids = {R.id.fl_container, R.id.img_edit, R.id.img_check, R.id.img_open_pour};
        this.clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // findRequiredView throws when an id is absent, naming onClick in its message, so a
            // layout without one of these ids fails at binding time.
            View clickView = Utils.findRequiredView(view, ids[i], "method 'onClick'");
            this.clickViews[i] = clickView;
            // DebouncingOnClickListener ignores a click that follows another too closely, so a
            // double tap reaches onClick only once.
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    heartPourFragment.onClick(clicked);
                }
            });
        }
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A null target is the cleared flag, so a second unbind() fails here.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        for (View clickView : this.clickViews) {
            clickView.setOnClickListener(null);
        }
        this.clickViews = null;
    }
}
