package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import d.b.w0;

import f.c.c_2;
import f.c.g_2;

/**
 * Binds statusFakeView and the back button's click handler for HistoryConsultRecordActivity.
 */
public final class HistoryConsultRecordActivity_ViewBinding implements Unbinder {
  public HistoryConsultRecordActivity target;

  public View imgBackView;

  @w0
  public HistoryConsultRecordActivity_ViewBinding(HistoryConsultRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public HistoryConsultRecordActivity_ViewBinding(final HistoryConsultRecordActivity target,
      View source) {
    this.target = target;

    target.statusFakeView = g_2.a(source, R.id.status_fake_view, "field 'statusFakeView'");
    View view;
    // There is no activity field for the back button, so imgBackView is the only way unbind() can
    // reach it.
    view = g_2.a(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v );
      }
    });
  }

  @Override
  public void unbind() {
    HistoryConsultRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusFakeView = null;

    // The listener captures the activity. Removing it keeps the view from holding the activity
    // after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
