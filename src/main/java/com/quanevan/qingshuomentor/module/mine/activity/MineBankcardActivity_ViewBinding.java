/*
 * Wires three views of MineBankcardActivity (the unbind button, the bind-function button and the
 * bind image) to its onViewClicked through debounced listeners. No view is stored in the activity.
 * The views are kept here only so unbind can remove the listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class MineBankcardActivity_ViewBinding implements Unbinder {
  public MineBankcardActivity target;

  public View viewUnbind;

  public View viewBindFunction;

  public View viewImgBind;

  @UiThread
  public MineBankcardActivity_ViewBinding(MineBankcardActivity target) {
    // Looks the views up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBankcardActivity_ViewBinding(final MineBankcardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_unbind, "method 'onViewClicked'");
    viewUnbind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the clicked view on, so onViewClicked can tell them apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_function, "method 'onViewClicked'");
    viewBindFunction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bind, "method 'onViewClicked'");
    viewImgBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity has no bound fields to clear, so the field is checked and nulled directly
    // without a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewUnbind.setOnClickListener(null);
    viewUnbind = null;
    viewBindFunction.setOnClickListener(null);
    viewBindFunction = null;
    viewImgBind.setOnClickListener(null);
    viewImgBind = null;
  }
}
