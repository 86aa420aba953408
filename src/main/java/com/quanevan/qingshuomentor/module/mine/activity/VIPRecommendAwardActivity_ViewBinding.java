/*
 * Sends clicks on three views of VIPRecommendAwardActivity to its onClick through debounced
 * listeners, without storing any view in the activity. The views are kept here only so unbind can
 * remove their listeners. A second unbind throws.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class VIPRecommendAwardActivity_ViewBinding implements Unbinder {
  public VIPRecommendAwardActivity target;

  public View imgBackView;

  public View tvRecommendRecordView;

  public View tvVipPowerView;

  @UiThread
  public VIPRecommendAwardActivity_ViewBinding(VIPRecommendAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPRecommendAwardActivity_ViewBinding(final VIPRecommendAwardActivity target, View source) {
    this.target = target;

    View view;
    // All three views share onClick, which receives the clicked view to tell them apart.
    // findRequiredView throws if an id is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_record, "method 'onClick'");
    tvRecommendRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_power, "method 'onClick'");
    tvVipPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VIPRecommendAwardActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRecommendRecordView.setOnClickListener(null);
    tvRecommendRecordView = null;
    tvVipPowerView.setOnClickListener(null);
    tvVipPowerView = null;
  }
}
