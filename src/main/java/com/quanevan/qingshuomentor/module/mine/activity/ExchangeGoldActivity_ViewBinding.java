/*
 * Finds the list and the balance text view in a root view, assigns them to ExchangeGoldActivity's
 * fields, and nulls them in unbind.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ExchangeGoldActivity_ViewBinding implements Unbinder {
  public ExchangeGoldActivity target;

  @UiThread
  public ExchangeGoldActivity_ViewBinding(ExchangeGoldActivity target) {
    // Searches the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeGoldActivity_ViewBinding(ExchangeGoldActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if an id is missing or has the wrong view type.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", androidx.appcompat.widget.AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fields are nulled through the local copy after this.target is cleared; a repeat call
    // throws.
    ExchangeGoldActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.tvBalance = null;
  }
}
