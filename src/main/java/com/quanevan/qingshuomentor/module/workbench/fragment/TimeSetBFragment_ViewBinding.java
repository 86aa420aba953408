/*
 * Wires three views of a TimeSetBFragment layout, the start time, end time and save controls, to
 * the fragment's single onClick(View), each through a debouncing listener. The clicked view is
 * passed along so one handler serves all three. Binding happens once in the constructor on the UI
 * thread; unbind() undoes all three and throws if called a second time.
 */
package com.quanevan.qingshuomentor.module.workbench.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TimeSetBFragment_ViewBinding implements Unbinder {
    public TimeSetBFragment target;
    public View viewStartTime;
    public View viewEndTime;
    public View viewSave;

    @UiThread
    public TimeSetBFragment_ViewBinding(final TimeSetBFragment timeSetBFragment, View view) {
        this.target = timeSetBFragment;
        // Each lookup throws if its id is missing from the layout, so tv_start_time, tv_end_time
        // and tv_save must all be present.
        View startTimeView = Utils.findRequiredView(view, R.id.tv_start_time, "method 'onClick'");
        this.viewStartTime = startTimeView;
        startTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three listeners forward the view that was clicked, so the fragment's handler
                // must tell them apart from that argument.
                timeSetBFragment.onClick(clicked);
            }
        });
        View endTimeView = Utils.findRequiredView(view, R.id.tv_end_time, "method 'onClick'");
        this.viewEndTime = endTimeView;
        endTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                timeSetBFragment.onClick(clicked);
            }
        });
        View saveView = Utils.findRequiredView(view, R.id.tv_save, "method 'onClick'");
        this.viewSave = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                timeSetBFragment.onClick(clicked);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A null target marks the bindings as already cleared.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Each listener is removed before its field is nulled, which drops the listeners' hold on
        // the fragment.
        this.viewStartTime.setOnClickListener(null);
        this.viewStartTime = null;
        this.viewEndTime.setOnClickListener(null);
        this.viewEndTime = null;
        this.viewSave.setOnClickListener(null);
        this.viewSave = null;
    }
}
