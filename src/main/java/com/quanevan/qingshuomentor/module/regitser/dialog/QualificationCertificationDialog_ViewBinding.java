/*
 * Connects QualificationCertificationDialog's annotated fields and click handler to the views in
 * its layout, and later disconnects them. The constructor looks up each required view, casts it
 * into the matching field, and for the type, picture, add and dismiss views sets a debouncing
 * listener that forwards the click to onClicked. Those four views are kept, so that unbind can
 * remove their listeners after clearing the dialog's fields.
 */
package com.quanevan.qingshuomentor.module.regitser.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;

public class QualificationCertificationDialog_ViewBinding implements Unbinder {
  private QualificationCertificationDialog target;

  private View typeView;
  private View picView;
  private View addView;
  private View dismissView;

  @UiThread
  public QualificationCertificationDialog_ViewBinding(QualificationCertificationDialog target) {
    // Uses the dialog window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationCertificationDialog_ViewBinding(final QualificationCertificationDialog target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup fail with a message naming the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TUIEditText.class);
    View view;
    // The type view serves both as a field and as a click target, so it is looked up once and used
    // for both.
    view = Utils.findRequiredView(source, R.id.et_type, "field 'etType' and method 'onClicked'");
    target.etType = Utils.castView(view, R.id.et_type, "field 'etType'", TextView.class);
    typeView = view;
    // The debouncing listener drops a click that arrives too soon after an earlier one, then
    // forwards the clicked view so onClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", TUIEditText.class);
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onClicked'");
    target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    // The add and dismiss buttons have no fields; only their views are kept, for unbind.
    view = Utils.findRequiredView(source, R.id.add, "method 'onClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClicked'");
    dismissView = view;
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
    QualificationCertificationDialog target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etType = null;
    target.etNumber = null;
    target.imgPic = null;

    // Removing each listener drops the views' references to the dialog through the anonymous
    // listeners.
    typeView.setOnClickListener(null);
    typeView = null;
    picView.setOnClickListener(null);
    picView = null;
    addView.setOnClickListener(null);
    addView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
