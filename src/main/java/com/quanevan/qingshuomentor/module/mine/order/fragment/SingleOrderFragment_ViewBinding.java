/*
 * Binds the single-order fragment's list and refresh layout into its fields and sets them back to
 * null on unbind. A missing id or a wrong view type throws while binding.
 */
package com.quanevan.qingshuomentor.module.mine.order.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SingleOrderFragment_ViewBinding implements Unbinder {
  public SingleOrderFragment target;

  @UiThread
  public SingleOrderFragment_ViewBinding(SingleOrderFragment target, View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SingleOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the null check above.
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
