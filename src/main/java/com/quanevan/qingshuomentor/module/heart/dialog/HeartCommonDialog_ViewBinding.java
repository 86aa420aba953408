/*
 * Connects the dialog's left button, right button and cancel image to its onClick(View) through
 * debounced click listeners, and unbind detaches them again. The one-argument constructor searches
 * from the dialog window's decor view.
 */
package com.quanevan.qingshuomentor.module.heart.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartCommonDialog_ViewBinding implements Unbinder {
  public HeartCommonDialog target;
  public View btnLeft;
  public View btnRight;
  public View imgCancel;

  @UiThread
  public HeartCommonDialog_ViewBinding(HeartCommonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartCommonDialog_ViewBinding(final HeartCommonDialog target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws an exception naming onClick when the layout lacks this id, so a
    // binding is never built with a view missing.
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    btnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views call the same onClick, so the view passed in is the only thing that
        // tells them apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    btnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel, "method 'onClick'");
    imgCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target also marks whether the binding is live: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnLeft.setOnClickListener(null);
    btnLeft = null;
    btnRight.setOnClickListener(null);
    btnRight = null;
    imgCancel.setOnClickListener(null);
    imgCancel = null;
  }
}
