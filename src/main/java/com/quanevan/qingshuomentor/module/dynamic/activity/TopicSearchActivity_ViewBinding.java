/*
 * Binds the cancel button of TopicSearchActivity to its no-argument onClick through a debounced
 * listener, and detaches it in unbind.
 */
package com.quanevan.qingshuomentor.module.dynamic.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TopicSearchActivity_ViewBinding implements Unbinder {
  public TopicSearchActivity target;

  public View btnCancel;

  @UiThread
  public TopicSearchActivity_ViewBinding(TopicSearchActivity target) {
    // Requires the activity's content view to be set, since the lookup starts from the window
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicSearchActivity_ViewBinding(final TopicSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not passed on, because the handler takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnCancel.setOnClickListener(null);
    btnCancel = null;
  }
}
