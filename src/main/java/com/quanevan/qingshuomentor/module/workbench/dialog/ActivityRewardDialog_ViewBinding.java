/*
 * Binds ActivityRewardDialog's dismiss image and its container view to the dialog's onClick(View)
 * using ButterKnife. unbind later removes both listeners and drops every reference, so the views
 * stop pointing back at the dialog.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ActivityRewardDialog_ViewBinding implements Unbinder {
  public ActivityRewardDialog target;

  public View viewImgDismiss;

  public View viewContainer;

  @UiThread
  public ActivityRewardDialog_ViewBinding(ActivityRewardDialog target) {
    // The decor view is the lookup root here, so both ids must already be inflated into the
    // dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRewardDialog_ViewBinding(final ActivityRewardDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClick'");
    viewImgDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both views share one handler, and it receives the clicked view, so it can only tell a
    // container tap from a dismiss tap by the view's id.
    view = Utils.findRequiredView(source, R.id.view_container, "method 'onClick'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRewardDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    viewImgDismiss.setOnClickListener(null);
    viewImgDismiss = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
