/*
 * Binds five display views of PourChatRoomTRTCActivity's layout and sends clicks on the zoom image
 * to its onClicked, without storing that image in an activity field. unbind clears the five fields
 * and the listener, and may run only once; a second call throws.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.widget.PourRoomActionButtonContainer;
import com.quanevan.qingshuomentor.view.PFMTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PourChatRoomTRTCActivity_ViewBinding implements Unbinder {
  public PourChatRoomTRTCActivity target;

  /**
   * The zoom image is not exposed to the activity; this reference exists only so that unbind can
   * detach its listener.
   */
  public View imgZoomView;

  @UiThread
  public PourChatRoomTRTCActivity_ViewBinding(PourChatRoomTRTCActivity target) {
    // The search root is the window's decor view, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PourChatRoomTRTCActivity_ViewBinding(final PourChatRoomTRTCActivity target, View source) {
    this.target = target;

    View view;
    target.otherAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'otherAvatar'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", PFMTextView.class);
    target.roomTip = Utils.findRequiredViewAsType(source, R.id.room_tip, "field 'roomTip'", AppCompatTextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", PFMTextView.class);
    target.roomActionBtnContainer = Utils.findRequiredViewAsType(source, R.id.room_action_btn_container, "field 'roomActionBtnContainer'", PourRoomActionButtonContainer.class);
    // The error text names only the method, since this view has no matching field; a missing id
    // throws here.
    view = Utils.findRequiredView(source, R.id.img_zoom, "method 'onClicked'");
    imgZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PourChatRoomTRTCActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released; on a repeat call imgZoomView would
    // already be null.
    this.target = null;

    target.otherAvatar = null;
    target.nickname = null;
    target.roomTip = null;
    target.tvTimer = null;
    target.roomActionBtnContainer = null;

    imgZoomView.setOnClickListener(null);
    imgZoomView = null;
  }
}
