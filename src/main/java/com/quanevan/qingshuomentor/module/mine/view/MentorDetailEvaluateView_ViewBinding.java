/*
 * Binds MentorDetailEvaluateView's list and "more" text to its layout, and routes taps on the text
 * to onClick through a debouncing listener. unbind nulls both fields and removes that listener
 * once; calling it again throws because target is already null.
 */
package com.quanevan.qingshuomentor.module.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MentorDetailEvaluateView_ViewBinding implements Unbinder {
    public MentorDetailEvaluateView target;

    public View tvEvaluateMoreView;

    @UiThread
    public MentorDetailEvaluateView_ViewBinding(MentorDetailEvaluateView target) {
        this(target, target);
    }

    @UiThread
    public MentorDetailEvaluateView_ViewBinding(final MentorDetailEvaluateView target, View source) {
        this.target = target;

        // Throws at bind time if rv_evaluate is missing or is not a DisableRecyclerView.
        target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", DisableRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_evaluate_more, "field 'tvEvaluateMore' and method 'onClick'");
        target.tvEvaluateMore = Utils.castView(view, R.id.tv_evaluate_more, "field 'tvEvaluateMore'", TextView.class);
        tvEvaluateMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MentorDetailEvaluateView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvEvaluate = null;
        target.tvEvaluateMore = null;

        // Removing the listener stops further taps from reaching the released view.
        tvEvaluateMoreView.setOnClickListener(null);
        tvEvaluateMoreView = null;

    }
}
