/*
 * Binds VoiceLayout's views: the constructor looks up each bound field by id in the source view,
 * failing if a view is missing or of the wrong type. It wires the play view, try-again and send
 * buttons to VoiceLayout.onClick through debouncing listeners. Those three views are kept so
 * unbind can detach their listeners. unbind nulls every bound field on the target and works only
 * once, since a second call finds target cleared and throws.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.selectuser.view.SoundDynamicPlayV2View;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class VoiceLayout_ViewBinding implements Unbinder {
  public VoiceLayout target;

  public View viewSoundDynamicPlay;

  public View viewTryAgain;

  public View viewSend;

  @UiThread
  public VoiceLayout_ViewBinding(VoiceLayout target) {
    // Uses the layout itself as the root to search for the bound ids.
    this(target, target);
  }

  @UiThread
  public VoiceLayout_ViewBinding(final VoiceLayout target, View source) {
    this.target = target;

    View view;
    target.flContainerRecording = Utils.findRequiredViewAsType(source, R.id.fl_container_recording, "field 'flContainerRecording'", FrameLayout.class);
    target.imgRecording = Utils.findRequiredViewAsType(source, R.id.img_recording, "field 'imgRecording'", TUIImageView.class);
    target.tvRecordingTime = Utils.findRequiredViewAsType(source, R.id.tv_recording_time, "field 'tvRecordingTime'", TextView.class);
    target.tvRecordingDesc = Utils.findRequiredViewAsType(source, R.id.tv_recording_desc, "field 'tvRecordingDesc'", TextView.class);
    target.llContainerPlay = Utils.findRequiredViewAsType(source, R.id.ll_container_play, "field 'llContainerPlay'", LinearLayout.class);
    // The play view is both a bound field and a click target, so it is found once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.sound_dynamic_play_view, "field 'playView' and method 'onClick'");
    target.playView = Utils.castView(view, R.id.sound_dynamic_play_view, "field 'playView'", SoundDynamicPlayV2View.class);
    viewSoundDynamicPlay = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not toggle playback or
    // send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRelease = Utils.findRequiredViewAsType(source, R.id.ll_release, "field 'llRelease'", LinearLayout.class);
    // Try again and send have no field on VoiceLayout; only their click handling is wired.
    view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onClick'");
    viewTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceLayout target = this.target;
    // Guards against double unbinding; target is cleared first so any later call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainerRecording = null;
    target.imgRecording = null;
    target.tvRecordingTime = null;
    target.tvRecordingDesc = null;
    target.llContainerPlay = null;
    target.playView = null;
    target.llRelease = null;

    // Detaching the click listeners drops the references they hold to the layout through target.
    viewSoundDynamicPlay.setOnClickListener(null);
    viewSoundDynamicPlay = null;
    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
