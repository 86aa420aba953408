/*
 * For one activity, the constructor finds five required views in the given root, which is the
 * window's decor view by default. It gives each view a debouncing listener that passes the clicked
 * view to target.onClick, which tells them apart by id. unbind reverses this and may run only
 * once.
 */
package com.quanevan.qingshuomentor.module.workbench.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

/**
 * Sends the back, help, rocket-detail, customer-quote and rocket views to onClick.
 */
public final class UserRecommendRankListActivity_ViewBinding implements Unbinder {
  public UserRecommendRankListActivity target;

  public View[] views;

  @UiThread
  public UserRecommendRankListActivity_ViewBinding(UserRecommendRankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRecommendRankListActivity_ViewBinding(final UserRecommendRankListActivity target, View source) {
    this.target = target;
    // findRequiredView fails at bind time if any id is absent from the root, and its message names
    // onClick.
    views = new View[]{
        Utils.findRequiredView(source, R.id.img_back, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.img_help, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.img_detail, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.ll_reward_time, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.rocket_layout, "method 'onClick'")};
    for (View view : views) {
      // DebouncingOnClickListener drops a click that comes right after another, so a quick double
      // tap runs onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Clearing each listener drops the listener's captured reference to the activity, so the views
    // no longer hold it.
    for (View view : views) {
      view.setOnClickListener(null);
    }
    views = null;
  }
}
