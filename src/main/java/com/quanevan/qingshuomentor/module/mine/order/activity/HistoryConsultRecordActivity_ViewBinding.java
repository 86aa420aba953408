/*
 * Binds HistoryConsultRecordActivity's status placeholder view to its field and routes debounced
 * taps on the back image to onViewClicked. unbind reverses both and throws if called twice.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HistoryConsultRecordActivity_ViewBinding implements Unbinder {
  public HistoryConsultRecordActivity target;

  public View imgBackView;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  @UiThread
  public HistoryConsultRecordActivity_ViewBinding(HistoryConsultRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryConsultRecordActivity_ViewBinding(final HistoryConsultRecordActivity target,
      View source) {
    this.target = target;

    // Plain findRequiredView is enough because the field is typed View; a missing id still throws.
    target.statusFakeView = Utils.findRequiredView(source, R.id.status_fake_view, "field 'statusFakeView'");
    View view;
    // The back image has no field, so imgBackView is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
