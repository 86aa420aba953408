/*
 * Connects IndexRedAwardDialog to its layout. Three TextViews and a RoundedImageView are injected
 * into the dialog's money, userName, userId and imgHead fields, and the close image is bound to
 * the dialog's onClicked(). unbind nulls those four fields and detaches the close listener. After
 * unbind the dialog's own fields are null.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.utils.RoundedImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class IndexRedAwardDialog_ViewBinding implements Unbinder {
  public IndexRedAwardDialog target;

  public View viewImgClose;

  @UiThread
  public IndexRedAwardDialog_ViewBinding(IndexRedAwardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexRedAwardDialog_ViewBinding(final IndexRedAwardDialog target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if its id is missing or if the view has a different class, so the
    // layout must match all four types exactly.
    target.money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'money'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'userId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClicked'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument: close is the only clickable view in this binding, so it
        // needs no id to dispatch on.
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IndexRedAwardDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.money = null;
    target.imgHead = null;
    target.userName = null;
    target.userId = null;

    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
