/*
 * Binds the consult-record fragment's list and pull-to-refresh views from its inflated layout into
 * the fragment's fields, and clears them on unbind. The constructor needs the fragment's root
 * view. Each binding object can be unbound only once.
 */
package com.quanevan.qingshuomentor.module.mine.order.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ConsultRecordDetailsFragment_ViewBinding implements Unbinder {
  public ConsultRecordDetailsFragment target;

  @UiThread
  public ConsultRecordDetailsFragment_ViewBinding(ConsultRecordDetailsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so a layout
    // change shows up as soon as the view is bound.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConsultRecordDetailsFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.swipeLayout = null;
  }
}
