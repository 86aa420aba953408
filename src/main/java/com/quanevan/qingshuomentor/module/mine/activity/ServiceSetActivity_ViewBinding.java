/*
 * Routes clicks from five views of ServiceSetActivity into its onClick: the add, back, message
 * tab, dynamic tab and sort controls. Because all five share that one method, onClick has to
 * branch on the view it receives. Each view is held in a field only so that unbind can detach its
 * listener.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class ServiceSetActivity_ViewBinding implements Unbinder {
  public ServiceSetActivity target;

  public View addView;

  public View backView;

  public View tabMessageView;

  public View tabDynamicView;

  public View sortView;

  @UiThread
  public ServiceSetActivity_ViewBinding(ServiceSetActivity target) {
    // Lookups start from the decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSetActivity_ViewBinding(final ServiceSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so each of these five ids has
    // to exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    addView = view;
    // ButterKnife's debouncing uses one flag for every debounced listener, so a second tap on any
    // of the five views before the main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_message, "method 'onClick'");
    tabMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_dynamic, "method 'onClick'");
    tabDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort, "method 'onClick'");
    sortView = view;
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
    target = null;

    // Removing each listener releases the inner class that captured target, so the views stop
    // keeping the activity reachable.
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
    tabMessageView.setOnClickListener(null);
    tabMessageView = null;
    tabDynamicView.setOnClickListener(null);
    tabDynamicView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
