package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import d.b.w0;

import f.c.c_2;
import f.c.g_2;

public final class OrderSearchActivity_ViewBinding implements Unbinder {
  public OrderSearchActivity target;

  public View btnCancelView;

  @w0
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // The cancel button gets no activity field, and onClick() receives no view argument.
    view = g_2.a(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops its captured reference to the activity. btnCancelView is the
    // only handle kept for this.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
