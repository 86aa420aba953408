/*
 * Binds CourseWebViewActivity's toolbar and h5Layout fields to the views with the same ids and
 * clears them on unbind; no click handlers are attached. The one-argument constructor searches the
 * window's decor view, so the content view must be set first. Each lookup throws if its id is
 * missing or the view has the wrong class.
 */
package com.quanevan.qingshuomentor.module.course.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.TitleToolBarWhite;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class CourseWebViewActivity_ViewBinding implements Unbinder {
  public CourseWebViewActivity target;

  @UiThread
  public CourseWebViewActivity_ViewBinding(CourseWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseWebViewActivity_ViewBinding(CourseWebViewActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBarWhite.class);
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseWebViewActivity target = this.target;
    // Nulling target here makes any later unbind fail at this check rather than clear the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.h5Layout = null;
  }
}
