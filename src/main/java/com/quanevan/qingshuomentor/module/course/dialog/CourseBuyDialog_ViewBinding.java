/*
 * Connects a course purchase dialog to its layout. It finds the head image, title, description and
 * price views and stores them on the dialog. It also routes taps on the WeChat, Alipay, cancel and
 * confirm views to the dialog's onClick. It keeps those four clickable views so unbind can detach
 * their listeners later; after unbind, the dialog's view fields are null.
 */
package com.quanevan.qingshuomentor.module.course.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.utils.RoundedImageView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CourseBuyDialog_ViewBinding implements Unbinder {
  public CourseBuyDialog target;

  public View weChatView;

  public View alipayView;

  public View cancelView;

  public View confirmView;

  @UiThread
  public CourseBuyDialog_ViewBinding(CourseBuyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseBuyDialog_ViewBinding(final CourseBuyDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the quoted text names
    // the field in that error.
    target.showImage = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'showImage'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", PFMTextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'desc'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", PFMTextView.class);
    view = Utils.findRequiredView(source, R.id.img_weChat, "field 'imgWeChat' and method 'onClick'");
    target.imgWeChat = Utils.castView(view, R.id.img_weChat, "field 'imgWeChat'", TUIImageView.class);
    weChatView = view;
    // The debouncing listener ignores a tap that comes before the previous one has finished
    // dispatching. It passes on the tapped view, so one onClick serves all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_alipay, "field 'imgAlipay' and method 'onClick'");
    target.imgAlipay = Utils.castView(view, R.id.img_alipay, "field 'imgAlipay'", TUIImageView.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cancel and confirm are not stored on the dialog; they are only wired for clicks.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseBuyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showImage = null;
    target.title = null;
    target.desc = null;
    target.price = null;
    target.imgWeChat = null;
    target.imgAlipay = null;

    weChatView.setOnClickListener(null);
    weChatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
