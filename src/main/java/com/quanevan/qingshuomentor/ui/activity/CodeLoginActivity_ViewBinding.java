/*
 * Connects CodeLoginActivity to its layout by looking up each annotated view id under a root view
 * and assigning it to the activity's matching field. Five views, including the cancel button that
 * has no field, get debouncing click listeners that all forward to the single onViewClicked
 * method. The clickable views are also kept here so that unbind can detach their listeners. unbind
 * then clears the activity's fields, and it may be called only once.
 */
package com.quanevan.qingshuomentor.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public CodeLoginActivity target;

  public View viewCountryCode;

  public View viewClearPhone;

  public View viewGetCode;

  public View viewConfirm;

  public View viewCancel;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set on the
   * activity.
   */
  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so every bound id must exist in the layout. The
    // description string only labels that error.
    view = Utils.findRequiredView(source, R.id.btn_country_code, "field 'btnCountryCode' and method 'onViewClicked'");
    target.btnCountryCode = Utils.castView(view, R.id.btn_country_code, "field 'btnCountryCode'", TUITextView.class);
    viewCountryCode = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit fields are only looked up and cast. They get no click listener and so need no
    // stored view.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_phone, "field 'btnClearPhone' and method 'onViewClicked'");
    target.btnClearPhone = Utils.castView(view, R.id.btn_clear_phone, "field 'btnClearPhone'", AppCompatImageView.class);
    viewClearPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", AppCompatTextView.class);
    viewGetCode = view;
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
    // The cancel button is bound only for its click, so it has no field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    // Reads target into a local before clearing the field, so a second call fails fast on the null
    // check.
    CodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCountryCode = null;
    target.etPhone = null;
    target.btnClearPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnConfirm = null;

    // Detaching listeners releases the anonymous listeners, which hold the activity.
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
    viewClearPhone.setOnClickListener(null);
    viewClearPhone = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
