/*
 * Adds to the base chat binding by sending clicks on btn_back and btn_more to
 * GroupChatActivity.onViewClicked. The constructor lets super bind the base views before attaching
 * these two listeners. unbind works in reverse order: it detaches this layer's listeners and then
 * calls super.unbind.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;

public class GroupChatActivity_ViewBinding extends BaseChatActivity_ViewBinding {
  public GroupChatActivity target;

  public View btnBackView;

  public View btnMoreView;

  @UiThread
  public GroupChatActivity_ViewBinding(GroupChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
    // super runs first so that the inherited fields of the base activity are bound before this
    // layer's lookups.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupChatActivity target = this.target;
    // This layer has its own target reference and its own guard. The base binding checks its own
    // reference again inside super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;

    // Called last, so the base layer's views are released only after this layer's listeners are
    // gone.
    super.unbind();
  }
}
