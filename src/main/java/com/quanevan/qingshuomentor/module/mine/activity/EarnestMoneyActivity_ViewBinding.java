/*
 * Hooks six required views in EarnestMoneyActivity's layout to that activity's onClick(View), each
 * wrapped in a DebouncingOnClickListener. Each view is also kept in a field so unbind can remove
 * the listeners. The activity gets no view fields; only the click wiring is bound here.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class EarnestMoneyActivity_ViewBinding implements Unbinder {
  public EarnestMoneyActivity target;

  /**
   * Held only so unbind can clear listeners; the activity never sees these references.
   */
  public View imgDetail;

  public View btnConfirm;

  public View btnPayWechat;

  public View btnPayAlipay;

  public View tvProtocolCheck;

  public View tvProtocol;

  @UiThread
  public EarnestMoneyActivity_ViewBinding(EarnestMoneyActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnestMoneyActivity_ViewBinding(final EarnestMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the string names the target method in that error.
    view = Utils.findRequiredView(source, R.id.img_detail, "method 'onClick'");
    imgDetail = view;
    // ButterKnife's debouncing listener drops a second click that lands before its posted
    // re-enable runs, so quick double taps produce one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the six buttons calls the same onClick with the clicked view, so the activity
        // must tell them apart by that view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_wechat, "method 'onClick'");
    btnPayWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_alipay, "method 'onClick'");
    btnPayAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol_check, "method 'onClick'");
    tvProtocolCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    tvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; target is cleared first so it is not used afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous classes that hold the activity reference.
    imgDetail.setOnClickListener(null);
    imgDetail = null;
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
    btnPayWechat.setOnClickListener(null);
    btnPayWechat = null;
    btnPayAlipay.setOnClickListener(null);
    btnPayAlipay = null;
    tvProtocolCheck.setOnClickListener(null);
    tvProtocolCheck = null;
    tvProtocol.setOnClickListener(null);
    tvProtocol = null;
  }
}
