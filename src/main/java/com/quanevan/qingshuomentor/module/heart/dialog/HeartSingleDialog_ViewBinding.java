/*
 * Hooks the dialog's single centre button to onClick(View) through a debounced listener. The view
 * is found from the dialog window's decor view when the short constructor is used. unbind removes
 * the listener, clears the references and throws if called again.
 */
package com.quanevan.qingshuomentor.module.heart.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartSingleDialog_ViewBinding implements Unbinder {
  public HeartSingleDialog target;
  public View btnCenter;

  @UiThread
  public HeartSingleDialog_ViewBinding(HeartSingleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartSingleDialog_ViewBinding(final HeartSingleDialog target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.btn_center, "method 'onClick'");
    btnCenter = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // step after the first one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its reference to the dialog, so after unbind the button no
    // longer keeps the dialog reachable.
    btnCenter.setOnClickListener(null);
    btnCenter = null;
  }
}
