/*
 * Binds the views of PourChatRoomAgoraActivity's layout into its fields and sends clicks on the
 * zoom image to the activity's onClicked. The constructor looks up each view under the given root
 * and stores it on the activity. It also keeps the zoom view here so that unbind can later detach
 * its listener. unbind undoes this once: it nulls every bound field and the listener, and a second
 * call throws. Because every lookup is required, the binding must be built after the activity's
 * content view exists.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.widget.PourRoomActionButtonContainer;
import com.quanevan.qingshuomentor.view.PFMTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PourChatRoomAgoraActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  public PourChatRoomAgoraActivity target;

  /**
   * Kept only so that unbind can remove the click listener it was given.
   */
  public View imgZoomView;

  @UiThread
  public PourChatRoomAgoraActivity_ViewBinding(PourChatRoomAgoraActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PourChatRoomAgoraActivity_ViewBinding(final PourChatRoomAgoraActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws IllegalStateException naming the field and method if
    // the id is absent, and castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_zoom, "field 'imgZoom' and method 'onClicked'");
    target.imgZoom = Utils.castView(view, R.id.img_zoom, "field 'imgZoom'", ImageView.class);
    imgZoomView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one has been handled, so a
    // burst of taps reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
    // Every remaining field is looked up and type-checked in one call; a missing id or a wrong
    // class fails construction at once.
    target.mLocalContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'mLocalContainer'", FrameLayout.class);
    target.mRemoteContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'mRemoteContainer'", RelativeLayout.class);
    target.rlSelfContainer = Utils.findRequiredViewAsType(source, R.id.rl_self_container, "field 'rlSelfContainer'", RelativeLayout.class);
    target.flLoadingContainer = Utils.findRequiredViewAsType(source, R.id.fl_loading_container, "field 'flLoadingContainer'", FrameLayout.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_container, "field 'bgImage'", AppCompatImageView.class);
    target.otherAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'otherAvatar'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", PFMTextView.class);
    target.roomTip = Utils.findRequiredViewAsType(source, R.id.room_tip, "field 'roomTip'", AppCompatTextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", PFMTextView.class);
    target.roomActionBtnContainer = Utils.findRequiredViewAsType(source, R.id.room_action_btn_container, "field 'roomActionBtnContainer'", PourRoomActionButtonContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PourChatRoomAgoraActivity target = this.target;
    // The target is read and cleared before anything else, so a second unbind fails here instead
    // of reaching the already-null imgZoomView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgZoom = null;
    target.mLocalContainer = null;
    target.mRemoteContainer = null;
    target.rlSelfContainer = null;
    target.flLoadingContainer = null;
    target.bgImage = null;
    target.otherAvatar = null;
    target.nickname = null;
    target.roomTip = null;
    target.tvTimer = null;
    target.roomActionBtnContainer = null;

    imgZoomView.setOnClickListener(null);
    imgZoomView = null;
  }
}
