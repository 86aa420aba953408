/*
 * Binds CommonMessageDialog's title, subtitle, two buttons and image to views under a source view,
 * and routes both button clicks to its onViewClicked. The one-argument constructor searches the
 * dialog window's decor view, which must already hold the layout, because every lookup is required
 * and throws if an id is missing or has the wrong type. unbind clears the five fields, removes the
 * two click listeners and refuses to run twice.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

public class CommonMessageDialog_ViewBinding implements Unbinder {
  public CommonMessageDialog target;

  /**
   * Held only so that unbind can detach the click listeners.
   */
  public View cancelView;
  public View confirmView;

  @UiThread
  public CommonMessageDialog_ViewBinding(CommonMessageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonMessageDialog_ViewBinding(final CommonMessageDialog target, View source) {
    this.target = target;

    // The cast to PFMTextView fails at bind time if tv_title in the layout is another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", PFMTextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TUITextView.class);
    cancelView = view;
    // The debouncing wrapper filters repeated rapid clicks before onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TUITextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMessageDialog target = this.target;
    // A repeated unbind throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubTitle = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.ivImage = null;

    // Detaching the listeners releases the dialog that the anonymous listeners captured.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
