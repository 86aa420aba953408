/*
 * Butter Knife view binding for PhotoAlbumPreviewActivity. It looks up the pager, save button and
 * counter in the activity's view tree, assigns them to the activity's fields, and routes save
 * clicks to onClicked. unbind clears those fields and the click listener and can run only once per
 * binding.
 */
package com.quanevan.qingshuomentor.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.CatchViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PhotoAlbumPreviewActivity_ViewBinding implements Unbinder {
  public PhotoAlbumPreviewActivity target;

  /**
   * Kept so unbind can detach the click listener from the save button.
   */
  public View saveView;

  @UiThread
  public PhotoAlbumPreviewActivity_ViewBinding(PhotoAlbumPreviewActivity target) {
    // With only the activity given, the window's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAlbumPreviewActivity_ViewBinding(final PhotoAlbumPreviewActivity target, View source) {
    this.target = target;

    View view;
    // The Required lookups fail with an exception naming the field if the layout lacks the id or
    // it has the wrong type.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CatchViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumPreviewActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvSave = null;
    target.tvNumber = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
