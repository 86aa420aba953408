/*
 * Binds an OrderHandlerDialog to its layout by storing an image, a TUITextView button and a close
 * image on the dialog. Clicks on the button and the close image are routed to the dialog's
 * onClick. The listeners are debounced, so a rapid second tap may be dropped before reaching
 * onClick. unbind nulls the three dialog fields and removes both listeners, and it refuses a
 * second call.
 */
package com.quanevan.qingshuomentor.module.mine.order.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OrderHandlerDialog_ViewBinding implements Unbinder {
  public OrderHandlerDialog target;

  public View btnView;

  public View closeView;

  @UiThread
  public OrderHandlerDialog_ViewBinding(OrderHandlerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderHandlerDialog_ViewBinding(final OrderHandlerDialog target, View source) {
    this.target = target;

    View view;
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tvBtn' and method 'onClick'");
    // The view found on the line above is cast and stored here, so tvBtn and btnView refer to one
    // object; castView throws if the element is not a TUITextView.
    target.tvBtn = Utils.castView(view, R.id.tv_btn, "field 'tvBtn'", TUITextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderHandlerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShow = null;
    target.tvBtn = null;
    target.imgClose = null;

    btnView.setOnClickListener(null);
    btnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
