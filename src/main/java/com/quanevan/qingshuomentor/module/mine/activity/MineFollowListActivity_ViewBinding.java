/*
 * Connects MineFollowListActivity's three view fields by id and attaches a debounced click handler
 * on the search button that calls onViewClicked. The button is kept in searchButton so unbind can
 * detach it. unbind then clears the fields and drops the target, and a second call throws.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineFollowListActivity_ViewBinding implements Unbinder {
  public MineFollowListActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  public View searchButton;

  @UiThread
  public MineFollowListActivity_ViewBinding(MineFollowListActivity target) {
    // The whole window's decor view is searched when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFollowListActivity_ViewBinding(final MineFollowListActivity target, View source) {
    this.target = target;

    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", PFMTextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);

    View view;

    // The text names the handler method in the error thrown when the button id is missing.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onViewClicked'");

    searchButton = view;
    // Clicks pass through DebouncingOnClickListener, which drops repeats that arrive in quick
    // succession, before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFollowListActivity target = this.target;
    // This guard makes unbind single-use, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.swipeLayout = null;
    target.recyclerContent = null;

    // Detaching the listener stops the anonymous handler from holding the activity after unbind.
    searchButton.setOnClickListener(null);

    searchButton = null;
  }
}
