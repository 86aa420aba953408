/*
 * Fills MineAssetHistoryActivity's four bound fields from a root view. A debounced click listener
 * on the days button calls the no-argument onViewClicked. unbind nulls those fields and removes
 * the listener, and a second call throws IllegalStateException.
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
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineAssetHistoryActivity_ViewBinding implements Unbinder {
  public MineAssetHistoryActivity target;

  public View viewDays;

  @UiThread
  public MineAssetHistoryActivity_ViewBinding(MineAssetHistoryActivity target) {
    // Searches the whole window, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAssetHistoryActivity_ViewBinding(final MineAssetHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_days, "field 'btnDays' and method 'onViewClicked'");
    target.btnDays = Utils.castView(view, R.id.btn_days, "field 'btnDays'", TUITextView.class);
    viewDays = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is forwarded because the target handler takes no arguments and serves only this
        // button.
        target.onViewClicked();
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", PFMTextView.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAssetHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDays = null;
    target.tvIncome = null;
    target.recyclerContent = null;
    target.swipeLayout = null;

    // Removing the listener drops the button's reference to the activity, which the listener
    // captured.
    viewDays.setOnClickListener(null);
    viewDays = null;
  }
}
