/*
 * Assigns PhoneStatusWebActivity's toolbar and web layout from the root view, throwing if either
 * id is absent or of another type. unbind nulls both fields, and the binding sets no listeners.
 */
package com.quanevan.qingshuomentor.module.workbench.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.TitleToolBarWhite;
import com.quanevan.qingshuomentor.widget.web.CommonH5Layout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class PhoneStatusWebActivity_ViewBinding implements Unbinder {
  public PhoneStatusWebActivity target;

  @UiThread
  public PhoneStatusWebActivity_ViewBinding(PhoneStatusWebActivity target) {
    // Uses the decor view as root, so call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneStatusWebActivity_ViewBinding(PhoneStatusWebActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBarWhite.class);
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after the binding drops its reference; a second
    // call throws.
    PhoneStatusWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.h5Layout = null;
  }
}
