/*
 * Connects the create, replace and background views of HeartLiveHouseCreateActivity to its
 * onClick(View) handler. Each view is kept so unbind can remove its listener. Binding happens
 * once, in the constructor; unbind reverses it and refuses a second call.
 */
package com.quanevan.qingshuomentor.module.heart.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartLiveHouseCreateActivity_ViewBinding implements Unbinder {
    public HeartLiveHouseCreateActivity target;

    public View imgReplaceView;

    public View imgBgView;

    public View tvCreateView;

    @UiThread
    public HeartLiveHouseCreateActivity_ViewBinding(HeartLiveHouseCreateActivity target) {
        // Using the decor view as the root means every id is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartLiveHouseCreateActivity_ViewBinding(final HeartLiveHouseCreateActivity target,
            View source) {
        this.target = target;

        View view;
        // Views are wired in the order create, replace, background. If img_bg is missing, the
        // first two listeners are already set when findRequiredView throws, and no binding object
        // is returned to undo them.
        view = Utils.findRequiredView(source, R.id.tv_create, "method 'onClick'");
        tvCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views call the same handler; the view passed as v is the only thing
                // that distinguishes them.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_replace, "method 'onClick'");
        imgReplaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_bg, "method 'onClick'");
        imgBgView = view;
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
        target = null;

        // Each listener is set to null before its reference is dropped. The listener holds the
        // activity, so nulling only the field would leave the activity reachable from the view.
        tvCreateView.setOnClickListener(null);
        tvCreateView = null;
        imgReplaceView.setOnClickListener(null);
        imgReplaceView = null;
        imgBgView.setOnClickListener(null);
        imgBgView = null;
    }
}
