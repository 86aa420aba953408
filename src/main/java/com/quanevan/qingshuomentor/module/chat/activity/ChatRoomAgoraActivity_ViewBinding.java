/*
 * Binds the room screen's views into ChatRoomAgoraActivity fields: local and remote video
 * containers, the zoom image, loading and background layers, the peer's avatar and nickname, a
 * tip, a timer and an action button container. Only the zoom image also gets a click listener,
 * which calls onClicked with no arguments. unbind clears every field, then detaches that listener,
 * and throws on a second call.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.widget.AgoraRoomActionButtonContainer;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatRoomAgoraActivity_ViewBinding implements Unbinder {
    public ChatRoomAgoraActivity target;

    /**
     * Kept so unbind can detach the zoom click listener; the activity's imgZoom field is cleared
     * separately.
     */
    public View zoomButtonView;

    @UiThread
    public ChatRoomAgoraActivity_ViewBinding(ChatRoomAgoraActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatRoomAgoraActivity_ViewBinding(ChatRoomAgoraActivity target, View source) {
        this.target = target;

        // One lookup serves both the field and the click binding: the view is found once here,
        // then cast for imgZoom.
        View zoomButtonView = Utils.findRequiredView(source, R.id.img_zoom, "field 'imgZoom' and method 'onClicked'");
        // castView throws if the view under img_zoom is not an ImageView, naming the field in its
        // message.
        target.imgZoom = Utils.castView(zoomButtonView, R.id.img_zoom, "field 'imgZoom'", ImageView.class);
        this.zoomButtonView = zoomButtonView;
        // Debounced like the other bindings; the handler is given no view argument.
        zoomButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked();
            }
        });
        // Each remaining view is looked up by id under source and cast to its declared type; a
        // missing id stops the binding with an exception that names the field.
        target.tvNoResponse = Utils.findRequiredViewAsType(source, R.id.tv_no_response, "field 'tvNoResponse'", TextView.class);
        target.mLocalContainer = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'mLocalContainer'", FrameLayout.class);
        target.mRemoteContainer = Utils.findRequiredViewAsType(source, R.id.remote_video_view_container, "field 'mRemoteContainer'", RelativeLayout.class);
        target.rlSelfContainer = Utils.findRequiredViewAsType(source, R.id.rl_self_container, "field 'rlSelfContainer'", RelativeLayout.class);
        target.flLoadingContainer = Utils.findRequiredViewAsType(source, R.id.fl_loading_container, "field 'flLoadingContainer'", FrameLayout.class);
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
        ChatRoomAgoraActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any second call fail the check above.
        this.target = null;

        target.imgZoom = null;
        target.tvNoResponse = null;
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

        // The fields are cleared before the listener is detached; on a second unbind the throw
        // comes first and this line is never reached.
        zoomButtonView.setOnClickListener(null);
        this.zoomButtonView = null;
    }
}
