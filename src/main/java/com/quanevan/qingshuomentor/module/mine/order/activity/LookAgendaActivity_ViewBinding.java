package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import d.b.w0;

import f.c.g_2;

/**
 * Binds fields only and sets no listeners, so unbind() has only the activity's two fields to
 * clear.
 */
public final class LookAgendaActivity_ViewBinding implements Unbinder {
  public LookAgendaActivity target;

  @w0
  public LookAgendaActivity_ViewBinding(LookAgendaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public LookAgendaActivity_ViewBinding(LookAgendaActivity target, View source) {
    this.target = target;

    target.recyclerContent = g_2.c(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.showCount = g_2.c(source, R.id.tv_show_count, "field 'showCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LookAgendaActivity target = this.target;
    // A second unbind() throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.showCount = null;
  }
}
