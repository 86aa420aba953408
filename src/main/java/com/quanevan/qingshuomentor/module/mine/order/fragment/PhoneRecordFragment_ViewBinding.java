/*
 * Binds the phone-record fragment's refresh layout to its field and sends clicks on the time
 * selector to the fragment's onClick. Unbind undoes both. The selector view is kept in a field so
 * that unbind can remove its listener later.
 */
package com.quanevan.qingshuomentor.module.mine.order.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PhoneRecordFragment_ViewBinding implements Unbinder {
  public PhoneRecordFragment target;

  public View selectTimeView;

  @UiThread
  public PhoneRecordFragment_ViewBinding(final PhoneRecordFragment target, View source) {
    this.target = target;

    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_time, "method 'onClick'");
    selectTimeView = view;
    // The debouncing listener drops quick repeat clicks, so one double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment
    // before the field is cleared.
    selectTimeView.setOnClickListener(null);
    selectTimeView = null;
  }
}
