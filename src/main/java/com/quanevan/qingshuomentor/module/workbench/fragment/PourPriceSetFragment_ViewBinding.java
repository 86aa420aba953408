/*
 * Binds PourPriceSetFragment's recyclerContent field to R.id.recycler_content and sends clicks on
 * tv_confirm to its no-argument onClicked. The confirm view is not a fragment field; it is kept in
 * confirmView only so unbind can detach its listener.
 */
package com.quanevan.qingshuomentor.module.workbench.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PourPriceSetFragment_ViewBinding implements Unbinder {
  public PourPriceSetFragment target;

  public View confirmView;

  @UiThread
  public PourPriceSetFragment_ViewBinding(final PourPriceSetFragment target, View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    View view;
    // Only a click method is bound to tv_confirm, so no cast is needed and the lookup message
    // names just the method.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PourPriceSetFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerContent = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
