/*
 * Connects TimeSetActivity to its layout. It stores the two tabs, the pager and both underline
 * views in the activity's fields, and sends clicks on the two tabs and the back image to onClick
 * through debounced listeners. The three clicked views are kept here so unbind can remove their
 * listeners. unbind also nulls the five activity fields and throws if called a second time.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.DisableViewPager;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.view.tui.TUIView;

public class TimeSetActivity_ViewBinding implements Unbinder {
  public TimeSetActivity target;

  public View tabMessageView;

  public View tabDynamicView;

  public View imgBackView;

  @UiThread
  public TimeSetActivity_ViewBinding(TimeSetActivity target) {
    // The decor view as root lets the lookups search the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSetActivity_ViewBinding(final TimeSetActivity target, View source) {
    this.target = target;

    View view;
    // Each tab is both stored in a field and wired for clicks; a missing id or wrong view type
    // throws here with the quoted description.
    view = Utils.findRequiredView(source, R.id.tab_message, "field 'tabMessage' and method 'onClick'");
    target.tabMessage = Utils.castView(view, R.id.tab_message, "field 'tabMessage'", TUITextView.class);
    tabMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_dynamic, "field 'tabDynamic' and method 'onClick'");
    target.tabDynamic = Utils.castView(view, R.id.tab_dynamic, "field 'tabDynamic'", TUITextView.class);
    tabDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager and underlines take no clicks, so they are found and type-checked in one call and
    // nothing is kept for unbind.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", DisableViewPager.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line, "field 'line1'", TUIView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TUIView.class);
    // The back image has no activity field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeSetActivity target = this.target;
    // target is nulled right after this check, so it also marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMessage = null;
    target.tabDynamic = null;
    target.viewpager = null;
    target.line1 = null;
    target.line2 = null;

    // The listeners are removed before the references are dropped, so the views stop calling into
    // the activity.
    tabMessageView.setOnClickListener(null);
    tabMessageView = null;
    tabDynamicView.setOnClickListener(null);
    tabDynamicView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
