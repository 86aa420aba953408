/*
 * Binds the journal review screen's back icon and share button to onViewClicked, which receives
 * the tapped view to tell them apart. unbind clears both listeners, and a second unbind throws.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class JournalExamineActivity_ViewBinding implements Unbinder {
  public JournalExamineActivity target;

  public View backView;

  public View shareView;

  @UiThread
  public JournalExamineActivity_ViewBinding(JournalExamineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalExamineActivity_ViewBinding(final JournalExamineActivity target, View source) {
    this.target = target;

    View view;
    // Each id must exist in the layout, or construction throws at that lookup.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    JournalExamineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the fields are nulled, so after unbind neither view can call
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
