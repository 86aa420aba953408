/*
 * Wires the SplashDialog views with ids tv_user_protocol, tv_private_protocol, tv_cancel and
 * tv_accept to its single onClick method, without storing any of them on the dialog. The views are
 * held here only so unbind can remove their click listeners.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public final class SplashDialog_ViewBinding implements Unbinder {
  public SplashDialog target;

  public View userProtocolView;

  public View privateProtocolView;

  public View cancelView;

  public View acceptView;

  @UiThread
  public SplashDialog_ViewBinding(SplashDialog target) {
    // Uses the dialog window's decor view as the root, so the layout must already be on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashDialog_ViewBinding(final SplashDialog target, View source) {
    this.target = target;

    View view;
    // Only a click method is bound, so if the id is absent findRequiredView throws with the method
    // name in its message.
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onClick'");
    userProtocolView = view;
    // Debounced: once a tap is handled, further taps on any of these views are ignored until a
    // reset posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private_protocol, "method 'onClick'");
    privateProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accept, "method 'onClick'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws. There are no dialog fields to null here, only listeners to detach.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    privateProtocolView.setOnClickListener(null);
    privateProtocolView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
