/*
 * ButterKnife binding that assigns WarningContainer's tvDesc when created and clears it on unbind.
 */
package com.quanevan.qingshuomentor.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class WarningContainer_ViewBinding implements Unbinder {
  public WarningContainer target;

  @UiThread
  public WarningContainer_ViewBinding(WarningContainer target) {
    // The container itself is used as the view to search.
    this(target, target);
  }

  @UiThread
  public WarningContainer_ViewBinding(WarningContainer target, View source) {
    this.target = target;

    // Throws if tv_desc is missing or is not a TextView, naming the field in the message.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningContainer target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
  }
}
