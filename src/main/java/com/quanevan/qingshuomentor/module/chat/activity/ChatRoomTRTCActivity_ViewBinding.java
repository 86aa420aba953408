/*
 * Binds the video-call screen's views into a ChatRoomTRTCActivity. The constructor looks up each
 * required view by id under the source view, casts it to the field's type and stores it on the
 * target. It also routes taps on the zoom image to target.onClicked() through a debouncing
 * listener. unbind() reverses this by nulling the target's fields and detaching that listener; it
 * may run only once after construction, since a second call throws.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.widget.AgoraRoomActionButtonContainer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatRoomTRTCActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind() sets it to null, which is how a repeated
   * unbind is detected.
   */
  public ChatRoomTRTCActivity target;

  /**
   * Kept apart from target.imgZoom so unbind() can still reach the view to remove its click
   * listener after the field has been cleared.
   */
  public View imgZoomView;

  @UiThread
  public ChatRoomTRTCActivity_ViewBinding(ChatRoomTRTCActivity target) {
    // Searches from the window's decor view, so every bound id may sit anywhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomTRTCActivity_ViewBinding(final ChatRoomTRTCActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first so the same instance can be both cast into the field and given
    // the click listener; a missing id raises an error quoting this description.
    view = Utils.findRequiredView(source, R.id.img_zoom, "field 'imgZoom' and method 'onClicked'");
    target.imgZoom = Utils.castView(view, R.id.img_zoom, "field 'imgZoom'", ImageView.class);
    imgZoomView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so onClicked is not
    // run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
    target.tvNoResponse = Utils.findRequiredViewAsType(source, R.id.tv_no_response, "field 'tvNoResponse'", TextView.class);
    target.mLocalWait = Utils.findRequiredViewAsType(source, R.id.local_wait, "field 'mLocalWait'", TXCloudVideoView.class);
    target.mLocalView = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'mLocalView'", TXCloudVideoView.class);
    target.mRemoteView = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'mRemoteView'", TXCloudVideoView.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_container, "field 'bgImage'", AppCompatImageView.class);
    target.otherAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'otherAvatar'", CircleImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", AppCompatTextView.class);
    target.roomTip = Utils.findRequiredViewAsType(source, R.id.room_tip, "field 'roomTip'", AppCompatTextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    target.roomActionBtnContainer = Utils.findRequiredViewAsType(source, R.id.room_action_btn_container, "field 'roomActionBtnContainer'", AgoraRoomActionButtonContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRoomTRTCActivity target = this.target;
    // Guards against a second unbind: target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgZoom = null;
    target.tvNoResponse = null;
    target.mLocalWait = null;
    target.mLocalView = null;
    target.mRemoteView = null;
    target.bgImage = null;
    target.otherAvatar = null;
    target.nickname = null;
    target.roomTip = null;
    target.tvTimer = null;
    target.roomActionBtnContainer = null;

    // Uses the stored view rather than target.imgZoom, which was just set to null above.
    imgZoomView.setOnClickListener(null);
    imgZoomView = null;
  }
}
