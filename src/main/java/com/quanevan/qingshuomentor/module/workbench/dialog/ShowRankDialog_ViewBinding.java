/*
 * Binds ShowRankDialog's ll_dismiss container to the dialog's no-argument onClick(), and unbind
 * removes that listener. The dialog needs its layout in place before the binding is built.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ShowRankDialog_ViewBinding implements Unbinder {
  public ShowRankDialog target;

  public View viewLlDismiss;

  @UiThread
  public ShowRankDialog_ViewBinding(ShowRankDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowRankDialog_ViewBinding(final ShowRankDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_dismiss, "method 'onClick'");
    viewLlDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler receives no view, which fits the fact that only one view is bound.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShowRankDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the listener means the container stops holding a reference to the dialog after
    // unbind.
    viewLlDismiss.setOnClickListener(null);
    viewLlDismiss = null;
  }
}
