/*
 * Sends taps on tv_submit, tv_del and tv_cancel of a JournalItemMoreDialog to its onClick(View).
 * None of these views is stored on the dialog; they are kept here only so unbind can detach their
 * listeners.
 */
package com.quanevan.qingshuomentor.module.mine.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class JournalItemMoreDialog_ViewBinding implements Unbinder {
  public JournalItemMoreDialog target;

  public View submitView;
  public View deleteView;
  public View cancelView;

  @UiThread
  public JournalItemMoreDialog_ViewBinding(JournalItemMoreDialog target) {
    // Uses the window's decor view as the root, so the dialog's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalItemMoreDialog_ViewBinding(final JournalItemMoreDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method \'onClick\'");
    submitView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled. p0 is
    // the tapped view, which onClick can distinguish by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method \'onClick\'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method \'onClick\'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second call throws. Nothing on the dialog is reset, because no
    // field on it was bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
