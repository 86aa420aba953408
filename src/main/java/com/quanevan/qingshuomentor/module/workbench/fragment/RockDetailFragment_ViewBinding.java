/*
 * Sends clicks from four views, ll_time_check, tv_1, tv_2 and tv_3, to a single
 * RockDetailFragment.onClick(View) method. That method receives the clicked view, so it can tell
 * the four apart. No fragment fields are bound; each view is kept here only for unbind, which
 * removes all four listeners, drops the views, and throws if the bindings were already cleared.
 */
package com.quanevan.qingshuomentor.module.workbench.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RockDetailFragment_ViewBinding implements Unbinder {
  public RockDetailFragment target;

  public View llTimeCheckView;

  public View tv1View;

  public View tv2View;

  public View tv3View;

  @UiThread
  public RockDetailFragment_ViewBinding(final RockDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_time_check, "method 'onClick'");
    llTimeCheckView = view;
    // All four listeners call the same method; only the id of p0 tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onClick'");
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'onClick'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'onClick'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RockDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Listeners are removed in the order they were set, each before its view reference is dropped.
    llTimeCheckView.setOnClickListener(null);
    llTimeCheckView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
  }
}
