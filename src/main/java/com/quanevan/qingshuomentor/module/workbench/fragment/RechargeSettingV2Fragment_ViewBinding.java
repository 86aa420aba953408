/*
 * Connects a click on tv_confirm to RechargeSettingV2Fragment.onClick without binding any fragment
 * field. unbind clears target, removes the listener and drops the view, and throws if called a
 * second time.
 */
package com.quanevan.qingshuomentor.module.workbench.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RechargeSettingV2Fragment_ViewBinding implements Unbinder {
  public RechargeSettingV2Fragment target;

  public View confirmView;

  @UiThread
  public RechargeSettingV2Fragment_ViewBinding(final RechargeSettingV2Fragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    // The clicked view is not passed on, because onClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    RechargeSettingV2Fragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
