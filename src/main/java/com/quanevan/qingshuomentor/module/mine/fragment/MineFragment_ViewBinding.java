/*
 * Connects a MineFragment to its inflated layout. The constructor finds each view by resource id
 * and stores the views the fragment uses in its fields. It routes clicks from twenty-one views to
 * the single target.onViewClicked(View), so that method has to tell the views apart by the View it
 * receives. The binding also keeps every view it put a listener on in its own fields, because
 * unbind needs them to detach those listeners. The constructor must therefore run before unbind,
 * and unbind may run only once per binding.
 */
package com.quanevan.qingshuomentor.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.utils.RoundedImageView;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

/**
 * Each binding serves one fragment instance. Between construction and unbind, target is non-null.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind call is detected.
   */
  public MineFragment target;

  /**
   * Each viewX field holds the exact view that received a click listener. The binding keeps these
   * separately from the fragment's fields because several of these views have no matching field in
   * MineFragment.
   */
  public View viewImage;

  public View viewBtnAudioVoice;

  public View viewBtnFans;

  public View viewBtnFollow;

  public View viewBtnDynamic;

  public View viewBtnEarnestMoney;

  public View viewImgShare;

  /**
   * From here on, the listener views have no field in MineFragment. These binding fields are their
   * only stored reference, which is what lets unbind reach them.
   */
  public View viewBtnUserLayout;

  public View viewBtnAsset;

  public View viewTvTimeSet;

  public View viewTvServiceSet;

  public View viewTvPriceSet;

  public View viewBtnOrder;

  public View viewBtnIntegral;

  public View viewBtnCourse;

  public View viewBtnMineIndex;

  public View viewBtnHelp;

  public View viewBtnSetting;

  public View viewBtnReward;

  public View viewBtnPre;

  public View viewBtnJournal;

  /**
   * Every lookup below is required. If the layout lacks any listed id, construction stops with an
   * exception before the fragment has a usable set of views.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message that uses this description, naming both the field and
    // the click method, so a missing id can be traced to its binding.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    // castView checks that the found view really is a RoundedImageView, so a layout that uses
    // another widget type for this id fails here rather than later at use.
    target.image = Utils.castView(view, R.id.image, "field 'image'", RoundedImageView.class);
    viewImage = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through unchanged, so the fragment can branch on v.getId() to
        // decide which action to take.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_audio_voice, "field 'btnAudioVoice' and method 'onViewClicked'");
    target.btnAudioVoice = Utils.castView(view, R.id.btn_audio_voice, "field 'btnAudioVoice'", LinearLayout.class);
    viewBtnAudioVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one call, and they never get a viewX
    // field because unbind has no listener to remove from them.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", PFMTextView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", PFMTextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", AppCompatTextView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_fans, "field 'btnFans' and method 'onViewClicked'");
    target.btnFans = Utils.castView(view, R.id.btn_fans, "field 'btnFans'", AppCompatTextView.class);
    viewBtnFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", AppCompatTextView.class);
    viewBtnFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dynamic, "field 'btnDynamic' and method 'onViewClicked'");
    target.btnDynamic = Utils.castView(view, R.id.btn_dynamic, "field 'btnDynamic'", AppCompatTextView.class);
    viewBtnDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_earnest_money, "field 'btnEarnestMoney' and method 'onViewClicked'");
    target.btnEarnestMoney = Utils.castView(view, R.id.btn_earnest_money, "field 'btnEarnestMoney'", TUITextView.class);
    viewBtnEarnestMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onViewClicked'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is a listener-only binding: the view is required to exist, but nothing is assigned on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.btn_user_layout, "method 'onViewClicked'");
    viewBtnUserLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_asset, "method 'onViewClicked'");
    viewBtnAsset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_set, "method 'onViewClicked'");
    viewTvTimeSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_set, "method 'onViewClicked'");
    viewTvServiceSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_set, "method 'onViewClicked'");
    viewTvPriceSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onViewClicked'");
    viewBtnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_integral, "method 'onViewClicked'");
    viewBtnIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_course, "method 'onViewClicked'");
    viewBtnCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_index, "method 'onViewClicked'");
    viewBtnMineIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help, "method 'onViewClicked'");
    viewBtnHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onViewClicked'");
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reward, "method 'onViewClicked'");
    viewBtnReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre, "method 'onViewClicked'");
    viewBtnPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_journal, "method 'onViewClicked'");
    viewBtnJournal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor attached. The fragment fields are cleared first, then each
   * listener is detached and its view reference dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind twice, or after this binding was cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the remaining steps, so the binding no longer points at the
    // fragment even while the rest of unbind runs.
    this.target = null;

    // These fields are nulled so the fragment does not keep views from a layout that is being torn
    // down.
    target.image = null;
    target.btnAudioVoice = null;
    target.tvTime = null;
    target.loginLayout = null;
    target.tvNickname = null;
    target.tvId = null;
    target.userInfoLayout = null;
    target.btnFans = null;
    target.btnFollow = null;
    target.btnDynamic = null;
    target.btnEarnestMoney = null;
    target.img_share = null;

    // Each anonymous listener captures the fragment. Removing it breaks the reference from the
    // view back to the fragment before the view reference itself is dropped.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewBtnAudioVoice.setOnClickListener(null);
    viewBtnAudioVoice = null;
    viewBtnFans.setOnClickListener(null);
    viewBtnFans = null;
    viewBtnFollow.setOnClickListener(null);
    viewBtnFollow = null;
    viewBtnDynamic.setOnClickListener(null);
    viewBtnDynamic = null;
    viewBtnEarnestMoney.setOnClickListener(null);
    viewBtnEarnestMoney = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    // The views from here down are reachable only through the binding's own fields, which is why
    // they were stored in the constructor.
    viewBtnUserLayout.setOnClickListener(null);
    viewBtnUserLayout = null;
    viewBtnAsset.setOnClickListener(null);
    viewBtnAsset = null;
    viewTvTimeSet.setOnClickListener(null);
    viewTvTimeSet = null;
    viewTvServiceSet.setOnClickListener(null);
    viewTvServiceSet = null;
    viewTvPriceSet.setOnClickListener(null);
    viewTvPriceSet = null;
    viewBtnOrder.setOnClickListener(null);
    viewBtnOrder = null;
    viewBtnIntegral.setOnClickListener(null);
    viewBtnIntegral = null;
    viewBtnCourse.setOnClickListener(null);
    viewBtnCourse = null;
    viewBtnMineIndex.setOnClickListener(null);
    viewBtnMineIndex = null;
    viewBtnHelp.setOnClickListener(null);
    viewBtnHelp = null;
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewBtnReward.setOnClickListener(null);
    viewBtnReward = null;
    viewBtnPre.setOnClickListener(null);
    viewBtnPre = null;
    // This is the last listener. After this line, neither the fragment nor the binding holds any
    // of the bound views.
    viewBtnJournal.setOnClickListener(null);
    viewBtnJournal = null;
  }
}
