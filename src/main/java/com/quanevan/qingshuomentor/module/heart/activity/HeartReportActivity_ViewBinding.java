/*
 * Binds HeartReportActivity's six buttons to its onViewClicked(View) handler and fills two array
 * fields on the activity, rings and reasons, with five views each. The constructor wires the
 * buttons, then builds both arrays in id order so that the same index in each refers to the ids
 * with the same numeric suffix. unbind, allowed once, nulls both arrays on the activity and
 * detaches every button listener, dropping each button reference.
 */
package com.quanevan.qingshuomentor.module.heart.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartReportActivity_ViewBinding implements Unbinder {
    public HeartReportActivity target;

    public View btn1View;

    public View btn2View;

    public View btn3View;

    public View btn4View;

    public View btn5View;

    public View btnConfirmView;

    @UiThread
    public HeartReportActivity_ViewBinding(HeartReportActivity target) {
        // The decor view root covers the full window; all six buttons and ten array views must be
        // present in the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartReportActivity_ViewBinding(final HeartReportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if btn_1 is absent, and so does each lookup after it, so a
        // report layout missing any id fails during binding.
        view = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
        btn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every button, including confirm, calls this same handler; the passed view is how
                // onViewClicked tells them apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_2, "method 'onViewClicked'");
        btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_3, "method 'onViewClicked'");
        btn3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_4, "method 'onViewClicked'");
        btn4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_5, "method 'onViewClicked'");
        btn5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_confirm shares the handler with the five numbered buttons rather than having a
        // method of its own.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType throws when a view is missing or not a TUIImageView, so none of
        // these entries is null and arrayFilteringNull keeps all five. ring_1 lands at index 0 and
        // ring_5 at index 4; for example, rings[2] is ring_3.
        target.rings = Utils.arrayFilteringNull(new TUIImageView[]{
            Utils.findRequiredViewAsType(source, R.id.ring_1, "field 'rings'", TUIImageView.class),
            Utils.findRequiredViewAsType(source, R.id.ring_2, "field 'rings'", TUIImageView.class),
            Utils.findRequiredViewAsType(source, R.id.ring_3, "field 'rings'", TUIImageView.class),
            Utils.findRequiredViewAsType(source, R.id.ring_4, "field 'rings'", TUIImageView.class),
            Utils.findRequiredViewAsType(source, R.id.ring_5, "field 'rings'", TUIImageView.class)});
        // Built the same way as rings, so reasons[i] and rings[i] come from ids with the same
        // suffix. For example, index 0 holds reason_1, matching ring_1 in rings[0].
        target.reasons = Utils.arrayFilteringNull(new PFMTextView[]{
            Utils.findRequiredViewAsType(source, R.id.reason_1, "field 'reasons'", PFMTextView.class),
            Utils.findRequiredViewAsType(source, R.id.reason_2, "field 'reasons'", PFMTextView.class),
            Utils.findRequiredViewAsType(source, R.id.reason_3, "field 'reasons'", PFMTextView.class),
            Utils.findRequiredViewAsType(source, R.id.reason_4, "field 'reasons'", PFMTextView.class),
            Utils.findRequiredViewAsType(source, R.id.reason_5, "field 'reasons'", PFMTextView.class)});
    }

    @Override
    public void unbind() {
        // The field is copied to a local so it can be nulled right away while the activity stays
        // reachable for clearing its arrays below.
        HeartReportActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these array fields on the activity drops its references to the ten views this
        // binding assigned.
        target.rings = null;
        target.reasons = null;

        // Each button's listener captured the activity, so it is removed before the button
        // reference is released.
        btn1View.setOnClickListener(null);
        btn1View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
        btn3View.setOnClickListener(null);
        btn3View = null;
        btn4View.setOnClickListener(null);
        btn4View = null;
        btn5View.setOnClickListener(null);
        btn5View = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
