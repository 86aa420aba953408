/*
 * Connects five views of JournalDetailActivity (img_play, img_back, tv_search_all_comment,
 * tv_comment and img_share) to its single onViewClicked(View) handler, and detaches them on
 * unbind. The one-argument constructor searches the window decor view, and each findRequiredView
 * throws if its id is absent, so the layout has to contain all five. Every listener passes the
 * clicked view on, so onViewClicked branches on the view id. unbind checks and clears target
 * first, then removes each listener and drops each reference in binding order.
 */
package com.quanevan.qingshuomentor.module.discover.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class JournalDetailActivity_ViewBinding implements Unbinder {
  public JournalDetailActivity target;

  /**
   * Field names differ from the ids: playButton is img_play, backButton img_back,
   * searchAllCommentButton tv_search_all_comment, commentButton tv_comment, shareButton img_share.
   */
  public View playButton;

  public View backButton;

  public View searchAllCommentButton;

  public View commentButton;

  public View shareButton;

  @UiThread
  public JournalDetailActivity_ViewBinding(JournalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalDetailActivity_ViewBinding(final JournalDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_play, "method 'onViewClicked'");
    playButton = view;
    // ButterKnife's debouncer uses one shared enabled flag. After a click on any bound view,
    // another click in the same frame is ignored, not only one on this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_all_comment, "method 'onViewClicked'");
    searchAllCommentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    commentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    JournalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, before any listener is touched.
    this.target = null;

    playButton.setOnClickListener(null);
    playButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
    searchAllCommentButton.setOnClickListener(null);
    searchAllCommentButton = null;
    commentButton.setOnClickListener(null);
    commentButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
