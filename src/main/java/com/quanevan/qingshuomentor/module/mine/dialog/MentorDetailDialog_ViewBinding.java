/*
 * Sends taps on rl_container of a MentorDetailDialog to its no-argument onClick through a
 * debouncing listener. unbind removes that listener and can run only once.
 */
package com.quanevan.qingshuomentor.module.mine.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class MentorDetailDialog_ViewBinding implements Unbinder {
  public MentorDetailDialog target;

  public View containerView;

  @UiThread
  public MentorDetailDialog_ViewBinding(MentorDetailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentorDetailDialog_ViewBinding(final MentorDetailDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_container, "method \'onClick\'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, so onClick cannot tell which view fired. Only
        // rl_container is wired to it.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
