/*
 * Butter Knife view binding for ReportActivity that binds no fields and only sends clicks on the
 * submit view to the activity's onClick. unbind detaches that listener and may run only once.
 */
package com.quanevan.qingshuomentor.ui.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  /**
   * Held so unbind can remove the click listener that the constructor attached.
   */
  public View submitView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout has no tv_submit view.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target marks the binding as used, so a later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
