/*
 * Routes taps on the close view of a course list dialog to the dialog's no-argument onClick. It
 * keeps that view so unbind can remove the listener, and it sets no view fields on the dialog.
 */
package com.quanevan.qingshuomentor.module.course.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CourseListDialog_ViewBinding implements Unbinder {
  public CourseListDialog target;

  public View closeView;

  @UiThread
  public CourseListDialog_ViewBinding(CourseListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListDialog_ViewBinding(final CourseListDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not passed on, because the dialog's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CourseListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
