/*
 * Binds the single detail image in RocketEndDialog to its onClick(View), and unbind removes that
 * listener. The dialog must have its layout in place before binding.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RocketEndDialog_ViewBinding implements Unbinder {
  public RocketEndDialog target;

  public View viewImgDetail;

  @UiThread
  public RocketEndDialog_ViewBinding(RocketEndDialog target) {
    // The lookup runs against the window's decor view, so img_detail must exist in the dialog's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RocketEndDialog_ViewBinding(final RocketEndDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_detail, "method 'onClick'");
    viewImgDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RocketEndDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Detaching the listener removes the path by which the view could still reach the dialog after
    // dismissal.
    viewImgDetail.setOnClickListener(null);
    viewImgDetail = null;
  }
}
