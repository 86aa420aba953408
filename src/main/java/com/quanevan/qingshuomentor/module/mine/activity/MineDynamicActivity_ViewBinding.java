/*
 * Fills MineDynamicActivity's tab layout and pager fields from a root view, with no click
 * handling. unbind nulls both fields and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tablayout.SmartTabLayout;

public class MineDynamicActivity_ViewBinding implements Unbinder {
  public MineDynamicActivity target;

  @UiThread
  public MineDynamicActivity_ViewBinding(MineDynamicActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDynamicActivity_ViewBinding(MineDynamicActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the activity's fields are cleared, so a repeated unbind fails the
    // null check.
    MineDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
