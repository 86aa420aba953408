/*
 * Connects the fragment's help text view to its no-argument onClicked handler through a debounced
 * listener, and removes that listener on unbind.
 */
package com.quanevan.qingshuomentor.module.discover.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiscoverCourseFragment_ViewBinding implements Unbinder {
  public DiscoverCourseFragment target;

  public View tvHelp;

  @UiThread
  public DiscoverCourseFragment_ViewBinding(final DiscoverCourseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClicked'");
    tvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvHelp.setOnClickListener(null);
    tvHelp = null;
  }
}
