/*
 * Binds UpdateDialog's title, change-log list, divider, button row and three buttons by id, and
 * sends clicks on the forced, cancel and update buttons to its onViewClicked. The views with click
 * bindings are also held here so unbind can remove their listeners after nulling the dialog's
 * seven fields.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.DisableRecyclerView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

public class UpdateDialog_ViewBinding implements Unbinder {
  public UpdateDialog target;

  public View btnForceView;

  public View btnCancelView;

  public View btnUpdateView;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Looks views up under the dialog window's decor view, so the layout must already be set on
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The list must be a DisableRecyclerView and each button a TUITextView; otherwise the typed
    // lookup throws, naming the field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", DisableRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_force, "field 'btnForce' and method 'onViewClicked'");
    target.btnForce = Utils.castView(view, R.id.btn_force, "field 'btnForce'", TUITextView.class);
    btnForceView = view;
    // The debouncing listener ignores further taps until a reset it posts to the main thread has
    // run, so a quick double tap on update reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider is bound as a plain View because only its visibility is changed.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TUITextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", TUITextView.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerview = null;
    target.btnForce = null;
    target.viewDivider = null;
    target.btnCancel = null;
    target.btnUpdate = null;
    target.btnLayout = null;

    // Removing the listeners drops the anonymous classes that refer to the dialog, so the button
    // views no longer keep it reachable.
    btnForceView.setOnClickListener(null);
    btnForceView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
