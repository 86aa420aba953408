/*
 * Connects DynamicShareDialog to its content. The constructor finds the five share and report
 * buttons under the source view and routes each click through a DebouncingOnClickListener to
 * onViewClicked. Each button is kept so unbind can detach it, and no fields of the target are
 * assigned because the dialog only declares the click method.
 */
package com.quanevan.qingshuomentor.module.dynamic.dialpg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class DynamicShareDialog_ViewBinding implements Unbinder {
    public DynamicShareDialog target;

    public View btnWechatView;
    public View btnWechatCircleView;
    public View btnQqView;
    public View btnSinaView;
    public View btnReportView;

    @UiThread
    public DynamicShareDialog_ViewBinding(DynamicShareDialog target) {
        // The search root is the window's decor view, so the dialog's content must already be set
        // when this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DynamicShareDialog_ViewBinding(final DynamicShareDialog target, View source) {
        this.target = target;

        View view;
        // A view hidden with GONE is still found by id, so btn_qq binds whether or not it is
        // shown.
        view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
        btnWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wechatcircle, "method 'onViewClicked'");
        btnWechatCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onViewClicked'");
        btnQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sina, "method 'onViewClicked'");
        btnSinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_report, "method 'onViewClicked'");
        btnReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Only this binding's own references are cleared, since the dialog has no bound fields
            // to reset.
            target = null;

            btnWechatView.setOnClickListener(null);
            btnWechatView = null;
            btnWechatCircleView.setOnClickListener(null);
            btnWechatCircleView = null;
            btnQqView.setOnClickListener(null);
            btnQqView = null;
            btnSinaView.setOnClickListener(null);
            btnSinaView = null;
            btnReportView.setOnClickListener(null);
            btnReportView = null;
        }
    }
}
