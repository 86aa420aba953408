/*
 * Attaches click listeners to the finish and tv_confirm views, both calling
 * EditStudyRecordActivity.onClicked with the tapped view, and keeps the two views so unbind can
 * remove the listeners. No activity fields are set, so unbind only has to clear the listeners and
 * its own references.
 */
package com.quanevan.qingshuomentor.module.course.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class EditStudyRecordActivity_ViewBinding implements Unbinder {
  public EditStudyRecordActivity target;

  public View finishView;

  public View confirmView;

  @UiThread
  public EditStudyRecordActivity_ViewBinding(EditStudyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditStudyRecordActivity_ViewBinding(final EditStudyRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the finish id is absent from the layout, and the message names
    // the onClicked method it was meant for.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClicked'");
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
    // target is checked and nulled directly with no local copy, since there are no activity fields
    // to clear afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    finishView.setOnClickListener(null);
    finishView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
