/*
 * Routes clicks on the tv_confirm view to CommonSingleBtnDialog.onClick through a debouncing
 * listener, and removes that listener in unbind. No fields are bound, so unbind only clears target
 * and the listener. The lookup is required and throws if the decor view has no tv_confirm.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class CommonSingleBtnDialog_ViewBinding implements Unbinder {
  public CommonSingleBtnDialog target;

  /**
   * Kept only so that unbind can remove its listener.
   */
  public View confirmView;

  @UiThread
  public CommonSingleBtnDialog_ViewBinding(CommonSingleBtnDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonSingleBtnDialog_ViewBinding(final CommonSingleBtnDialog target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
