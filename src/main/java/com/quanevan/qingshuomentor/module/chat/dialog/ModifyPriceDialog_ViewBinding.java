/*
 * Binds ModifyPriceDialog to its views by looking up the amount field and both buttons under the
 * source view, which defaults to the dialog's decor view. Both buttons route clicks through
 * debouncing listeners to target.onClicked. The buttons are kept so unbind can detach their
 * listeners; unbind may run only once.
 */
package com.quanevan.qingshuomentor.module.chat.dialog;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyPriceDialog_ViewBinding implements Unbinder {
  public ModifyPriceDialog target;

  public View cancelButton;

  public View confirmButton;

  @UiThread
  public ModifyPriceDialog_ViewBinding(ModifyPriceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPriceDialog_ViewBinding(final ModifyPriceDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error that is thrown if the view is missing.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TUIEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClicked'");
    cancelButton = view;
    // A debouncing listener ignores rapid repeat clicks, so one tap cannot confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClicked'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPriceDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the dialog's field so the view is not held after unbinding.
    target.etMoney = null;

    cancelButton.setOnClickListener(null);
    cancelButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
