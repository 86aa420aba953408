/*
 * Fills HighQualityCourseActivity's four fields, three RecyclerViews and a SmartRefreshLayout, by
 * id and type from the window's views, and nulls them on unbind. It attaches no listeners, so
 * unbind has no views of its own to release.
 */
package com.quanevan.qingshuomentor.module.course.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public final class HighQualityCourseActivity_ViewBinding implements Unbinder {
  public HighQualityCourseActivity target;

  @UiThread
  public HighQualityCourseActivity_ViewBinding(HighQualityCourseActivity target) {
    // Using the decor view as root requires the activity's content view to be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighQualityCourseActivity_ViewBinding(HighQualityCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view is of another class, so a
    // renamed or retyped view in the layout shows up here.
    target.recyclerContentType = Utils.findRequiredViewAsType(source, R.id.recycler_content_type, "field 'recyclerContentType'", RecyclerView.class);
    target.recyclerContentTypeItem = Utils.findRequiredViewAsType(source, R.id.recycler_content_type_item, "field 'recyclerContentTypeItem'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HighQualityCourseActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContentType = null;
    target.recyclerContentTypeItem = null;
    target.swipeLayout = null;
    target.recyclerContent = null;
  }
}
