/*
 * Binds RocketTimeCheckDialog's three choice views, tv_1, tv_2 and tv_3, to the dialog's
 * onClick(View), which turns each choice into a day count. The view fields are kept only so that
 * unbind can detach the listeners. Unlike the other bindings in this package, this class is open
 * to subclassing.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RocketTimeCheckDialog_ViewBinding implements Unbinder {
  public RocketTimeCheckDialog target;

  public View viewTv1;

  public View viewTv2;

  public View viewTv3;

  @UiThread
  public RocketTimeCheckDialog_ViewBinding(RocketTimeCheckDialog target) {
    // Uses the decor view as the lookup root, which requires the dialog's layout to be attached
    // before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RocketTimeCheckDialog_ViewBinding(final RocketTimeCheckDialog target, View source) {
    this.target = target;

    View view;
    // Every view registered here must match one case of the dialog's switch, otherwise a tap on it
    // does nothing.
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onClick'");
    viewTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'onClick'");
    viewTv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'onClick'");
    viewTv3 = view;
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
    RocketTimeCheckDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The check above relies on this being cleared first, so a second unbind throws instead of
    // reaching the already-null view fields.
    this.target = null;

    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
    viewTv3.setOnClickListener(null);
    viewTv3 = null;
  }
}
