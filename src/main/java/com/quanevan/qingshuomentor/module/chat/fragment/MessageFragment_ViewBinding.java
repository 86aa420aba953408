/*
 * Connects MessageFragment's annotated fields and click method to the inflated layout. The
 * constructor finds each required view by id, casts it, stores it on the fragment and wires the
 * four clickable views to onViewClicked; unbind clears all of it in one pass. The four clickable
 * views are kept in this object so their listeners can be removed later even after the fragment's
 * fields are nulled.
 */
package com.quanevan.qingshuomentor.module.chat.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.DisableViewPager;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.view.tui.TUIView;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which marks the bindings as cleared.
   */
  public MessageFragment target;

  /**
   * References kept only so unbind can remove the click listeners.
   */
  public View tabMessageView;
  public View tabDynamicView;
  public View tabUserView;
  public View btnFindCustomer1View;

  /**
   * Must run on the UI thread. Any missing id, or a view of the wrong type, makes the ButterKnife
   * Utils lookup throw IllegalStateException naming the field, so layout and fields must match.
   */
  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    target.statusFakeView = Utils.findRequiredView(source, R.id.status_fake_view, "field 'statusFakeView'");
    View view;
    view = Utils.findRequiredView(source, R.id.tab_message, "field 'tabMessage' and method 'onViewClicked'");
    target.tabMessage = Utils.castView(view, R.id.tab_message, "field 'tabMessage'", TUITextView.class);
    tabMessageView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap on a tab calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_dynamic, "field 'tabDynamic' and method 'onViewClicked'");
    target.tabDynamic = Utils.castView(view, R.id.tab_dynamic, "field 'tabDynamic'", TUITextView.class);
    tabDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_user, "field 'tabUser' and method 'onViewClicked'");
    target.tabUser = Utils.castView(view, R.id.tab_user, "field 'tabUser'", TUITextView.class);
    tabUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_customer1, "field 'btnFindCustomer1' and method 'onViewClicked'");
    target.btnFindCustomer1 = Utils.castView(view, R.id.btn_find_customer1, "field 'btnFindCustomer1'", TextView.class);
    btnFindCustomer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and cast in one step.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", DisableViewPager.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line, "field 'line1'", TUIView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TUIView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", TUIView.class);
    target.messagePoint = Utils.findRequiredViewAsType(source, R.id.message_point, "field 'messagePoint'", AppCompatImageView.class);
    target.dynamicPoint = Utils.findRequiredViewAsType(source, R.id.dynamic_point, "field 'dynamicPoint'", AppCompatImageView.class);
    target.userPoint = Utils.findRequiredViewAsType(source, R.id.user_point, "field 'userPoint'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws instead of silently passing, because the target was already cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusFakeView = null;
    target.tabMessage = null;
    target.tabDynamic = null;
    target.tabUser = null;
    target.btnFindCustomer1 = null;
    target.viewpager = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.messagePoint = null;
    target.dynamicPoint = null;
    target.userPoint = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // fragment through the anonymous listeners.
    tabMessageView.setOnClickListener(null);
    tabMessageView = null;
    tabDynamicView.setOnClickListener(null);
    tabDynamicView = null;
    tabUserView.setOnClickListener(null);
    tabUserView = null;
    btnFindCustomer1View.setOnClickListener(null);
    btnFindCustomer1View = null;
  }
}
