/*
 * Connects a WorkbenchRocketView to its inflated children. Each required view is found by id in
 * source and cast into the target's fields, and five clickable views get listeners that forward to
 * target.onClick. Those five views are kept here so that unbind can remove their listeners and
 * drop every reference. unbind may run only once.
 */
package com.quanevan.qingshuomentor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WorkbenchRocketView_ViewBinding implements Unbinder {
    public WorkbenchRocketView target;

    public View imgContainerView;
    public View imgRecommendView;
    public View searchView;
    public View helpView;
    public View rocketView;

    @UiThread
    public WorkbenchRocketView_ViewBinding(WorkbenchRocketView target) {
        // Using the view as its own source means the ids are searched among its own inflated
        // children.
        this(target, target);
    }

    @UiThread
    public WorkbenchRocketView_ViewBinding(final WorkbenchRocketView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is missing, so a layout
        // that lacks any of these ids fails at bind time rather than on the first click.
        view = Utils.findRequiredView(source, R.id.img_container, "field 'imgContainer' and method 'onClick'");
        target.imgContainer = Utils.castView(view, R.id.img_container, "field 'imgContainer'", ImageView.class);
        imgContainerView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the main thread has
        // finished with the current one, so a quick double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // rocketLayout and tvRank get no listener, so only their fields are set and nothing is
        // kept for unbind.
        target.rocketLayout = Utils.findRequiredViewAsType(source, R.id.rocket_layout, "field 'rocketLayout'", RocketTimeView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_recommend, "field 'imgRecommend' and method 'onClick'");
        target.imgRecommend = Utils.castView(view, R.id.img_recommend, "field 'imgRecommend'", ImageView.class);
        imgRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // tv_search, tv_help and img_rocket are not fields of the target, so only the listener is
        // attached and the view reference is kept here.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_rocket, "method 'onClick'");
        rocketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before anything else, so a second call hits the null check and throws
        // instead of clearing twice.
        WorkbenchRocketView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgContainer = null;
        target.rocketLayout = null;
        target.tvRank = null;
        target.imgRecommend = null;

        // Removing each listener breaks the link from the view back to target before the
        // references are dropped.
        imgContainerView.setOnClickListener(null);
        imgContainerView = null;
        imgRecommendView.setOnClickListener(null);
        imgRecommendView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        rocketView.setOnClickListener(null);
        rocketView = null;
    }
}
