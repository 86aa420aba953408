/*
 * Connects the time-set commit button in a TimeSetAFragment layout to the fragment's no-argument
 * onClick(), through a debouncing listener that drops clicks arriving too close together. The
 * constructor runs on the UI thread once the view exists, and unbind() may run only once.
 */
package com.quanevan.qingshuomentor.module.workbench.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binding for TimeSetAFragment: a click on bt_time_set_commit calls the fragment's no-argument onClick().
 * unbind() removes that listener again.
 */
public final class TimeSetAFragment_ViewBinding implements Unbinder {
    public TimeSetAFragment target;
    public View viewSave;

    @UiThread
    public TimeSetAFragment_ViewBinding(final TimeSetAFragment timeSetAFragment, View view) {
        this.target = timeSetAFragment;
        // findRequiredView throws if the layout has no bt_time_set_commit, and the description
        // string names the bound method in that error message.
        View saveView = Utils.findRequiredView(view, R.id.bt_time_set_commit, "method 'onClick'");
        this.viewSave = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                timeSetAFragment.onClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // target doubles as the bound flag: null means unbind() has already run.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Removing the listener drops the anonymous class's reference to the fragment, so the
        // button no longer keeps the fragment reachable.
        this.viewSave.setOnClickListener(null);
        this.viewSave = null;
    }
}
