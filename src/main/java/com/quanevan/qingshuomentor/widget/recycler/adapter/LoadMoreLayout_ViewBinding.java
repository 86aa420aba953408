/*
 * Binds LoadMoreLayout's annotated fields. The constructor looks up each id in the source view and
 * assigns it to the target, and unbind clears those fields, which is allowed once.
 */
package com.quanevan.qingshuomentor.widget.recycler.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class LoadMoreLayout_ViewBinding implements Unbinder {
  public LoadMoreLayout target;

  @UiThread
  public LoadMoreLayout_ViewBinding(LoadMoreLayout target) {
    this(target, target);
  }

  @UiThread
  public LoadMoreLayout_ViewBinding(LoadMoreLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.pullProgressbar = Utils.findRequiredViewAsType(source, R.id.pull_progressbar, "field 'pullProgressbar'", ProgressBar.class);
    target.pullTip = Utils.findRequiredViewAsType(source, R.id.pull_tip, "field 'pullTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadMoreLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullProgressbar = null;
    target.pullTip = null;
  }
}
