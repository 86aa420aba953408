/*
 * Connects MineIntegralActivity to its layout. The constructor looks up each view under a source
 * view and stores it in the activity's fields, and it attaches debounced click listeners to
 * tv_time and tv_help that both call onClicked. unbind reverses this once: it clears the
 * activity's fields and detaches both listeners, so the views no longer reach the activity.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.TitleToolBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds MineIntegralActivity's views (its @BindView fields) and routes the time and help taps to
 * target.onClicked(View).
 */
public class MineIntegralActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as spent.
   */
  private MineIntegralActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's tvTime field is nulled.
   */
  private View viewTvTime;

  /**
   * tv_help is bound for clicks only, so this is its sole reference.
   */
  private View viewTvHelp;

  @UiThread
  public MineIntegralActivity_ViewBinding(MineIntegralActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineIntegralActivity_ViewBinding(final MineIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBar.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvChangeRank = Utils.findRequiredViewAsType(source, R.id.tv_change_rank, "field 'tvChangeRank'", TextView.class);
    target.tvLastDay = Utils.findRequiredViewAsType(source, R.id.tv_last_day, "field 'tvLastDay'", TextView.class);
    // tv_time is both a field and a click target: it is found once as a plain View, then cast to
    // TextView, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClicked'");
    viewTvHelp = view;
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
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    MineIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvIntegral = null;
    target.tvLevel = null;
    target.tvRank = null;
    target.tvChangeRank = null;
    target.tvLastDay = null;
    target.tvTime = null;
    target.swipeLayout = null;
    target.recyclerContent = null;

    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;
  }
}
