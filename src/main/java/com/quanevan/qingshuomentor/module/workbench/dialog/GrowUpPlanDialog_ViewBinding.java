/*
 * Binds GrowUpPlanDialog's detail and dismiss images so that each click calls the dialog's
 * onClicked(View). The view fields exist only so that unbind can remove those listeners. unbind is
 * meant to run a single time.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GrowUpPlanDialog_ViewBinding implements Unbinder {
  public GrowUpPlanDialog target;

  public View viewImgDetail;

  public View viewImgDismiss;

  @UiThread
  public GrowUpPlanDialog_ViewBinding(GrowUpPlanDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowUpPlanDialog_ViewBinding(final GrowUpPlanDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_detail, "method 'onClicked'");
    viewImgDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClicked'");
    viewImgDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GrowUpPlanDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is nulled before the views are released, so a second unbind fails at the check
    // above and never dereferences the view fields, which are already null.
    this.target = null;

    viewImgDetail.setOnClickListener(null);
    viewImgDetail = null;
    viewImgDismiss.setOnClickListener(null);
    viewImgDismiss = null;
  }
}
