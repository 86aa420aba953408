/*
 * Looks up the evaluator screen's title bar, its two recycler lists and its refresh layout in the
 * given root view. It assigns them straight into the activity's fields and fails fast if any id is
 * absent or a view has the wrong type. unbind nulls those fields so the activity no longer holds
 * the views, and a second call throws.
 */
package com.quanevan.qingshuomentor.module.workbench.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.TitleToolBarWhite;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;

public final class EvaluatorActivity_ViewBinding implements Unbinder {
  public EvaluatorActivity target;

  @UiThread
  public EvaluatorActivity_ViewBinding(EvaluatorActivity target) {
    // The decor view is the root, so call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluatorActivity_ViewBinding(EvaluatorActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'title'", TitleToolBarWhite.class);
    target.recyclerContentType = Utils.findRequiredViewAsType(source, R.id.recycler_content_type, "field 'recyclerContentType'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the activity's fields can still be nulled
    // afterwards.
    EvaluatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerContentType = null;
    target.swipeLayout = null;
    target.recyclerContent = null;
  }
}
