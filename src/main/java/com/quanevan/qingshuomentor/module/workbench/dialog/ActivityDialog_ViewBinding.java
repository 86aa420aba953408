/*
 * Wires ActivityDialog to its layout through ButterKnife. The constructors look up the detail and
 * dismiss images and send both images' clicks to the dialog's single onClick(View). The views are
 * kept in fields only so that unbind can detach their listeners later. Binding must happen after
 * the content view is set, and unbind may run only once.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ActivityDialog_ViewBinding implements Unbinder {
  public ActivityDialog target;

  public View viewImgDetail;

  public View viewImgDismiss;

  @UiThread
  public ActivityDialog_ViewBinding(ActivityDialog target) {
    // The window's decor view is the root for every lookup, so this constructor only succeeds once
    // the dialog's layout is attached to its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDialog_ViewBinding(final ActivityDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the handler in that error message.
    view = Utils.findRequiredView(source, R.id.img_detail, "method 'onClick'");
    viewImgDetail = view;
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
  }

  @Override
  public void unbind() {
    ActivityDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    viewImgDetail.setOnClickListener(null);
    viewImgDetail = null;
    viewImgDismiss.setOnClickListener(null);
    viewImgDismiss = null;
  }
}
