/*
 * Binds the three summary text views, btnDays and recyclerContent on a RewardedFragment, and sends
 * debounced clicks on btnDays to its no-argument onViewClicked. unbind nulls all five fields and
 * detaches that one listener; a second call throws.
 */
package com.quanevan.qingshuomentor.module.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

public class RewardedFragment_ViewBinding implements Unbinder {
  public RewardedFragment target;

  public View viewBtnDays;

  @UiThread
  public RewardedFragment_ViewBinding(final RewardedFragment target, View source) {
    this.target = target;

    View view;
    // The three summary views are required and cast to AppCompatTextView, so a layout missing any
    // of them, or using another widget type, fails at construction.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_person_count, "field 'tvPersonCount'", AppCompatTextView.class);
    target.tvRewardedCount = Utils.findRequiredViewAsType(source, R.id.tv_rewarded_count, "field 'tvRewardedCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_days, "field 'btnDays' and method 'onViewClicked'");
    target.btnDays = Utils.castView(view, R.id.btn_days, "field 'btnDays'", TUITextView.class);
    viewBtnDays = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, because RewardedFragment.onViewClicked takes no parameters.
        target.onViewClicked();
      }
    });
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardedFragment target = this.target;
    // A null target means unbind already ran; repeating it is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are cleared so the fragment stops referring to views of a destroyed
    // layout.
    target.tvTotalPrice = null;
    target.tvPersonCount = null;
    target.tvRewardedCount = null;
    target.btnDays = null;
    target.recyclerContent = null;

    // Detaching the listener removes the view's captured reference to the fragment.
    viewBtnDays.setOnClickListener(null);
    viewBtnDays = null;
  }
}
