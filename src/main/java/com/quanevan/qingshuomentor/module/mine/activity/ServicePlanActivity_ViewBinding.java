/*
 * Attaches one debounced listener each to the type, time and confirm views of ServicePlanActivity,
 * all forwarding to its onClick, and strips them again on unbind.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class ServicePlanActivity_ViewBinding implements Unbinder {
  public ServicePlanActivity target;

  public View typeView;

  public View timeView;

  public View confirmView;

  @UiThread
  public ServicePlanActivity_ViewBinding(ServicePlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePlanActivity_ViewBinding(final ServicePlanActivity target, View source) {
    this.target = target;

    View view;
    // The third argument only labels the error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_type, "method 'onClick'");
    typeView = view;
    // Each listener is an inner class holding the final target, which is why unbind has to clear
    // them to release the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onClick'");
    timeView = view;
    // Debouncing is shared across the debounced views, so a tap on time right after a tap on type
    // can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before any view is touched, so a second unbind throws at the check
    // above.
    target = null;

    typeView.setOnClickListener(null);
    typeView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
