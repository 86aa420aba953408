/*
 * Binds RecentContactsFragment's list and refresh layout to the inflated view. The constructor
 * looks up and casts both required views; unbind nulls them and the target, and throws if called
 * twice.
 */
package com.quanevan.qingshuomentor.module.chat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecentContactsFragment_ViewBinding implements Unbinder {
  public RecentContactsFragment target;

  @UiThread
  public RecentContactsFragment_ViewBinding(RecentContactsFragment target, View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentContactsFragment target = this.target;
    // Throws on a second call because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
