/*
 * Connects OrderRemarkActivity's save and back buttons to its onClicked handler through debounced
 * listeners. Both views are held here because the activity gets no field for them, and unbind
 * detaches them.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OrderRemarkActivity_ViewBinding implements Unbinder {
  public OrderRemarkActivity target;

  public View btnSaveView;

  public View btnBackView;

  @UiThread
  public OrderRemarkActivity_ViewBinding(OrderRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRemarkActivity_ViewBinding(final OrderRemarkActivity target, View source) {
    this.target = target;

    View view;
    // A missing btn_save or btn_back id makes construction throw IllegalStateException naming
    // onClicked.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons share onClicked and pass the tapped view, which is how the handler can tell
        // save from back.
        target.onClicked(v );
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v );
      }
    });
  }

  @Override
  public void unbind() {
    OrderRemarkActivity target = this.target;
    // A repeated unbind throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
