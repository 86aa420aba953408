/*
 * Binds the swipe layout, the list and the thirty, ninety and hundred views to
 * PopularityListFragment's fields, and sends clicks on the three day-window views to its onClicked
 * method. Each clickable view is found by id, cast to TUITextView into the fragment field, stored
 * here, and given a DebouncingOnClickListener that forwards the clicked view. unbind nulls the
 * fragment fields, detaches the three listeners and drops the stored views. It throws if target
 * was already cleared by an earlier call.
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

public class PopularityListFragment_ViewBinding implements Unbinder {
  public PopularityListFragment target;

  /**
   * Stored, like ninetyView and hundredView, only so unbind can detach the listener from the same
   * view.
   */
  public View thirtyView;

  public View ninetyView;

  public View hundredView;

  /**
   * target is final so the anonymous listeners can call target.onClicked.
   */
  @UiThread
  public PopularityListFragment_ViewBinding(final PopularityListFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The view is found once and used twice: cast into the fragment field and used as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_day_thirty, "field 'thirty' and method 'onClicked'");
    target.thirty = Utils.castView(view, R.id.tv_day_thirty, "field 'thirty'", TUITextView.class);
    thirtyView = view;
    // doClick passes the clicked view on, and onClicked picks its case from that view's id.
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
    PopularityListFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
    target.thirty = null;
    target.ninety = null;
    target.hundred = null;

    // Listeners are detached before the view references are dropped, so the views stop holding a
    // listener that points at the fragment.
    thirtyView.setOnClickListener(null);
    thirtyView = null;
    ninetyView.setOnClickListener(null);
    ninetyView = null;
    hundredView.setOnClickListener(null);
    hundredView = null;
  }
}
