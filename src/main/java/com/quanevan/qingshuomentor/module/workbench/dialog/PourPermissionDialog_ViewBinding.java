/*
 * Binds PourPermissionDialog's open and close text views to one onClicked(View) handler with
 * ButterKnife. unbind removes both listeners and releases the views. It throws if it is called a
 * second time.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PourPermissionDialog_ViewBinding implements Unbinder {
  public PourPermissionDialog target;

  public View viewTvOpen;

  public View viewTvClose;

  @UiThread
  public PourPermissionDialog_ViewBinding(PourPermissionDialog target) {
    // The decor view is used as the search root, so this constructor depends on the dialog already
    // having its content inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PourPermissionDialog_ViewBinding(final PourPermissionDialog target, View source) {
    this.target = target;

    View view;
    // Open and close share a handler, so the dialog decides which action to take from the id of
    // the view it is passed.
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'onClicked'");
    viewTvOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClicked'");
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PourPermissionDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    viewTvOpen.setOnClickListener(null);
    viewTvOpen = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
