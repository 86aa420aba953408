/*
 * Connects SwitchConfirmDialog's two choice views, tv_1 and tv_2, to one onClick(View) handler
 * using ButterKnife. unbind removes both listeners and releases the views. A second call to unbind
 * throws.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SwitchConfirmDialog_ViewBinding implements Unbinder {
  public SwitchConfirmDialog target;

  public View viewTv1;

  public View viewTv2;

  @UiThread
  public SwitchConfirmDialog_ViewBinding(SwitchConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchConfirmDialog_ViewBinding(final SwitchConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Both choices share a single handler, so the dialog can only decide between them by the id of
    // the clicked view.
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
  }

  @Override
  public void unbind() {
    SwitchConfirmDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the target first is what makes a repeated unbind fail at the null check.
    this.target = null;

    viewTv1.setOnClickListener(null);
    viewTv1 = null;
    viewTv2.setOnClickListener(null);
    viewTv2 = null;
  }
}
