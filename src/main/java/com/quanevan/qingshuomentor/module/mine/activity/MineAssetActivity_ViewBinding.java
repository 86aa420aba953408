/*
 * Connects MineAssetActivity to its layout. The constructor looks up required views under a root
 * view and stores seven of them in the activity's fields. It also attaches debounced click
 * listeners to nine buttons, and each listener forwards the clicked view to onViewClicked. The
 * nine clicked views are also kept in this object's own fields, because unbind needs them to
 * detach the listeners. unbind nulls the activity's fields and these references and may run only
 * once. After that, target is null and a second call throws IllegalStateException.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

public class MineAssetActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null from construction until unbind.
   */
  public MineAssetActivity target;

  /**
   * This field and the eight like it exist only so unbind can remove the listeners. Buttons with
   * no field in the activity, such as recharge balance, are reached only through them.
   */
  public View viewWithdraw;

  public View viewWithdrawHistory;

  public View viewBankcard;

  public View viewRechargeBalance;

  public View viewRechargeGold;

  public View viewExchangeGold;

  public View viewExchangeDiamond;

  public View viewRechargeHistory;

  public View viewAssetHistory;

  @UiThread
  public MineAssetActivity_ViewBinding(MineAssetActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's tree can be
    // found. The layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAssetActivity_ViewBinding(final MineAssetActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", PFMTextView.class);
    // The view is looked up once and used twice: it is cast for the field, then given the
    // listener. The description names both uses so a failed lookup says which binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", ImageView.class);
    viewWithdraw = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked can switch on its id to
        // pick the screen.
        target.onViewClicked(p0);
      }
    });
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", PFMTextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", PFMTextView.class);
    target.diamondLayout = Utils.findRequiredViewAsType(source, R.id.diamond_layout, "field 'diamondLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_history, "field 'btnWithdrawHistory' and method 'onViewClicked'");
    target.btnWithdrawHistory = Utils.castView(view, R.id.btn_withdraw_history, "field 'btnWithdrawHistory'", TUITextView.class);
    viewWithdrawHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bankcard, "field 'btnBankcard' and method 'onViewClicked'");
    target.btnBankcard = Utils.castView(view, R.id.btn_bankcard, "field 'btnBankcard'", TUITextView.class);
    viewBankcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This button has no activity field, so only the listener is wired, and the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.btn_recharge_balance, "method 'onViewClicked'");
    viewRechargeBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five buttons follow the same listener-only pattern, each keeping its view here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_recharge_gold, "method 'onViewClicked'");
    viewRechargeGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange_gold, "method 'onViewClicked'");
    viewExchangeGold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange_diamond, "method 'onViewClicked'");
    viewExchangeDiamond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_history, "method 'onViewClicked'");
    viewRechargeHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_asset_history, "method 'onViewClicked'");
    viewAssetHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the activity's fields are cleared. A
    // repeated unbind then fails the null check at once instead of clearing twice.
    MineAssetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.btnWithdraw = null;
    target.tvGold = null;
    target.tvDiamond = null;
    target.diamondLayout = null;
    target.btnWithdrawHistory = null;
    target.btnBankcard = null;

    // Each anonymous listener captures target. Removing the listeners drops the views' references
    // to the activity through this binding.
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewWithdrawHistory.setOnClickListener(null);
    viewWithdrawHistory = null;
    viewBankcard.setOnClickListener(null);
    viewBankcard = null;
    viewRechargeBalance.setOnClickListener(null);
    viewRechargeBalance = null;
    viewRechargeGold.setOnClickListener(null);
    viewRechargeGold = null;
    viewExchangeGold.setOnClickListener(null);
    viewExchangeGold = null;
    viewExchangeDiamond.setOnClickListener(null);
    viewExchangeDiamond = null;
    viewRechargeHistory.setOnClickListener(null);
    viewRechargeHistory = null;
    viewAssetHistory.setOnClickListener(null);
    viewAssetHistory = null;
  }
}
