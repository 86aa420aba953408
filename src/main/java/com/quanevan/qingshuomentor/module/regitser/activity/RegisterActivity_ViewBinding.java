/*
 * Wires RegisterActivity's views: it looks up each view in a given root, assigns seven of them
 * into the activity's fields and routes clicks on nine views to onViewClicked. It keeps references
 * to every clickable view so unbind can detach their listeners later. Lookups require the views to
 * already exist, so construction must follow setting the activity's layout, and unbind may run
 * only once.
 */
package com.quanevan.qingshuomentor.module.regitser.activity;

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
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag; unbind nulls it, and a null value makes any later unbind throw.
   */
  public RegisterActivity target;

  /**
   * Like the other View fields below, it is kept only so unbind can remove this view's click
   * listener.
   */
  public View countryCodeView;

  public View clearPhoneView;

  public View getCodeView;

  public View confirmView;

  public View imgCheckView;

  public View cancelView;

  public View registerProtocolView;

  public View serviceProtocolView;

  public View privateProtocolView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_country_code, "field 'btnCountryCode' and method 'onViewClicked'");
    // Casting checks the view really is a TUITextView before it is stored in the activity.
    target.btnCountryCode = Utils.castView(view, R.id.btn_country_code, "field 'btnCountryCode'", TUITextView.class);
    countryCodeView = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields have no click handler, so they are only looked up by type and no View
    // reference is kept.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_phone, "field 'btnClearPhone' and method 'onViewClicked'");
    target.btnClearPhone = Utils.castView(view, R.id.btn_clear_phone, "field 'btnClearPhone'", AppCompatImageView.class);
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", AppCompatTextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TUITextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onViewClicked'");
    target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", TUIImageView.class);
    imgCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and the three agreement links are bound for clicks only; the activity has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_protocol, "method 'onViewClicked'");
    registerProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_protocol, "method 'onViewClicked'");
    serviceProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_protocol, "method 'onViewClicked'");
    privateProtocolView = view;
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
    RegisterActivity target = this.target;
    // A second unbind fails fast here instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it stops referring to these views once unbound.
    target.btnCountryCode = null;
    target.etPhone = null;
    target.btnClearPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.btnConfirm = null;
    target.imgCheck = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    imgCheckView.setOnClickListener(null);
    imgCheckView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    registerProtocolView.setOnClickListener(null);
    registerProtocolView = null;
    serviceProtocolView.setOnClickListener(null);
    serviceProtocolView = null;
    privateProtocolView.setOnClickListener(null);
    privateProtocolView = null;
  }
}
