/*
 * Wires a StudyNoteDetailsActivity to two images in its layout. The constructor finds img_good and
 * img_head, keeps them in fields, and sends their clicks to the activity's onClick and
 * onClickHeader. unbind is meant to run once after construction; it removes both listeners so the
 * views stop calling into the activity.
 */
package com.quanevan.qingshuomentor.module.course.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class StudyNoteDetailsActivity_ViewBinding implements Unbinder {
  public StudyNoteDetailsActivity target;

  public View goodView;

  public View headView;

  @UiThread
  public StudyNoteDetailsActivity_ViewBinding(StudyNoteDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyNoteDetailsActivity_ViewBinding(final StudyNoteDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if img_good is not in the layout; the message names the onClick method it was bound
    // for.
    view = Utils.findRequiredView(source, R.id.img_good, "method 'onClick'");
    goodView = view;
    // The debouncing listener drops extra clicks that arrive before the main thread resets it, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "method 'onClickHeader'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickHeader();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call fails here instead of reaching the already-nulled view fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    goodView.setOnClickListener(null);
    goodView = null;
    headView.setOnClickListener(null);
    headView = null;
  }
}
