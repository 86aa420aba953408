/*
 * Binds the topic edit field and back image of TopicListActivity to its onClick method, passing
 * the clicked view so the handler can tell them apart; unbind removes both listeners.
 */
package com.quanevan.qingshuomentor.module.dynamic.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TopicListActivity_ViewBinding implements Unbinder {
  public TopicListActivity target;

  public View editTopic;

  public View imgBack;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target) {
    // Binding from the window decor view requires setContentView to have run, or else
    // findRequiredView throws for edit_topic.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    View view;
    // The edit field gets a click listener, not a text watcher, so only taps on it reach onClick.
    view = Utils.findRequiredView(source, R.id.edit_topic, "method 'onClick'");
    editTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    editTopic.setOnClickListener(null);
    editTopic = null;
    imgBack.setOnClickListener(null);
    imgBack = null;
  }
}
