/*
 * Runs the screen for withdrawing the available balance to a bound bank card. Setup attaches an
 * amount filter to the input field and asks the presenter for wallet info. showWalletInfo stores
 * the bank-card/asset pair in withdrawData, which the click handler reads later. That handler can
 * fill in the full balance, or it validates the amount and sends a withdraw request.
 * showWithdrawResult confirms the request in a dialog and closes the screen once the dialog is
 * dismissed.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetBean;
import com.quanevan.qingshuomentor.module.mine.bean.MineBankcardBean;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;
import com.quanevan.qingshuomentor.view.FilterEditText;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.core.util.Pair;

import app.analytics.Event;
import app.mine.contract.WithdrawContract;
import app.mine.presenter.WithdrawPresenter;
import app.util.ActivityNavigator;
import app.util.StatusBarUtils;
import app.util.TimeFormatter;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import com.quanevan.qingshuomentor.widget.image.ImageLoader2;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class WithdrawActivity extends MVPActivity<WithdrawPresenter> implements WithdrawContract.View2 {

    @BindView(R.id.bankcard_image)
    public AppCompatImageView bankcardImage;
    @BindView(R.id.bankcard_name)
    public AppCompatTextView bankcardName;
    @BindView(R.id.bankcard_type)
    public AppCompatTextView bankcardType;
    @BindView(R.id.bankcard_layout)
    public RelativeLayout bankcardLayout;
    @BindView(R.id.btn_bind_bankcard)
    public TUITextView btnBindBankcard;
    @BindView(R.id.price_available)
    public AppCompatTextView priceAvailable;
    @BindView(R.id.et_content)
    public AppCompatEditText etContent;

    // Bank card in first (null when none is bound) and assets in second. This stays null until the
    // first showWalletInfo call, and clicks on withdraw or withdraw-all do nothing until then.
    public Pair<MineBankcardBean, MineAssetBean> withdrawData;

    @Override
    public int layoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        etContent.addTextChangedListener(new FilterEditText.AmountTextWatcher(etContent));
        // The load starts here on every creation, so the card and balance views stay blank until
        // the result arrives.
        presenter.loadWalletInfo();
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // A bank-card refresh event repeats the startup load, so the card area and balance are
        // shown again from fresh data.
        if (event.tag.equals("refresh_mine_bankcard")) {
            presenter.loadWalletInfo();
        }
    }

    @OnClick({R.id.btn_bind_bankcard, R.id.btn_withdraw_all, R.id.btn_withdraw, R.id.tv_withdraw_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_bankcard:
                ActivityNavigator.openActivity(this, BindBankcardActivity.class, true);
                break;
            case R.id.btn_withdraw_all:
                if (withdrawData != null && withdrawData.second != null) {
                    // The balance is rounded down to two decimals, so the filled-in amount never
                    // exceeds what is available.
                    String balanceText = TimeFormatter.formatTwoDecimalsDown(withdrawData.second.getBalance());
                    etContent.setText(balanceText);
                    // Puts the cursor after the inserted text so further typing appends to it.
                    etContent.setSelection(balanceText.length());
                }
                break;
            case R.id.btn_withdraw: {
                if (withdrawData == null) {
                    return;
                }
                // With no card bound, the user is sent to the bind screen instead of submitting a
                // request.
                if (withdrawData.first == null) {
                    showToast("请绑定银行卡");
                    ActivityNavigator.openActivity(this, BindBankcardActivity.class, true);
                    return;
                }
                String withdrawAll = etContent.getText().toString();
                if (TextUtils.isEmpty(withdrawAll)) {
                    showToast("提现金额必须大于1元");
                    return;
                }
                // Keep at most two digits after the decimal point
                int index = withdrawAll.indexOf(".");
                if (index != -1) {
                    // For "12.345", index is 2 and min(5, 6) is 5, giving "12.34". For "12.",
                    // min(5, 3) is 3, which keeps "12." and parses as 12.0.
                    withdrawAll = withdrawAll.substring(0, Math.min(index + 3, withdrawAll.length()));
                }
                double withdrawAmount = Double.parseDouble(withdrawAll);
                // Amounts below 1 are rejected with the same message as an empty field.
                if (withdrawAmount < 1) {
                    showToast("提现金额必须大于1元");
                    return;
                }
                presenter.requestWithdraw(withdrawAmount);
                break;
            }
            case R.id.tv_withdraw_help:
                ActivityNavigator.openActivity(this, HelpActivity.class, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showWithdrawResult(String amount) {
        CommonDialog dialog = CommonDialog.builder(this)
                .setIcon(R.drawable.icon_dialog_image_hook)
                .setTitle("提现申请已提交")
                .setContent("每月15日~20日16:00为提现处理时间，提现金额将到账至您绑定的银行卡")
                .build();
        // Closing the confirmation dialog in any way also finishes this screen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                WithdrawActivity.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void showWalletInfo(Pair<MineBankcardBean, MineAssetBean> data) {
        withdrawData = data;
        // Shows either the bind-card button or the card details, never both.
        if (data.first == null) {
            btnBindBankcard.setVisibility(View.VISIBLE);
            bankcardLayout.setVisibility(View.GONE);
        } else {
            btnBindBankcard.setVisibility(View.GONE);
            bankcardLayout.setVisibility(View.VISIBLE);
            ImageLoader.with(this).load(ImageLoader2.request(data
                    .first.getIcon(), bankcardImage)).into(bankcardImage);
            bankcardName.setText(data.first.getBankName());
            // The card number is shown after the "尾号" prefix exactly as the bean returns it.
            bankcardType.setText("尾号" + data.first.getCardNo());
        }
        // The balance is rounded down to two decimals, the same way as the withdraw-all fill.
        priceAvailable.setText("可用余额 " + TimeFormatter.formatTwoDecimalsDown(data.second.getBalance()) + "元");
    }

}
