/*
 * Binds RechargeGoldActivity's RecyclerView field to the view with that id and clears it again on
 * unbind, following ButterKnife's binding pattern.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class RechargeGoldActivity_ViewBinding implements Unbinder {
  public RechargeGoldActivity target;

  @UiThread
  public RechargeGoldActivity_ViewBinding(RechargeGoldActivity target) {
    // Lookups start from the window's decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeGoldActivity_ViewBinding(RechargeGoldActivity target, View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeGoldActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
  }
}
