/*
 * Connects MineFansListActivity's four view fields to views found by id under a root view, which
 * is the window's decor view unless a root is given. unbind clears those fields and drops the
 * target, so calling it a second time throws.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineFansListActivity_ViewBinding implements Unbinder {
  public MineFansListActivity target;

  @UiThread
  public MineFansListActivity_ViewBinding(MineFansListActivity target) {
    // With no root given, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFansListActivity_ViewBinding(MineFansListActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has a different type, and the quoted
    // text names the field in that error.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.fansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'fansNumber'", PFMTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFansListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the IllegalStateException above.
    this.target = null;

    target.etContent = null;
    target.swipeLayout = null;
    target.recyclerContent = null;
    target.fansNumber = null;
  }
}
