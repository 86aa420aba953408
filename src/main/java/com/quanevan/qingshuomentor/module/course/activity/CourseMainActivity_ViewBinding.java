/*
 * Hooks the activity's tv_help view to its onClicked method and keeps the view, so that unbind can
 * detach the listener and drop both references. A second unbind throws because target is already
 * null.
 */
package com.quanevan.qingshuomentor.module.course.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CourseMainActivity_ViewBinding implements Unbinder {
  public CourseMainActivity target;

  public View helpView;

  @UiThread
  public CourseMainActivity_ViewBinding(CourseMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseMainActivity_ViewBinding(CourseMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClicked'");
    helpView = view;
    // The debouncing wrapper filters rapid repeat taps, so a quick double tap does not run
    // onClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    helpView.setOnClickListener(null);
    helpView = null;
  }
}
