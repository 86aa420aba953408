/*
 * Routes taps on the journal info screen's publish text, header image, camera container and back
 * icon to the activity's single onClick method. unbind removes those listeners again. Each view is
 * found by id under the source root and stored so unbind can reach it. Each also gets a debouncing
 * listener, so a quick double tap does not reach onClick twice.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class JournalEditInfoActivity_ViewBinding implements Unbinder {
  public JournalEditInfoActivity target;

  public View publishView;

  public View headerView;

  public View cameraContainerView;

  public View backView;

  @UiThread
  public JournalEditInfoActivity_ViewBinding(JournalEditInfoActivity target) {
    // The decor view only holds these ids once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalEditInfoActivity_ViewBinding(final JournalEditInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each id must exist in the layout, or construction throws at that lookup.
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_header, "method 'onClick'");
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera_container, "method 'onClick'");
    cameraContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    JournalEditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeat unbind throws here instead of calling methods on the null fields below.
    this.target = null;

    publishView.setOnClickListener(null);
    publishView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    cameraContainerView.setOnClickListener(null);
    cameraContainerView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
