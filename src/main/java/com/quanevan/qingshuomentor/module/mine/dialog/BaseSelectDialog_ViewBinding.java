/*
 * Connects a BaseSelectDialog to its views: it stores the wheel in loopView and sends taps on
 * cancel and confirm to onViewClicked. unbind reverses this and works only once.
 */
package com.quanevan.qingshuomentor.module.mine.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.weigan.loopview.LoopView;

public class BaseSelectDialog_ViewBinding implements Unbinder {
  public BaseSelectDialog target;

  public View cancelView;
  public View confirmView;

  @UiThread
  public BaseSelectDialog_ViewBinding(BaseSelectDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSelectDialog_ViewBinding(final BaseSelectDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if loop_view is missing or is not a LoopView.
    target.loopView = Utils.findRequiredViewAsType(source, R.id.loop_view, "field \'loopView\'", LoopView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method \'onViewClicked\'");
    cancelView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method \'onViewClicked\'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BaseSelectDialog target = this.target;
    // The first call clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loopView = null;

    // The listener is removed before the stored view is dropped, so the button no longer calls
    // back into the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
