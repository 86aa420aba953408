/*
 * Attaches a debounced click listener to ModifyPriceActivity's submit view that calls its
 * no-argument onClick, and removes that listener in unbind.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ModifyPriceActivity_ViewBinding implements Unbinder {
  public ModifyPriceActivity target;

  public View tvSubmitView;

  /**
   * Uses the decor view as the lookup root, so setContentView must have run first.
   */
  @UiThread
  public ModifyPriceActivity_ViewBinding(ModifyPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPriceActivity_ViewBinding(final ModifyPriceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick takes no parameter, so the tapped view is not passed; the submit view is the
        // only view routed to this handler.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
