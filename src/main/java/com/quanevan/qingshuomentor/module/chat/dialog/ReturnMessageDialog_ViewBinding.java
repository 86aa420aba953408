/*
 * Wires three views under the source view, which defaults to the dialog's decor view, to
 * ReturnMessageDialog.onClick. It uses debouncing click listeners, so rapid repeat taps are
 * dropped. It sets no fields on the target, so unbind only detaches and forgets the three stored
 * views. unbind may run only once: the cleared target makes a second call throw. Every view lookup
 * is required, so a missing id fails at construction.
 */
package com.quanevan.qingshuomentor.module.chat.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ReturnMessageDialog_ViewBinding implements Unbinder {
  public ReturnMessageDialog target;

  public View deleteImage;

  public View backView;

  public View replyView;

  @UiThread
  public ReturnMessageDialog_ViewBinding(ReturnMessageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnMessageDialog_ViewBinding(final ReturnMessageDialog target, View source) {
    this.target = target;

    View view;
    // All three views share one handler, which tells them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.img_del, "method 'onClick'");
    deleteImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onClick'");
    replyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnMessageDialog target = this.target;
    // The check is done before target is cleared, so a repeated call fails fast instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the dialog.
    deleteImage.setOnClickListener(null);
    deleteImage = null;
    backView.setOnClickListener(null);
    backView = null;
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
