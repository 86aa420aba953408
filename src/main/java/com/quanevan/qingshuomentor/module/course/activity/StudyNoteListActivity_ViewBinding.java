/*
 * Binds a StudyNoteListActivity to its layout. The constructor writes the refresh layout and the
 * RecyclerView straight into the activity's fields and routes clicks on fl_edit_study_record to
 * onClicked. unbind may run only once; it nulls those activity fields and removes the listener so
 * neither side keeps the other's views.
 */
package com.quanevan.qingshuomentor.module.course.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class StudyNoteListActivity_ViewBinding implements Unbinder {
  public StudyNoteListActivity target;

  public View editRecordView;

  @UiThread
  public StudyNoteListActivity_ViewBinding(StudyNoteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyNoteListActivity_ViewBinding(final StudyNoteListActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not of the given class. The activity fields must not be
    // private, because this class assigns them from outside.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_edit_study_record, "method 'onClicked'");
    editRecordView = view;
    // The debouncing listener ignores repeat clicks until the main thread resets it, so a rapid
    // double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the activity's fields be cleared after this.target has been nulled.
    StudyNoteListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.swipeLayout = null;
    target.recyclerContent = null;

    editRecordView.setOnClickListener(null);
    editRecordView = null;
  }
}
