/*
 * Wires two click targets in ClientActivity's layout: the back icon calls onViewClicked and the
 * day label calls onClick, each through a debouncing listener. The binding keeps the activity and
 * both views so that unbind can detach the listeners and drop every reference. unbind may run only
 * once.
 */
package com.quanevan.qingshuomentor.module.workbench.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

public final class ClientActivity_ViewBinding implements Unbinder {
  public ClientActivity target;

  public View viewIvBack;

  public View viewTvDay;

  @UiThread
  public ClientActivity_ViewBinding(ClientActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientActivity_ViewBinding(final ClientActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks iv_back; the quoted text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "method 'onClick'");
    viewTvDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners capture the constructor's target parameter, so removing them is what stops a
    // late click from reaching the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDay.setOnClickListener(null);
    viewTvDay = null;
  }
}
