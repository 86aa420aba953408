/*
 * Binds the dialog's cancel row with a debounced listener whose handler takes no argument, and
 * unbind releases that listener again. The short constructor finds the row from the dialog
 * window's decor view.
 */
package com.quanevan.qingshuomentor.module.heart.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the dialog's cancel row to its no-argument onClick().
 */
public final class HeartPourSearchInfoDialog_ViewBinding implements Unbinder {
  public HeartPourSearchInfoDialog target;
  public View rlCancel;

  @UiThread
  public HeartPourSearchInfoDialog_ViewBinding(HeartPourSearchInfoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartPourSearchInfoDialog_ViewBinding(final HeartPourSearchInfoDialog target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.rl_cancel, "method 'onClick'");
    rlCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the target's onClick takes no parameters; the
        // row is the only view bound here.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlCancel.setOnClickListener(null);
    rlCancel = null;
  }
}
