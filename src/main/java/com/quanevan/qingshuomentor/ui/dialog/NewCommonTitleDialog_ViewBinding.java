/*
 * Routes clicks on tv_cancel and tv_confirm to NewCommonTitleDialog.onClick, which tells the two
 * apart by the view passed in. Each click goes through a debouncing listener. unbind removes both
 * listeners and clears target, and a second unbind throws. Both views are required, so a missing
 * id fails when the binding is constructed.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class NewCommonTitleDialog_ViewBinding implements Unbinder {
  public NewCommonTitleDialog target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  public View cancelView;

  public View confirmView;

  @UiThread
  public NewCommonTitleDialog_ViewBinding(NewCommonTitleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCommonTitleDialog_ViewBinding(final NewCommonTitleDialog target, View source) {
    this.target = target;

    View view;
    // The source defaults to the dialog's decor view when the one-argument constructor is used.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Clearing the listeners releases the dialog captured by the anonymous classes.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
