/*
 * Wires three views of RechargeMoneyActivity, the action button and the WeChat and Alipay pay
 * buttons, to its onClicked method, and unwires them on unbind. Each view is kept in a field only
 * so that unbind can remove its listener later.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class RechargeMoneyActivity_ViewBinding implements Unbinder {
  public RechargeMoneyActivity target;

  public View tvBtnView;

  public View payWechatView;

  public View payAlipayView;

  @UiThread
  public RechargeMoneyActivity_ViewBinding(RechargeMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeMoneyActivity_ViewBinding(final RechargeMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, with the method name in the message, so
    // a layout missing any of these buttons fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.tv_btn, "method 'onClicked'");
    tvBtnView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread runs the
    // re-enable posted by the previous one, and that flag is shared by every debounced view, so a
    // quick double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_wechat, "method 'onClicked'");
    payWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_alipay, "method 'onClicked'");
    payAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer keep the activity reachable.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    payWechatView.setOnClickListener(null);
    payWechatView = null;
    payAlipayView.setOnClickListener(null);
    payAlipayView = null;
  }
}
