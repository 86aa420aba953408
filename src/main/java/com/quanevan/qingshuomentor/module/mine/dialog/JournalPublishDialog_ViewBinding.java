/*
 * Sends taps on btn_right and btn_left of a JournalPublishDialog to its onClick(View), passing the
 * tapped view. Both views are kept here only so unbind can remove their listeners.
 */
package com.quanevan.qingshuomentor.module.mine.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class JournalPublishDialog_ViewBinding implements Unbinder {
  public JournalPublishDialog target;

  public View rightView;
  public View leftView;

  @UiThread
  public JournalPublishDialog_ViewBinding(JournalPublishDialog target) {
    // Looks the buttons up in the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalPublishDialog_ViewBinding(final JournalPublishDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain both buttons.
    view = Utils.findRequiredView(source, R.id.btn_right, "method \'onClick\'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method \'onClick\'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
