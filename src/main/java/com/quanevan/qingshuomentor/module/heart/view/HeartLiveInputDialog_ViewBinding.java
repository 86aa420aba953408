/*
 * Routes taps on the emoji and send buttons of a HeartLiveInputDialog to its single
 * onViewClicked(View), which tells them apart by the view it receives. The one-argument
 * constructor searches the dialog window's decor view, so both buttons must already be in that
 * window when binding runs. unbind() detaches both listeners and may run only once.
 */
package com.quanevan.qingshuomentor.module.heart.view;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HeartLiveInputDialog_ViewBinding implements Unbinder {
  public HeartLiveInputDialog target;

  public View btnEmoji;

  public View btnSend;

  @UiThread
  public HeartLiveInputDialog_ViewBinding(HeartLiveInputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartLiveInputDialog_ViewBinding(final HeartLiveInputDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if btn_emoji is not in the layout, so a missing button fails at binding time rather
    // than on the first tap.
    view = Utils.findRequiredView(source, R.id.btn_emoji, "method 'onViewClicked'");
    btnEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    btnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means the bindings were already cleared, so a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled, so the buttons stop calling into the
    // dialog.
    btnEmoji.setOnClickListener(null);
    btnEmoji = null;
    btnSend.setOnClickListener(null);
    btnSend = null;
  }
}
