/*
 * Connects FirstInstallProtocolActivity to its layout by looking up the web layout, the agreement
 * image and the confirm button under a root view. The image and the button get debouncing click
 * listeners that forward to onViewClicked, and the bound views are stored here for later cleanup.
 * unbind clears the activity's three fields and detaches both listeners, and it throws if called a
 * second time.
 */
package com.quanevan.qingshuomentor.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.widget.web.CommonH5Layout;

public class FirstInstallProtocolActivity_ViewBinding implements Unbinder {
  public FirstInstallProtocolActivity target;

  /**
   * Kept so unbind can remove the image's click listener.
   */
  public View viewProtocol;

  public View viewConfirm;

  @UiThread
  public FirstInstallProtocolActivity_ViewBinding(FirstInstallProtocolActivity target) {
    // The one-argument form roots lookups at the decor view, so it needs the content view already
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstInstallProtocolActivity_ViewBinding(final FirstInstallProtocolActivity target,
      View source) {
    this.target = target;

    View view;
    // The web layout gets no click listener, so only the activity field holds it.
    target.h5Layout = Utils.findRequiredViewAsType(source, R.id.h5_layout, "field 'h5Layout'", CommonH5Layout.class);
    // Throws if the id is missing from the layout; the string labels the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_protocol, "field 'ivProtocol' and method 'onViewClicked'");
    target.ivProtocol = Utils.castView(view, R.id.iv_protocol, "field 'ivProtocol'", TUIImageView.class);
    viewProtocol = view;
    // Rapid repeat taps are filtered, so a double tap does not toggle the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TUITextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstInstallProtocolActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.h5Layout = null;
    target.ivProtocol = null;
    target.btnConfirm = null;

    // Removing listeners releases the anonymous listener objects that capture the activity.
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
