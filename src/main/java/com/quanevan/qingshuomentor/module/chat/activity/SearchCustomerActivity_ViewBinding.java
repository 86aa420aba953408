/*
 * Binds SearchCustomerActivity's search field, refresh layout and result list into its fields from
 * the window's decor view, and clears them in unbind. No click listeners are set here; the
 * activity wires its own. A second unbind throws because target is cleared on the first.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.TabSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchCustomerActivity_ViewBinding implements Unbinder {
  public SearchCustomerActivity target;

  @UiThread
  public SearchCustomerActivity_ViewBinding(SearchCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCustomerActivity_ViewBinding(SearchCustomerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // without these views fails at bind time.
    target.tabSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'tabSearchView'", TabSearchView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabSearchView = null;
    target.swipeLayout = null;
    target.recyclerContent = null;
  }
}
