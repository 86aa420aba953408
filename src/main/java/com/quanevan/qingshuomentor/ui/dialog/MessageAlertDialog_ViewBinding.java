/*
 * Connects two views, view_cancel and view_confirm, to MessageAlertDialog.onClick through
 * debouncing click listeners, and removes those listeners in unbind. No fields are bound, so both
 * ids share the single onClick handler, which gets the clicked view. Both lookups are required and
 * throw if the dialog's decor view lacks either id.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class MessageAlertDialog_ViewBinding implements Unbinder {
  public MessageAlertDialog target;

  /**
   * Kept only so that unbind can clear this view's listener.
   */
  public View cancelView;

  public View confirmView;

  @UiThread
  public MessageAlertDialog_ViewBinding(MessageAlertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAlertDialog_ViewBinding(final MessageAlertDialog target, View source) {
    this.target = target;

    View view;
    // Cancel is looked up before confirm. A missing id throws before any later listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.view_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_confirm, "method 'onClick'");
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
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
