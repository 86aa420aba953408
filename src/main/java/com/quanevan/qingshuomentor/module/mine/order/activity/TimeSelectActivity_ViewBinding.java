/*
 * Fills TimeSelectActivity's calendar field and sends back and confirm clicks to its onClick,
 * reversing both on unbind. The back and confirm views have no activity fields, so this binding
 * keeps them itself to remove their listeners later. unbind may run only once, and a second call
 * throws.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.calendar.DayPickerView;

public class TimeSelectActivity_ViewBinding implements Unbinder {
  public TimeSelectActivity target;

  public View imgBackView;

  public View confirmView;

  @UiThread
  public TimeSelectActivity_ViewBinding(TimeSelectActivity target) {
    // Searches the whole window, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelectActivity_ViewBinding(final TimeSelectActivity target, View source) {
    this.target = target;

    View view;
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.daypickeview, "field 'timePicker'", DayPickerView.class);
    // The description mentions only the method, because this view is bound to a handler and not to
    // a field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSelectActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timePicker = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
