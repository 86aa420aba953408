/*
 * Routes clicks on the journal-more, course-more and reward-time views of DiscoverIndexFragment to
 * its single click method, passing the clicked view so the handler can branch on its id; unbind
 * clears all three listeners.
 */
package com.quanevan.qingshuomentor.module.discover.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiscoverIndexFragment_ViewBinding implements Unbinder {
  public DiscoverIndexFragment target;

  public View tvJournalMore;

  public View tvCourseMore;

  public View llRewardTime;

  /**
   * The caller supplies the fragment's root view, and all three ids must be inside it;
   * findRequiredView throws on the first missing one, and any listener set before that stays
   * attached.
   */
  @UiThread
  public DiscoverIndexFragment_ViewBinding(final DiscoverIndexFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_journal_more, "method 'click'");
    tvJournalMore = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a runnable it
    // posts to the main loop turns clicks back on, so one tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_more, "method 'click'");
    tvCourseMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reward_time, "method 'click'");
    llRewardTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvJournalMore.setOnClickListener(null);
    tvJournalMore = null;
    tvCourseMore.setOnClickListener(null);
    tvCourseMore = null;
    llRewardTime.setOnClickListener(null);
    llRewardTime = null;
  }
}
