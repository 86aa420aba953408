/*
 * Binds SelectImageDialog's title and four option buttons by id, and sends clicks on those buttons
 * and on the cancel button to its onViewClicked. A reference to each clicked view is kept here so
 * unbind can detach its listener after clearing the dialog's fields.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class SelectImageDialog_ViewBinding implements Unbinder {
  public SelectImageDialog target;

  public View btnRepositoryView;

  public View btnDeleteView;

  public View btnAlbumView;

  public View btnCameraView;

  public View btnCancelView;

  @UiThread
  public SelectImageDialog_ViewBinding(SelectImageDialog target) {
    // Uses the dialog window's decor view as the search root, which requires the content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectImageDialog_ViewBinding(final SelectImageDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    View view;
    // Each clickable field is found once as a plain View and cast to AppCompatTextView for the
    // dialog field. It is also kept untyped here for unbinding. A missing id or a wrong type
    // throws with the field name in the message.
    view = Utils.findRequiredView(source, R.id.btn_repository, "field 'btnRepository' and method 'onViewClicked'");
    target.btnRepository = Utils.castView(view, R.id.btn_repository, "field 'btnRepository'", AppCompatTextView.class);
    btnRepositoryView = view;
    // The debouncing listener ignores further taps until a reset it posts to the main thread has
    // run, so one quick double tap cannot dismiss and notify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", AppCompatTextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_album, "field 'btnAlbum' and method 'onViewClicked'");
    target.btnAlbum = Utils.castView(view, R.id.btn_album, "field 'btnAlbum'", AppCompatTextView.class);
    btnAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btnCamera' and method 'onViewClicked'");
    target.btnCamera = Utils.castView(view, R.id.btn_camera, "field 'btnCamera'", AppCompatTextView.class);
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel button has no dialog field, so only its view is kept, so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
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
    SelectImageDialog target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnRepository = null;
    target.btnDelete = null;
    target.btnAlbum = null;
    target.btnCamera = null;

    // Detaching the listeners drops the anonymous classes that hold the dialog, so these views no
    // longer keep it reachable.
    btnRepositoryView.setOnClickListener(null);
    btnRepositoryView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnAlbumView.setOnClickListener(null);
    btnAlbumView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
