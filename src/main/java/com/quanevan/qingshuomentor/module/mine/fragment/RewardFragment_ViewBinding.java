/*
 * Binds btnDays and recyclerContent on a RewardFragment and sends each debounced click on btnDays
 * to the fragment's no-argument onViewClicked. unbind clears both fields and detaches the
 * listener; it throws if it runs a second time.
 */
package com.quanevan.qingshuomentor.module.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

public class RewardFragment_ViewBinding implements Unbinder {
  public RewardFragment target;

  public View viewBtnDays;

  @UiThread
  public RewardFragment_ViewBinding(final RewardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_days, "field 'btnDays' and method 'onViewClicked'");
    target.btnDays = Utils.castView(view, R.id.btn_days, "field 'btnDays'", TUITextView.class);
    viewBtnDays = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not forwarded, because the fragment's handler takes no parameters.
        target.onViewClicked();
      }
    });
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardFragment target = this.target;
    // The null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDays = null;
    target.recyclerContent = null;

    // Removing the listener drops the captured fragment reference held by btnDays.
    viewBtnDays.setOnClickListener(null);
    viewBtnDays = null;
  }
}
