/*
 * Shows the user's balance, gold and diamond amounts and opens the recharge, withdraw, exchange,
 * bank card and history screens from its buttons. onContentViewSet asks the presenter for the
 * amounts, and onEventReceived asks again whenever an event tagged "refresh_mine_asset" arrives.
 * showAsset counts each amount up from zero over one animation, and showErrorToast resets the
 * amounts to zero. The single assetAnimator field is shared by showAsset and onDestroy, so a new
 * count-up cancels the previous one and a destroyed screen stops updating. The diamond amount is
 * written only while its container is visible.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.analytics.Event;
import app.mine.contract.AssetContract;
import app.mine.presenter.MineAssetPresenter;
import app.util.ActivityNavigator;
import app.util.StatusBarUtils;
import app.util.TimeFormatter;

@SuppressLint({ "NonConstantResourceId", "SetTextI18n" })
public class MineAssetActivity extends MVPActivity<MineAssetPresenter> implements AssetContract.View2 {
    // These fields are filled from the layout by MineAssetActivity_ViewBinding and set back to
    // null by its unbind.
    @BindView(R.id.tv_balance)
    public PFMTextView tvBalance;
    @BindView(R.id.btn_withdraw)
    public ImageView btnWithdraw;
    @BindView(R.id.tv_gold)
    public PFMTextView tvGold;
    @BindView(R.id.tv_diamond)
    public PFMTextView tvDiamond;
    @BindView(R.id.diamond_layout)
    public FrameLayout diamondLayout;
    @BindView(R.id.btn_withdraw_history)
    public TUITextView btnWithdrawHistory;
    @BindView(R.id.btn_bankcard)
    public TUITextView btnBankcard;

    @Override
    public void onContentViewSet(Bundle savedIntanceState) {
        StatusBarUtils.setLightMode(this, true);

        // onEventReceived makes this same call, so a reload follows the same path as the first
        // load.
        presenter.loadAsset();
    }

    // Stays null until the first showAsset call, which is why each use checks for null.
    public ValueAnimator assetAnimator;
    @Override
    public void showAsset(final MineAssetBean asset) {
        // Cancelling first stops an older animation from writing its scaled amounts over the new
        // ones when data arrives twice in quick succession.
        if (assetAnimator != null) assetAnimator.cancel();
        assetAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(getResources().getInteger(R.integer.asset_anim));
        assetAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        assetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The fraction runs from 0 to 1, and each amount is multiplied by it. With a
                // balance of 120.50 at fraction 0.5, the label shows formatTwoDecimalsDown(60.25).
                double animatedValue = (float) animation.getAnimatedValue();
                tvBalance.setText(TimeFormatter.formatTwoDecimalsDown(animatedValue * asset.getBalance()));
                // The int cast truncates, so a gold of 7 at fraction 0.5 shows 3 and reaches 7
                // only at fraction 1.0.
                tvGold.setText(Integer.toString((int)(asset.getGold() * animatedValue)));
                // A hidden diamond container is skipped, so its text keeps whatever it held
                // before.
                if(diamondLayout.getVisibility() == View.VISIBLE) {
                    tvDiamond.setText(TimeFormatter.formatTwoDecimalsDown(asset.getDiamond() * animatedValue));
                }
            }
        });
        assetAnimator.start();
    }

    @Override
    public void showErrorToast(String toast) {
        super.showErrorToast(toast);
        // Fixed zero strings are used instead of formatting, matching the zero-fraction look of
        // the count-up. The diamond text again follows the container's visibility.
        tvBalance.setText("0.00");
        tvGold.setText("0");
        if(diamondLayout.getVisibility() == View.VISIBLE) {
            tvDiamond.setText("0.00");
        }
    }

    // One handler serves all nine buttons. It switches on the clicked view's id, each case opens
    // one screen, and any other id falls to the default case and does nothing.
    @OnClick({R.id.btn_recharge_balance, R.id.btn_withdraw, R.id.btn_exchange_diamond, R.id.btn_withdraw_history, R.id.btn_bankcard,
            R.id.btn_recharge_history, R.id.btn_exchange_gold, R.id.btn_recharge_gold, R.id.btn_asset_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge_balance:
                ActivityNavigator.openActivity(this, RechargeMoneyActivity.class, true);
                break;
            case R.id.btn_withdraw:
                ActivityNavigator.openActivity(this, WithdrawActivity.class, true);
                break;
            case R.id.btn_withdraw_history:
                ActivityNavigator.openActivity(this, WithdrawHistoryActivity.class, true);
                break;
            case R.id.btn_exchange_diamond:
                ActivityNavigator.openActivity(this, ExchangeDiamondActivity.class, true);
                break;
            case R.id.btn_bankcard:
                ActivityNavigator.openActivity(this, MineBankcardActivity.class, true);
                break;
            case R.id.btn_exchange_gold:
                ActivityNavigator.openActivity(this, ExchangeGoldActivity.class, true);
                break;
            case R.id.btn_recharge_history:
                ActivityNavigator.openActivity(this, MineRechargeHistoryActivity.class, true);
                break;
            case R.id.btn_recharge_gold:
                ActivityNavigator.openActivity(this, RechargeGoldActivity.class, true);
                break;
            case R.id.btn_asset_history:
                ActivityNavigator.openActivity(this, MineAssetHistoryActivity.class, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops further update callbacks, which would otherwise keep setting text on
        // this activity's views after destruction.
        if(assetAnimator != null) assetAnimator.cancel();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Putting the constant first makes a null tag compare as false instead of throwing.
        if ("refresh_mine_asset".equals(event.tag)) {
            presenter.loadAsset();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_mine_asset;
    }
}
