/*
 * Wires the refund-handling screen's views to fields and click handlers on HandleRefundActivity,
 * and undoes that wiring later under ButterKnife's Unbinder contract. The constructor looks up
 * each view by id in the given root and casts the typed ones into the activity's fields. It
 * attaches debounced listeners that call onClick for the two back images and onClicked for the
 * refund, agree, history, contact and open-reason views. Each clickable view is also kept in a
 * field here so unbind can detach its listener, and unbind may run only once.
 */
package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.order.view.OrderDetailItemLayout4;
import com.quanevan.qingshuomentor.view.MonitorNestedScrollView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HandleRefundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  public HandleRefundActivity target;

  /**
   * These views are kept only so unbind can remove their listeners; the history, contact-user,
   * contact-customer and open-reason views have no field on the activity, so these references are
   * the binder's only handles to them.
   */
  public View imgBackRedView;

  public View imgBackView;

  public View tvHistoryView;

  public View tvRefundView;

  public View tvAgreeView;

  public View contactUserView;

  public View contactCustomerView;

  public View btnOpenReasonView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups throw.
   */
  @UiThread
  public HandleRefundActivity_ViewBinding(HandleRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleRefundActivity_ViewBinding(final HandleRefundActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from source, and the typed variant also fails when the view is not of the given
    // class, so layout and field types must agree.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.titleInfo = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'titleInfo'", PFMTextView.class);
    View view;
    // For click-bound views the plain view is found once, cast into the field separately and kept
    // for unbind; the description names both field and method, so a lookup failure reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.img_back_red, "field 'imgBackRed' and method 'onClick'");
    target.imgBackRed = Utils.castView(view, R.id.img_back_red, "field 'imgBackRed'", ImageView.class);
    imgBackRedView = view;
    // ButterKnife's debouncing listener drops further taps on any debounced view until the main
    // thread runs its re-enable post, so a double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so the shared handler can branch on its id to tell
        // the red back image from the plain one.
        target.onClick(v );
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v );
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", MonitorNestedScrollView.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", PFMTextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", OrderDetailItemLayout4.class);
    target.refundPrice = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'refundPrice'", OrderDetailItemLayout4.class);
    target.refundDate = Utils.findRequiredViewAsType(source, R.id.refund_date, "field 'refundDate'", OrderDetailItemLayout4.class);
    target.refundType = Utils.findRequiredViewAsType(source, R.id.refund_type, "field 'refundType'", OrderDetailItemLayout4.class);
    target.refundReason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'refundReason'", AppCompatTextView.class);
    // tvRefund and tvAgree route to onClicked like the field-less views below, so one handler
    // serves six views and must tell them apart by the passed view.
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onClicked'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TUITextView.class);
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v );
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TUITextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v );
      }
    });
    // This is a method-only binding: no activity field receives the view, so tvHistoryView is its
    // only reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClicked'");
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v );
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_user, "method 'onClicked'");
    contactUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v );
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_customer, "method 'onClicked'");
    contactCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v );
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_reason, "method 'onClicked'");
    btnOpenReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v );
      }
    });
  }

  @Override
  public void unbind() {
    HandleRefundActivity target = this.target;
    // target is read once and nulled before anything is cleared, so a second call finds null and
    // throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every field-bound view.
    target.titleLayout = null;
    target.titleInfo = null;
    target.imgBackRed = null;
    target.imgBack = null;
    target.scrollView = null;
    target.titleToolBar = null;
    target.orderPrice = null;
    target.refundPrice = null;
    target.refundDate = null;
    target.refundType = null;
    target.refundReason = null;
    target.tvRefund = null;
    target.tvAgree = null;

    // Each anonymous listener captures target, so listeners are detached from every kept view;
    // left attached, they would keep the activity reachable from those views.
    imgBackRedView.setOnClickListener(null);
    imgBackRedView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    contactUserView.setOnClickListener(null);
    contactUserView = null;
    contactCustomerView.setOnClickListener(null);
    contactCustomerView = null;
    btnOpenReasonView.setOnClickListener(null);
    btnOpenReasonView = null;
  }
}
