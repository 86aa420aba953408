/*
 * Wires NetCheckAct to its layout: it assigns the etContent field and sets one click listener on
 * each of the four clickable views, all forwarding to onClick. The root is either the view passed
 * in or the activity's decor view. unbind reverses this once, clearing listeners and references so
 * the activity is no longer held.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class NetCheckAct_ViewBinding implements Unbinder {
    public NetCheckAct target;

    /**
     * Each bound clickable view is kept so unbind can remove its listener; without these
     * references the listeners would keep pointing at the activity.
     */
    public View checkView;
    public View demo1View;
    public View demo2View;
    public View demo3View;

    @UiThread
    public NetCheckAct_ViewBinding(NetCheckAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NetCheckAct_ViewBinding(final NetCheckAct target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id or it is not an EditText, so a layout
        // change fails at binding time rather than later.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
        this.checkView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so one quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_demo1, "method 'onClick'");
        this.demo1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_demo2, "method 'onClick'");
        this.demo2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_demo3, "method 'onClick'");
        this.demo3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NetCheckAct target = this.target;
        // A second unbind call fails here because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown so the guard above catches any later call.
        this.target = null;
        target.etContent = null;

        this.checkView.setOnClickListener(null);
        this.checkView = null;
        this.demo1View.setOnClickListener(null);
        this.demo1View = null;
        this.demo2View.setOnClickListener(null);
        this.demo2View = null;
        this.demo3View.setOnClickListener(null);
        this.demo3View = null;
    }
}
