/*
 * Extends the base chat binding. After super binds the shared chat views, it attaches debouncing
 * click listeners to the back button, the more button and the more text, each forwarding to
 * onViewClicked. unbind() detaches these three listeners before calling super.unbind(), and throws
 * if target3 was already cleared.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FaceCustomChatActivity_ViewBinding extends BaseChatActivity_ViewBinding {
  /**
   * Kept apart from the base binding's target so this level can detect its own repeated unbind.
   */
  public FaceCustomChatActivity target3;

  public View backView;

  public View moreView;

  public View tvMoreView;

  @UiThread
  public FaceCustomChatActivity_ViewBinding(FaceCustomChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceCustomChatActivity_ViewBinding(final FaceCustomChatActivity target, View source) {
    // The base binds its views first, so the fields it fills are set before the listeners here are
    // attached.
    super(target, source);

    this.target3 = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    target3 = null;

    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;

    // The base unbinding runs last, after this level's listeners are removed.
    super.unbind();
  }
}
