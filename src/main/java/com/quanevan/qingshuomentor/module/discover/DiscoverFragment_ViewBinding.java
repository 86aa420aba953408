/*
 * Wires DiscoverFragment's tv_help view to its onClick method and undoes this on unbind. Only the
 * two-argument constructor exists, so the caller passes the root view to search. Clicks go through
 * ButterKnife's debouncing listener, which ignores repeats until it re-enables.
 */
package com.quanevan.qingshuomentor.module.discover;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiscoverFragment_ViewBinding implements Unbinder {
  public DiscoverFragment target;

  /**
   * Kept so unbind can remove the listener, which holds the fragment through the captured target.
   */
  public View helpView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    helpView.setOnClickListener(null);
    helpView = null;
  }
}
