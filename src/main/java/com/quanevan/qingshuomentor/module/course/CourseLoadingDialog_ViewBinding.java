/*
 * Binds CourseLoadingDialog's image field to the view with id image and clears the field on
 * unbind. The one-argument constructor searches the dialog window's decor view, so the dialog's
 * content must already be set or the required lookup throws.
 */
package com.quanevan.qingshuomentor.module.course;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class CourseLoadingDialog_ViewBinding implements Unbinder {
  public CourseLoadingDialog target;

  @UiThread
  public CourseLoadingDialog_ViewBinding(CourseLoadingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseLoadingDialog_ViewBinding(CourseLoadingDialog target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLoadingDialog target = this.target;
    // Because target is nulled on the first unbind, a second call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
