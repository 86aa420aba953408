/*
 * Sends clicks on UserDetailActivity's follow view to the activity's no-argument onClick through a
 * debounced listener. unbind removes that listener and may run only once; a second call throws.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class UserDetailActivity_ViewBinding implements Unbinder {
  public UserDetailActivity target;

  public View tvFollowView;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onClick'");
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because this onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No activity fields were bound, so detaching the one listener is all unbind has to undo.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
  }
}
