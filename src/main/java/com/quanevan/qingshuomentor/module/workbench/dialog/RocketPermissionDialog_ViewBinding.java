/*
 * Connects RocketPermissionDialog's confirm and cancel text views to the dialog's onClick(View).
 * Each click is debounced through ButterKnife's listener. unbind drops both listeners and throws
 * on a repeated call.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RocketPermissionDialog_ViewBinding implements Unbinder {
  public RocketPermissionDialog target;

  public View viewTvConfirm;

  public View viewTvCancel;

  @UiThread
  public RocketPermissionDialog_ViewBinding(RocketPermissionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RocketPermissionDialog_ViewBinding(final RocketPermissionDialog target, View source) {
    this.target = target;

    View view;
    // Confirm and cancel go to one handler, so the dialog tells them apart only by the id of the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    RocketPermissionDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    viewTvConfirm.setOnClickListener(null);
    // The fields are nulled after the listeners are cleared, because clearing them first would
    // leave nothing to call setOnClickListener on.
    viewTvConfirm = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
