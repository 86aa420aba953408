/*
 * Connects TrainingExperienceDialog's annotated fields and click handler to its layout's views,
 * and later disconnects them. The constructor finds each required view and casts it into the
 * matching field. Five views, namely the start and end dates, the picture, add and dismiss, get a
 * debouncing listener that calls onClicked with the clicked view, and those views are kept for
 * unbind. unbind clears the dialog's four fields, then removes and drops each kept listener view,
 * and may run only once per binding.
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

public class TrainingExperienceDialog_ViewBinding implements Unbinder {
  private TrainingExperienceDialog target;

  private View timeView;
  private View timeEndView;
  private View picView;
  private View addView;
  private View dismissView;

  @UiThread
  public TrainingExperienceDialog_ViewBinding(TrainingExperienceDialog target) {
    // All lookups start from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingExperienceDialog_ViewBinding(final TrainingExperienceDialog target, View source) {
    this.target = target;

    View view;
    // Each date view is both a field and a click target, so a single lookup serves both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.et_time, "field 'etTime' and method 'onClicked'");
    target.etTime = Utils.castView(view, R.id.et_time, "field 'etTime'", TextView.class);
    timeView = view;
    // Clicks that come too soon after another debounced click are dropped; the rest reach
    // onClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_time_end, "field 'etTimeEnd' and method 'onClicked'");
    target.etTimeEnd = Utils.castView(view, R.id.et_time_end, "field 'etTimeEnd'", TextView.class);
    timeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    // The description field only needs its reference, so it gets no listener and is not kept for
    // unbind.
    target.etBg = Utils.findRequiredViewAsType(source, R.id.et_bg, "field 'etBg'", TUIEditText.class);
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'imgPic' and method 'onClicked'");
    target.imgPic = Utils.castView(view, R.id.img_pic, "field 'imgPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    // The add and dismiss buttons are only click targets. Their views are kept solely so unbind
    // can remove the listeners.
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
    TrainingExperienceDialog target = this.target;
    // Calling unbind twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the dialog from holding views after unbind.
    target.etTime = null;
    target.etTimeEnd = null;
    target.etBg = null;
    target.imgPic = null;

    // Clearing each listener removes the views' references to the dialog held through the
    // anonymous listeners.
    timeView.setOnClickListener(null);
    timeView = null;
    timeEndView.setOnClickListener(null);
    timeEndView = null;
    picView.setOnClickListener(null);
    picView = null;
    addView.setOnClickListener(null);
    addView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
