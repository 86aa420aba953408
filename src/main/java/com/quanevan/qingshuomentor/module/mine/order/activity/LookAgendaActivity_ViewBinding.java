/*
 * Binds LookAgendaActivity's RecyclerView and count TextView into its fields from a root view and
 * clears them in unbind. No listeners are attached, so unbinding only nulls the two fields.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public final class LookAgendaActivity_ViewBinding implements Unbinder {
  public LookAgendaActivity target;

  @UiThread
  public LookAgendaActivity_ViewBinding(LookAgendaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookAgendaActivity_ViewBinding(LookAgendaActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from source or resolves to a view of another class.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.showCount = Utils.findRequiredViewAsType(source, R.id.tv_show_count, "field 'showCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LookAgendaActivity target = this.target;
    // A second unbind throws because the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.showCount = null;
  }
}
