/*
 * Connects the tv_comment view of MoreCommentActivity to its no-argument onClick and removes the
 * listener on unbind. The one-argument constructor searches the window decor view, and
 * findRequiredView throws if tv_comment is absent from it.
 */
package com.quanevan.qingshuomentor.module.discover.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MoreCommentActivity_ViewBinding implements Unbinder {
  public MoreCommentActivity target;

  public View commentButton;

  @UiThread
  public MoreCommentActivity_ViewBinding(MoreCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCommentActivity_ViewBinding(final MoreCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    commentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because this handler serves tv_comment alone.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MoreCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the listener, so a repeated unbind throws without touching
    // commentButton.
    this.target = null;

    commentButton.setOnClickListener(null);
    commentButton = null;
  }
}
