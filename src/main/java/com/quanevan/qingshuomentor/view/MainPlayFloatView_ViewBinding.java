/*
 * Attaches MainPlayFloatView's fields to views found under a source view and routes clicks on the
 * play and close buttons to onViewClicked. unbind undoes all of it. Each required lookup throws if
 * the view is missing or has the wrong type. Both buttons use ButterKnife's debouncing click
 * listener, so a quick repeat tap is dropped.
 */
package com.quanevan.qingshuomentor.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.crop.CropFrameLayout;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainPlayFloatView_ViewBinding implements Unbinder {
  public MainPlayFloatView target;

  public View playFunctionView;

  public View closeView;

  @UiThread
  public MainPlayFloatView_ViewBinding(MainPlayFloatView target) {
    // Uses the view itself as the search root, which matches ButterKnife.bind(this) in the view's
    // constructor.
    this(target, target);
  }

  @UiThread
  public MainPlayFloatView_ViewBinding(final MainPlayFloatView target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", AppCompatImageView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", CropFrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", AppCompatTextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", ConstraintLayout.class);
    // One lookup serves both the field and the click listener for the play button.
    view = Utils.findRequiredView(source, R.id.btn_play_function, "field 'btnPlayFunction' and method 'onViewClicked'");
    target.btnPlayFunction = Utils.castView(view, R.id.btn_play_function, "field 'btnPlayFunction'", TUIImageView.class);
    playFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnUp = Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'btnUp'", AppCompatImageView.class);
    // The close button has no field, only a click listener. Its view is kept in closeView so
    // unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    closeView = view;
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
    MainPlayFloatView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imageContainer = null;
    target.title = null;
    target.time = null;
    target.subTitle = null;
    target.infoLayout = null;
    target.btnPlayFunction = null;
    target.btnUp = null;

    // Removing the listeners stops the buttons from holding a reference back to the target.
    playFunctionView.setOnClickListener(null);
    playFunctionView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
