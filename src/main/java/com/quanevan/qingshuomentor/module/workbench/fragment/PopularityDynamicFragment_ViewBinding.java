/*
 * Binds the swipe layout, the list and three day-window views to PopularityDynamicFragment's
 * fields, and routes clicks on those three views to its onClicked method. Each clickable view is
 * found with Utils.findRequiredView, cast to TUITextView into the fragment field, kept in a
 * matching field here, and given a DebouncingOnClickListener. unbind reverses all of this: it
 * nulls the fragment fields, removes the three click listeners and drops the stored views. The
 * target field guards against a second unbind.
 */
package com.quanevan.qingshuomentor.module.workbench.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PopularityDynamicFragment_ViewBinding implements Unbinder {
  public PopularityDynamicFragment target;

  /**
   * This and the two view fields below are kept so unbind can remove each listener from the same
   * view it was set on.
   */
  public View allDayView;

  public View ninetyView;

  public View hundredView;

  /**
   * target is final so the anonymous listeners below can call target.onClicked with the clicked
   * view.
   */
  @UiThread
  public PopularityDynamicFragment_ViewBinding(final PopularityDynamicFragment target,
      View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Lookup and cast are separate steps because the same view is used both as the fragment field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_day_all, "field 'allDay' and method 'onClicked'");
    target.allDay = Utils.castView(view, R.id.tv_day_all, "field 'allDay'", TUITextView.class);
    allDayView = view;
    // doClick forwards the clicked view to onClicked, which chooses its case from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_ninety, "field 'ninety' and method 'onClicked'");
    target.ninety = Utils.castView(view, R.id.tv_day_ninety, "field 'ninety'", TUITextView.class);
    ninetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_hundred, "field 'hundred' and method 'onClicked'");
    target.hundred = Utils.castView(view, R.id.tv_day_hundred, "field 'hundred'", TUITextView.class);
    hundredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularityDynamicFragment target = this.target;
    // Throws on a second unbind, since the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
    target.allDay = null;
    target.ninety = null;
    target.hundred = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // the listener that refers to the fragment.
    allDayView.setOnClickListener(null);
    allDayView = null;
    ninetyView.setOnClickListener(null);
    ninetyView = null;
    hundredView.setOnClickListener(null);
    hundredView = null;
  }
}
