/*
 * Hooks eight required views in EditUserInfoActivity's layout to that activity's onClicked(View):
 * the header image, five item buttons, and the add and save texts. Each click goes through a
 * DebouncingOnClickListener, and each view is kept in a field so unbind can detach its listener.
 * No view is assigned to the activity itself.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class EditUserInfoActivity_ViewBinding implements Unbinder {
  public EditUserInfoActivity target;

  /**
   * These references live only in this binding, to undo the listeners in unbind.
   */
  public View imgHeader;

  public View btnNickname;

  public View btnGender;

  public View btnHeight;

  public View btnLocation;

  public View btnEmotion;

  public View tvAdd;

  public View tvSave;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Uses the window's decor view as search root, so the activity must have set its content view
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws an error naming onClicked if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_header, "method 'onClicked'");
    imgHeader = view;
    // The debouncing wrapper ignores a repeat tap before its posted reset runs, so a double tap on
    // the header yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wrapper forwards the clicked view to the same handler, so the activity must branch
        // on the view it receives.
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nickname, "method 'onClicked'");
    btnNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gender, "method 'onClicked'");
    btnGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_height, "method 'onClicked'");
    btnHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_location, "method 'onClicked'");
    btnLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emotion, "method 'onClicked'");
    btnEmotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClicked'");
    tvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Save is wired like the others, so a fast double tap on it also yields only one onClicked.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClicked'");
    tvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws; target is cleared before the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Setting each listener to null drops the anonymous wrappers that capture the activity.
    imgHeader.setOnClickListener(null);
    imgHeader = null;
    btnNickname.setOnClickListener(null);
    btnNickname = null;
    btnGender.setOnClickListener(null);
    btnGender = null;
    btnHeight.setOnClickListener(null);
    btnHeight = null;
    btnLocation.setOnClickListener(null);
    btnLocation = null;
    btnEmotion.setOnClickListener(null);
    btnEmotion = null;
    tvAdd.setOnClickListener(null);
    tvAdd = null;
    tvSave.setOnClickListener(null);
    tvSave = null;
  }
}
