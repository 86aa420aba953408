package com.quanevan.qingshuomentor.module.course.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.course.view.MyJzvdStd;

import d.b.w0;

import f.c.g_2;

/**
 * Binds only the video player view. a() nulls target first, so calling it twice throws
 * IllegalStateException.
 */
public final class CourseVideoFragment_ViewBinding implements Unbinder {
  public CourseVideoFragment target;

  @w0
  public CourseVideoFragment_ViewBinding(CourseVideoFragment target, View source) {
    this.target = target;
    target.jZVideo = g_2.c(source, R.id.JzVideo, "field 'jZVideo'", MyJzvdStd.class);
  }

  @Override
  public void a() {
    CourseVideoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.jZVideo = null;
  }
}
