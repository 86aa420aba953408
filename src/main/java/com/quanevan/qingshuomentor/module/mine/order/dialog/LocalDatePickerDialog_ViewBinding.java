/*
 * Connects a LocalDatePickerDialog to its layout by looking up the date picker, two text buttons
 * and a divider in a root view and storing them on the dialog's fields. The back and ensure views
 * are both stored and given debouncing listeners that forward to the dialog's onClicked, so the
 * dialog receives either click through one method. unbind clears the four fields and detaches both
 * listeners, and it can run only once.
 */
package com.quanevan.qingshuomentor.module.mine.order.dialog;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LocalDatePickerDialog_ViewBinding implements Unbinder {
  public LocalDatePickerDialog target;

  public View backView;

  public View ensureView;

  @UiThread
  public LocalDatePickerDialog_ViewBinding(LocalDatePickerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalDatePickerDialog_ViewBinding(final LocalDatePickerDialog target, View source) {
    this.target = target;

    View view;
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePickerView, "field 'datePicker'", DatePicker.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClicked'");
    // castView checks that the found view is a TextView and throws otherwise, so changing the
    // layout element's type breaks binding at construction.
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClicked'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Kept as a plain View, so no type check is made and any element with this id is accepted.
    target.splitLineV = Utils.findRequiredView(source, R.id.splitLineV, "field 'splitLineV'");
  }

  @Override
  public void unbind() {
    LocalDatePickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;
    target.back = null;
    target.ensure = null;
    target.splitLineV = null;

    backView.setOnClickListener(null);
    backView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
