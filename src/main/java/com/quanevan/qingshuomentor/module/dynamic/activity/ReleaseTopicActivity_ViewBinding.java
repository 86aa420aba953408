/*
 * Hooks the back, complete, label and sound-play views of ReleaseTopicActivity to its
 * onViewClicked method, which receives the clicked view to tell the four apart, and drops those
 * hooks in unbind.
 */
package com.quanevan.qingshuomentor.module.dynamic.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ReleaseTopicActivity_ViewBinding implements Unbinder {
  public ReleaseTopicActivity target;

  public View btnBack;

  public View btnComplete;

  public View tvLabel;

  public View soundDynamicPlayView;

  @UiThread
  public ReleaseTopicActivity_ViewBinding(ReleaseTopicActivity target) {
    // Searches from the window decor view, which needs the activity's layout already set; if any
    // of the four ids is missing, the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseTopicActivity_ViewBinding(final ReleaseTopicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBack = view;
    // Debounced: after one click, clicks on any debounced view are ignored until a posted runnable
    // re-enables them, so a quick double tap on complete triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    btnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label, "method 'onViewClicked'");
    tvLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sound_dynamic_play_view, "method 'onViewClicked'");
    soundDynamicPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call; target is nulled first, and each view loses its listener so nothing
    // keeps the activity reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBack.setOnClickListener(null);
    btnBack = null;
    btnComplete.setOnClickListener(null);
    btnComplete = null;
    tvLabel.setOnClickListener(null);
    tvLabel = null;
    soundDynamicPlayView.setOnClickListener(null);
    soundDynamicPlayView = null;
  }
}
