/*
 * Connects SettingActivity to its layout. The constructor finds each view by id under the given
 * root, stores five of them in the activity's fields, and sends clicks on nine views to
 * onViewClicked through debounced listeners. Each clicked view is also kept in a field here so
 * that unbind can detach its listener later. unbind nulls the activity's view fields and these
 * references, and may run only once; a second call throws.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  public SettingActivity target;

  /**
   * This and the following view fields exist only so unbind can remove their click listeners.
   */
  public View btnForgetPsdView;

  public View btnLoginOutView;

  public View tvNetCheckView;

  public View tvSwitchView;

  public View btnClearCacheView;

  public View btnAboutView;

  public View btnFeedbackView;

  public View btnTextSizeView;

  public View btnLogUserView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binding against the window's decor view searches the whole activity content for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error. castView then checks that the view is a TUITextView.
    view = Utils.findRequiredView(source, R.id.btn_forget_psd, "field 'btnForgetPsd' and method 'onViewClicked'");
    target.btnForgetPsd = Utils.castView(view, R.id.btn_forget_psd, "field 'btnForgetPsd'", TUITextView.class);
    btnForgetPsdView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then passes the view to onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cacheSize takes no clicks, so it is found and type-checked in one call and no view reference
    // is kept.
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onViewClicked'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", TUITextView.class);
    btnLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_net_check, "field 'tvNetCheck' and method 'onViewClicked'");
    target.tvNetCheck = Utils.castView(view, R.id.tv_net_check, "field 'tvNetCheck'", TUITextView.class);
    tvNetCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", ImageView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This and the next four views have no field in the activity; only their listener is bound,
    // and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_clear_cache, "method 'onViewClicked'");
    btnClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'onViewClicked'");
    btnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onViewClicked'");
    btnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_text_size, "method 'onViewClicked'");
    btnTextSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_log_user, "method 'onViewClicked'");
    btnLogUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Stops a second unbind: target is nulled right after this check, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five views stored into the activity are cleared there.
    target.btnForgetPsd = null;
    target.cacheSize = null;
    target.btnLoginOut = null;
    target.tvNetCheck = null;
    target.tvSwitch = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the activity.
    btnForgetPsdView.setOnClickListener(null);
    btnForgetPsdView = null;
    btnLoginOutView.setOnClickListener(null);
    btnLoginOutView = null;
    tvNetCheckView.setOnClickListener(null);
    tvNetCheckView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    btnClearCacheView.setOnClickListener(null);
    btnClearCacheView = null;
    btnAboutView.setOnClickListener(null);
    btnAboutView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
    btnTextSizeView.setOnClickListener(null);
    btnTextSizeView = null;
    btnLogUserView.setOnClickListener(null);
    btnLogUserView = null;
  }
}
