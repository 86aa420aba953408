/*
 * Assigns the help screen's web layout and toolbar fields by id and nulls them again on unbind. No
 * click listeners are set here, so binding is only field lookup. A missing or wrongly typed view
 * makes the lookup throw.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.TitleToolBarWhite;
import com.quanevan.qingshuomentor.widget.web.CommonH5Layout;

public class HelpActivity_ViewBinding implements Unbinder {
  public HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleToolBarWhite.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second call throws here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Layout = null;
    target.toolbar = null;
  }
}
