/*
 * Wires an EvaluateReplyDialog to its layout. The constructor finds the text field and two buttons
 * in the given root view, stores the field on the dialog, and hooks both buttons to the dialog's
 * onClicked. unbind reverses all of this; it may run only once, and a second call throws.
 */
package com.quanevan.qingshuomentor.module.mine.order.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class EvaluateReplyDialog_ViewBinding implements Unbinder {
  public EvaluateReplyDialog target;

  public View cancelView;

  public View confirmView;

  @UiThread
  public EvaluateReplyDialog_ViewBinding(EvaluateReplyDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set. ButterKnife's findRequired calls throw IllegalStateException when an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateReplyDialog_ViewBinding(final EvaluateReplyDialog target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'content'", TUIEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons reach the same onClicked, so the dialog must branch on the clicked view's
        // id to tell cancel from confirm.
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateReplyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
