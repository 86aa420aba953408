/*
 * Connects TreasureBoxDialog's seven clickable images to one onClick(View) handler using
 * ButterKnife: three selection images, two search images, the continue image and the dismiss
 * image. Every lookup is required, so the layout must define all seven ids. Every listener is
 * debounced through ButterKnife's shared guard, so only one of these taps is handled at a time.
 * unbind releases the views in the same order they were bound, and throws if it is called twice.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TreasureBoxDialog_ViewBinding implements Unbinder {
  public TreasureBoxDialog target;

  public View viewImgSelect1;

  public View viewImgSelect2;

  public View viewImgSelect3;

  public View viewImgSearchBalance;

  public View viewImgContinueGet;

  public View viewImgDismiss;

  public View viewImgSearchAward;

  @UiThread
  public TreasureBoxDialog_ViewBinding(TreasureBoxDialog target) {
    // The window's decor view is the root for all seven lookups, so this constructor needs the
    // dialog's layout to be attached already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TreasureBoxDialog_ViewBinding(final TreasureBoxDialog target, View source) {
    this.target = target;

    View view;
    // The three select images each reach the same onClick, so the handler can tell which one was
    // chosen only from the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.img_select_1, "method 'onClick'");
    viewImgSelect1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_2, "method 'onClick'");
    viewImgSelect2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select_3, "method 'onClick'");
    viewImgSelect3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The search and continue images share that same handler too, so onClick has to dispatch on
    // the view id for all seven views.
    view = Utils.findRequiredView(source, R.id.img_search_balance, "method 'onClick'");
    viewImgSearchBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_continue_get, "method 'onClick'");
    viewImgContinueGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // If a new clickable view is added to the dialog, it needs its own field, lookup and listener
    // here, plus a matching release step in unbind.
    view = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClick'");
    viewImgDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search_award, "method 'onClick'");
    viewImgSearchAward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TreasureBoxDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first turns a repeated unbind into an IllegalStateException instead of a
    // NullPointerException on the view fields.
    this.target = null;

    // Each listener is removed before its field is nulled, since the field is the only reference
    // this binding has to the view.
    viewImgSelect1.setOnClickListener(null);
    viewImgSelect1 = null;
    viewImgSelect2.setOnClickListener(null);
    viewImgSelect2 = null;
    viewImgSelect3.setOnClickListener(null);
    viewImgSelect3 = null;
    viewImgSearchBalance.setOnClickListener(null);
    viewImgSearchBalance = null;
    viewImgContinueGet.setOnClickListener(null);
    viewImgContinueGet = null;
    viewImgDismiss.setOnClickListener(null);
    viewImgDismiss = null;
    viewImgSearchAward.setOnClickListener(null);
    viewImgSearchAward = null;
  }
}
