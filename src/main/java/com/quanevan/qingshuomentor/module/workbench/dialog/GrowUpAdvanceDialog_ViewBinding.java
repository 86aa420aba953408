/*
 * Connects GrowUpAdvanceDialog to its layout. The PFMTextView tv_content is injected directly into
 * the dialog's tvContent field, and clicks on the detail and dismiss images go to onClicked(View).
 * unbind clears the injected field and both listeners, so tvContent must not be used once unbind
 * has run.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.PFMTextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GrowUpAdvanceDialog_ViewBinding implements Unbinder {
  public GrowUpAdvanceDialog target;

  public View viewImgDetail;

  public View viewImgDismiss;

  @UiThread
  public GrowUpAdvanceDialog_ViewBinding(GrowUpAdvanceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowUpAdvanceDialog_ViewBinding(final GrowUpAdvanceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType casts the found view to PFMTextView and throws if the view under
    // tv_content has another type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", PFMTextView.class);
    view = Utils.findRequiredView(source, R.id.img_detail, "method 'onClicked'");
    viewImgDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClicked'");
    viewImgDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GrowUpAdvanceDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The local copy taken above still holds the dialog after this.target has been nulled, so the
    // injected field can still be cleared here.
    target.tvContent = null;

    viewImgDetail.setOnClickListener(null);
    viewImgDetail = null;
    viewImgDismiss.setOnClickListener(null);
    viewImgDismiss = null;
  }
}
