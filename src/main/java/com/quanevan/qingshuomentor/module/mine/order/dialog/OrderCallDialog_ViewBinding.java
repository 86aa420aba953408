/*
 * Attaches click handling for an OrderCallDialog: three views found by id in the root each get a
 * debouncing listener that calls the dialog's single onClick with the tapped view. No view is
 * stored on the dialog itself. This class keeps its own references only so unbind can remove the
 * listeners later, and a second unbind throws.
 */
package com.quanevan.qingshuomentor.module.mine.order.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OrderCallDialog_ViewBinding implements Unbinder {
  public OrderCallDialog target;

  public View callPhoneView;

  public View callRadioView;

  public View closeView;

  @UiThread
  public OrderCallDialog_ViewBinding(OrderCallDialog target) {
    // The one-argument form searches the dialog window's decor view, so all three ids must exist
    // there or binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCallDialog_ViewBinding(final OrderCallDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onClick'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_radio, "method 'onClick'");
    callRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCallDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold a path
    // back to the dialog through this binding.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    callRadioView.setOnClickListener(null);
    callRadioView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
