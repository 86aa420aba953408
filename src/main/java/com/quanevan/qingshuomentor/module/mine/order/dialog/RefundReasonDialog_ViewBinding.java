package com.quanevan.qingshuomentor.module.mine.order.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;

import d.b.w0;

import f.c.c_2;
import f.c.g_2;

public final class RefundReasonDialog_ViewBinding implements Unbinder {
  public RefundReasonDialog target;

  public View cancelView;

  public View confirmView;

  @w0
  public RefundReasonDialog_ViewBinding(RefundReasonDialog target) {
    // Looks views up under the dialog window's decor view, so the dialog's layout must be in place
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public RefundReasonDialog_ViewBinding(final RefundReasonDialog target, View source) {
    this.target = target;

    View view;
    target.content = g_2.c(source, R.id.et_content, "field 'content'", TUIEditText.class);
    view = g_2.a(source, R.id.btn_cancel, "method 'onClicked'");
    cancelView = view;
    // The listener calls the final target parameter, not this.target, so it keeps the dialog
    // reachable until unbind clears the listener.
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onClicked(p0);
      }
    });
    // Cancel and confirm both call onClicked, which has to tell them apart by the id of p0.
    view = g_2.a(source, R.id.btn_confirm, "method 'onClicked'");
    confirmView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundReasonDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
