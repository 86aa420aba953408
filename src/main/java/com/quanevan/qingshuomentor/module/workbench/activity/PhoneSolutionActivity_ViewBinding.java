/*
 * Fills PhoneSolutionActivity's recycler and underlined text fields from the root view and clears
 * them on unbind. It sets no click listeners, and a second unbind throws.
 */
package com.quanevan.qingshuomentor.module.workbench.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.PFMTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PhoneSolutionActivity_ViewBinding implements Unbinder {
  public PhoneSolutionActivity target;

  @UiThread
  public PhoneSolutionActivity_ViewBinding(PhoneSolutionActivity target) {
    // Uses the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneSolutionActivity_ViewBinding(PhoneSolutionActivity target, View source) {
    this.target = target;

    // Throws if recycler_content is absent or not a RecyclerView; the quoted text names the field
    // in that error.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.notMineModel = Utils.findRequiredViewAsType(source, R.id.not_mine_model, "field 'notMineModel'", PFMTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneSolutionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.notMineModel = null;
  }
}
