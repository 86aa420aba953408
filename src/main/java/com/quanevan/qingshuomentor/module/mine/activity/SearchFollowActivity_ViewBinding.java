/*
 * Looks up the search box, the refresh layout and the list of SearchFollowActivity by id, assigns
 * them to its fields, and nulls those fields on unbind.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.TabSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchFollowActivity_ViewBinding implements Unbinder {
  public SearchFollowActivity target;

  @UiThread
  public SearchFollowActivity_ViewBinding(SearchFollowActivity target) {
    // Binding from the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFollowActivity_ViewBinding(SearchFollowActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is absent or of another type, so the layout and the
    // field types must stay in step.
    target.tabSearchView = Utils.findRequiredViewAsType(source, R.id.tab_search_view, "field 'tabSearchView'", TabSearchView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first makes a second unbind throw, rather than clearing the fields
    // again.
    this.target = null;

    target.tabSearchView = null;
    target.swipeLayout = null;
    target.recyclerContent = null;
  }
}
