/*
 * Connects BaseChatFragment's view fields to views found by id under the given root, and routes
 * clicks on the at-message view to onAtClick. The constructor must receive the fragment's inflated
 * hierarchy; Utils throws if a required id is absent or has the wrong type. unbind undoes this by
 * nulling every field and detaching the click listener, and a second call throws.
 */
package com.quanevan.qingshuomentor.module.chat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.view.ChatInputContainer;
import com.quanevan.qingshuomentor.module.chat.view.ChatRootLinearLayout;
import com.quanevan.qingshuomentor.module.chat.view.ChatSoundRecordView;
import com.quanevan.qingshuomentor.view.BaseSwipeRefreshLayout;
import com.quanevan.qingshuomentor.view.WarningContainer;
import com.quanevan.qingshuomentor.view.tui.TUILinearLayout;

public class BaseChatFragment_ViewBinding implements Unbinder {
  public BaseChatFragment target;

  /**
   * Holds the at-message view itself, so unbind can remove its listener after the fragment's field
   * is cleared.
   */
  public View viewTvAtMsg;

  @UiThread
  public BaseChatFragment_ViewBinding(final BaseChatFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", BaseSwipeRefreshLayout.class);
    target.soundRecordView = Utils.findRequiredViewAsType(source, R.id.sound_record_view, "field 'soundRecordView'", ChatSoundRecordView.class);
    target.chatInputView = Utils.findRequiredViewAsType(source, R.id.chat_input_view, "field 'chatInputView'", ChatInputContainer.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ChatRootLinearLayout.class);
    target.llWarning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'llWarning'", WarningContainer.class);
    // The same View fills the typed field and carries the listener. The quoted description appears
    // in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_at_msg, "field 'tvAtMsg' and method 'onAtClick'");
    target.tvAtMsg = Utils.castView(view, R.id.tv_at_msg, "field 'tvAtMsg'", TUILinearLayout.class);
    viewTvAtMsg = view;
    // The debouncing listener drops rapid repeat clicks, so onAtClick is not fired twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAtClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseChatFragment target = this.target;
    // A null target means unbind already ran; repeated unbinding is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeLayout = null;
    target.soundRecordView = null;
    target.chatInputView = null;
    target.rootLayout = null;
    target.llWarning = null;
    target.tvAtMsg = null;

    // Removing the listener stops the view from calling back into a fragment whose bindings are
    // cleared.
    viewTvAtMsg.setOnClickListener(null);
    viewTvAtMsg = null;
  }
}
