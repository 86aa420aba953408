/*
 * Sends clicks on four views of UserInfoActivity to its onClicked method through debounced
 * listeners, without storing any view in the activity. The views are kept here only so unbind can
 * remove their listeners. unbind must run once; a second call throws.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity target;

  public View backImgView;

  public View editImgView;

  public View tvDynamic2View;

  public View tvQa2View;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // All four views share one handler, which receives the clicked view and so can tell them apart
    // by id. findRequiredView throws if any id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_img, "method 'onClicked'");
    editImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dynamic2, "method 'onClicked'");
    tvDynamic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qa2, "method 'onClicked'");
    tvQa2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is nulled right after this check, so the check also marks that unbind has already
    // run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No activity fields were bound, so only the four listeners are detached here.
    backImgView.setOnClickListener(null);
    backImgView = null;
    editImgView.setOnClickListener(null);
    editImgView = null;
    tvDynamic2View.setOnClickListener(null);
    tvDynamic2View = null;
    tvQa2View.setOnClickListener(null);
    tvQa2View = null;
  }
}
