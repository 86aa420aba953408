/*
 * Wires RocketActivityDialog's detail image, dismiss image and details container to the dialog's
 * onClick(View). Each click listener is debounced. unbind detaches all three listeners and nulls
 * the fields. It throws if it is run again after the first call.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RocketActivityDialog_ViewBinding implements Unbinder {
  public RocketActivityDialog target;

  public View viewImgDetail;

  public View viewImgDismiss;

  public View viewLlDetails;

  @UiThread
  public RocketActivityDialog_ViewBinding(RocketActivityDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RocketActivityDialog_ViewBinding(final RocketActivityDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_detail, "method 'onClick'");
    viewImgDetail = view;
    // ButterKnife's debouncer drops any click that arrives before the previous one's re-enable has
    // been posted. That guard is shared by all such listeners, so a very fast tap on two of these
    // views runs only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClick'");
    viewImgDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is a third view routed to the same handler, so onClick has to distinguish ll_details
    // from img_detail by view id.
    view = Utils.findRequiredView(source, R.id.ll_details, "method 'onClick'");
    viewLlDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RocketActivityDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    viewImgDetail.setOnClickListener(null);
    viewImgDetail = null;
    viewImgDismiss.setOnClickListener(null);
    viewImgDismiss = null;
    viewLlDetails.setOnClickListener(null);
    viewLlDetails = null;
  }
}
