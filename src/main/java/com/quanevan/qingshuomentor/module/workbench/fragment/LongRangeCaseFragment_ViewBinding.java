/*
 * Connects the swipe layout, the list and the title view of LongRangeCaseFragment's layout to its
 * public fields, and clears them again in unbind. Utils.findRequiredViewAsType looks each view up
 * by id in source, checks its type, and uses the quoted field name in its error text.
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

import butterknife.internal.Utils;

public class LongRangeCaseFragment_ViewBinding implements Unbinder {
  public LongRangeCaseFragment target;

  /**
   * Runs on the UI thread; the fragment is kept in target so unbind clears the same instance it
   * filled.
   */
  @UiThread
  public LongRangeCaseFragment_ViewBinding(LongRangeCaseFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TUITextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongRangeCaseFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
    target.title = null;
  }
}
