/*
 * Binds RemoveGroupActivity's title bar and list into its fields and sends taps on the add-group
 * and confirm buttons to onClicked, which tells them apart by id. The two buttons are held here
 * rather than on the activity so that unbind can remove their listeners; unbind may run only once.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.TitleToolBar;

public class RemoveGroupActivity_ViewBinding implements Unbinder {
  public RemoveGroupActivity target;

  /**
   * Both button references exist only for unbind.
   */
  public View addGroupView;

  public View confirmView;

  @UiThread
  public RemoveGroupActivity_ViewBinding(RemoveGroupActivity target) {
    // Uses the decor view as the root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveGroupActivity_ViewBinding(final RemoveGroupActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleToolBar.class);
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    // No activity field matches these buttons, so a missing id is reported against the method
    // only.
    view = Utils.findRequiredView(source, R.id.tv_add_group, "method 'onClicked'");
    addGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveGroupActivity target = this.target;
    // A null target means unbind already ran; failing here keeps the listener views from being
    // touched a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerContent = null;

    addGroupView.setOnClickListener(null);
    addGroupView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
