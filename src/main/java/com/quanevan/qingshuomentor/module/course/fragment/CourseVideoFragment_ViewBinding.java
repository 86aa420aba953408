/*
 * Looks up the view with id JzVideo in the source view, casts it to MyJzvdStd and stores it in the
 * fragment's jZVideo field; unbind() sets that field back to null.
 */
package com.quanevan.qingshuomentor.module.course.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.course.view.MyJzvdStd;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds only the video player view. unbind() nulls target first, so calling it twice throws
 * IllegalStateException.
 */
public final class CourseVideoFragment_ViewBinding implements Unbinder {
  public CourseVideoFragment target;

  @UiThread
  public CourseVideoFragment_ViewBinding(CourseVideoFragment target, View source) {
    this.target = target;
    // Butter Knife throws here at bind time if the id is missing from the layout or the view is
    // not a MyJzvdStd.
    target.jZVideo = Utils.findRequiredViewAsType(source, R.id.JzVideo, "field 'jZVideo'", MyJzvdStd.class);
  }

  @Override
  public void unbind() {
    CourseVideoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.jZVideo = null;
  }
}
