/*
 * Connects the message and dynamic tab views of RechargeSettingActivity to its single onClick
 * method, which has to tell them apart by the view it receives, and detaches both listeners on
 * unbind.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class RechargeSettingActivity_ViewBinding implements Unbinder {
  public RechargeSettingActivity target;

  public View tabMessageView;

  public View tabDynamicView;

  @UiThread
  public RechargeSettingActivity_ViewBinding(RechargeSettingActivity target) {
    // The one-argument form searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeSettingActivity_ViewBinding(final RechargeSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_message, "method 'onClick'");
    tabMessageView = view;
    // Debounced: a second click on any debounced view is ignored until the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_dynamic, "method 'onClick'");
    tabDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before the listeners, so a repeated unbind throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tabMessageView.setOnClickListener(null);
    tabMessageView = null;
    tabDynamicView.setOnClickListener(null);
    tabDynamicView = null;
  }
}
