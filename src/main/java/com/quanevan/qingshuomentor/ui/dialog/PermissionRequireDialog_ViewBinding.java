/*
 * Binds PermissionRequireDialog's four views by id, routes clicks on both buttons to its
 * onViewClicked, and undoes all of this in unbind. The button views are also held here because
 * unbind needs them to clear the click listeners after the dialog's own fields have been nulled.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class PermissionRequireDialog_ViewBinding implements Unbinder {
  public PermissionRequireDialog target;

  public View btnFunction1View;

  public View btnFunction2View;

  @UiThread
  public PermissionRequireDialog_ViewBinding(PermissionRequireDialog target) {
    // With no explicit root, views are looked up under the dialog window's decor view, so the
    // content must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionRequireDialog_ViewBinding(final PermissionRequireDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // If the id is missing, findRequiredView throws, and if the view has the wrong type, castView
    // throws; either message names the field.
    view = Utils.findRequiredView(source, R.id.btn_function_1, "field 'btnFunction1' and method 'onViewClicked'");
    target.btnFunction1 = Utils.castView(view, R.id.btn_function_1, "field 'btnFunction1'", TextView.class);
    btnFunction1View = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores further taps until a
    // reset it posts to the main thread has run. A quick double tap therefore cannot dismiss and
    // notify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_function_2, "field 'btnFunction2' and method 'onViewClicked'");
    target.btnFunction2 = Utils.castView(view, R.id.btn_function_2, "field 'btnFunction2'", TextView.class);
    btnFunction2View = view;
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
    PermissionRequireDialog target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btnFunction1 = null;
    target.btnFunction2 = null;

    btnFunction1View.setOnClickListener(null);
    btnFunction1View = null;
    btnFunction2View.setOnClickListener(null);
    btnFunction2View = null;
  }
}
