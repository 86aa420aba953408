/*
 * Looks up ShareDialog's RecyclerView by id when binding and nulls the dialog's field on unbind;
 * there are no click bindings.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class ShareDialog_ViewBinding implements Unbinder {
  public ShareDialog target;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // Searches under the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
  }
}
