/*
 * Binds SetGroupFragment's list view and routes clicks on the add-group button to onClicked.
 * unbind clears the list field and removes the button's listener, throwing if the bindings were
 * already cleared.
 */
package com.quanevan.qingshuomentor.module.chat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class SetGroupFragment_ViewBinding implements Unbinder {
  public SetGroupFragment target;

  public View addGroupView;

  @UiThread
  public SetGroupFragment_ViewBinding(final SetGroupFragment target, View source) {
    this.target = target;
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerContent'", RecyclerView.class);
    // The add-group view has no field on the fragment, so it is looked up only to attach the
    // debounced click handler and kept here for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_add_group, "method 'onClicked'");
    addGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetGroupFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerContent = null;
    addGroupView.setOnClickListener(null);
    addGroupView = null;
  }
}
