/*
 * Routes debounced taps on OrderSearchActivity's cancel button to its no-argument onClick and
 * detaches the listener in unbind, which may run only once.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OrderSearchActivity_ViewBinding implements Unbinder {
  public OrderSearchActivity target;

  public View btnCancelView;

  /**
   * The decor view is searched, so the layout must be set before this constructor runs.
   */
  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener releases the anonymous class's captured reference to the activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
