/*
 * Attaches debouncing click listeners to the tv_cancel and tv_confirm views, both calling
 * NewCommonDialog.onClick with the clicked view. unbind detaches both listeners and clears target.
 * No fields are bound. Both lookups are required, so a layout missing either id makes the
 * constructor throw.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class NewCommonDialog_ViewBinding implements Unbinder {
  public NewCommonDialog target;

  /**
   * Stored only to detach the listener in unbind.
   */
  public View cancelView;

  public View confirmView;

  @UiThread
  public NewCommonDialog_ViewBinding(NewCommonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCommonDialog_ViewBinding(final NewCommonDialog target, View source) {
    this.target = target;

    View view;
    // Lookups under the decor view, which must already hold the content layout.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on repeat calls, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
