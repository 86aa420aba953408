/*
 * Routes clicks on four views of CustomerSayActivity (tv_all, tv_deep, tv_man and tv_women) to one
 * onClick(View) method, and detaches them on unbind. Each view is found with findRequiredView,
 * which throws if the id is absent from the searched tree. Each gets its own debouncing listener
 * that passes the clicked view on, so the activity tells them apart by id. The views are kept in
 * fields only so unbind can remove the listeners, which capture the activity.
 */
package com.quanevan.qingshuomentor.module.discover.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CustomerSayActivity_ViewBinding implements Unbinder {
  public CustomerSayActivity target;

  /**
   * The fields follow the same order in binding and in unbind. Adding a clickable view takes a
   * lookup, a field and a clearing step.
   */
  public View tvAll;

  public View tvDeep;

  public View tvMan;

  public View tvWomen;

  @UiThread
  public CustomerSayActivity_ViewBinding(CustomerSayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerSayActivity_ViewBinding(final CustomerSayActivity target, View source) {
    this.target = target;

    // The one local is reassigned for each lookup. Listeners receive the clicked view as v, so
    // reassigning it does not change what any listener reports.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    tvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deep, "method 'onClick'");
    tvDeep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_man, "method 'onClick'");
    tvMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_women, "method 'onClick'");
    tvWomen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerSayActivity target = this.target;
    // Clearing target first makes a repeated unbind throw before it reaches the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvAll.setOnClickListener(null);
    tvAll = null;
    tvDeep.setOnClickListener(null);
    tvDeep = null;
    tvMan.setOnClickListener(null);
    tvMan = null;
    tvWomen.setOnClickListener(null);
    tvWomen = null;
  }
}
