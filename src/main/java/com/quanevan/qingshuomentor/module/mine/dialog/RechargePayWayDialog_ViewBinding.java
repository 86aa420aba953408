/*
 * Wires the three buttons of RechargePayWayDialog's layout to the dialog's onViewClicked and later
 * detaches them, following ButterKnife's Unbinder contract. The one-argument constructor uses the
 * dialog window's decor view as the search root and hands it to the two-argument constructor. That
 * constructor looks up btn_pay_wechat, btn_pay_alipay and btn_cancel, keeps each view in a field,
 * and gives it a debouncing listener that forwards the clicked view. unbind reverses this exactly
 * once: it clears the target and then every listener, so the views no longer hold the dialog.
 */
package com.quanevan.qingshuomentor.module.mine.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargePayWayDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    public RechargePayWayDialog target;

    public View viewPayWechat;

    public View viewPayAlipay;

    public View viewCancel;

    @UiThread
    public RechargePayWayDialog_ViewBinding(RechargePayWayDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargePayWayDialog_ViewBinding(final RechargePayWayDialog target, View view) {
        this.target = target;

        View view1;
        // findRequiredView throws instead of returning null when the id is missing from the
        // layout, so a layout without this button fails at bind time rather than on click.
        view1 = Utils.findRequiredView(view, R.id.btn_pay_wechat, "method 'onViewClicked'");
        viewPayWechat = view1;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so one
        // tap cannot start two payment actions.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btn_pay_alipay, "method 'onViewClicked'");
        viewPayAlipay = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onViewClicked'");
        viewCancel = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargePayWayDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the views so that a repeat call hits the check above even if a
        // later line throws.
        this.target = null;
        viewPayWechat.setOnClickListener(null);
        viewPayWechat = null;
        viewPayAlipay.setOnClickListener(null);
        viewPayAlipay = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
