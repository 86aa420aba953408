/*
 * Binds TimeSelectDialog's four range options and its cancel view to the dialog's onClick(View)
 * using ButterKnife. Each of the five lookups is required, so the layout must contain all five ids
 * or construction throws at the first one missing. Listeners are debounced and shared through one
 * handler. unbind detaches them all in the order they were bound.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TimeSelectDialog_ViewBinding implements Unbinder {
  public TimeSelectDialog target;

  public View viewTvAll;

  public View viewTvOneWeek;

  public View viewTvOneMonth;

  public View viewTvThreeMonth;

  public View viewTvCancel;

  @UiThread
  public TimeSelectDialog_ViewBinding(TimeSelectDialog target) {
    // The decor view is the search root, so the dialog's content must already be inflated before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelectDialog_ViewBinding(final TimeSelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView reports a missing id by throwing, and the description string names onClick
    // in that error so the failing binding can be traced.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_week, "method 'onClick'");
    viewTvOneWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_month, "method 'onClick'");
    viewTvOneMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_month, "method 'onClick'");
    viewTvThreeMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel goes to the same handler as the four range options, so onClick has to tell cancel
    // apart from them by view id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimeSelectDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // With this cleared, a repeated call stops at the null check and never reaches the five view
    // fields, which are nulled below.
    this.target = null;

    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvOneWeek.setOnClickListener(null);
    viewTvOneWeek = null;
    viewTvOneMonth.setOnClickListener(null);
    viewTvOneMonth = null;
    viewTvThreeMonth.setOnClickListener(null);
    viewTvThreeMonth = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
