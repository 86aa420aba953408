package com.quanevan.qingshuomentor.module.mine.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;

import app.mine.contract.BindBankcardContract;
import app.mine.presenter.BindBankcardPresenter;
import app.util.StatusBarUtils;

/**
 * Binds a bank card (opened from the withdraw and bank card screens): holder, identity number and
 * card number, verified with an SMS code sent to the card's mobile. The bank's name shows once the
 * card number is long enough to look up; a bound card posts "refresh_mine_bankcard" (presenter).
 */
public class BindBankcardActivity extends MVPActivity<BindBankcardPresenter> implements BindBankcardContract.View2 {

    public CountDownTimer codeTimer;

    @Override
    public int layoutId() {
        return R.layout.activity_bind_bankcard;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        ((EditText) findViewById(R.id.et_bankcard)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // a card number has 16 to 19 digits
                if (s.length() >= 16) presenter.searchBankcard(s.toString());
            }
        });
        findViewById(R.id.btn_get_code).setOnClickListener(v -> presenter.sendCode(text(R.id.et_mobile)));
        findViewById(R.id.btn_bind).setOnClickListener(v -> presenter.bindBankcard(text(R.id.et_name),
                text(R.id.et_identity), text(R.id.et_bankcard), text(R.id.et_mobile), text(R.id.et_code)));
    }

    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString().trim();
    }

    /** The bank of the card number typed. */
    @Override
    public void showBankName(String bankName) {
        ((TextView) findViewById(R.id.tv_bank_name)).setText(bankName);
    }

    /** The code is sent: it may be asked again after 60 s. */
    @Override
    public void showCodeSent() {
        final TextView btnGetCode = findViewById(R.id.btn_get_code);
        btnGetCode.setEnabled(false);
        codeTimer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long left) {
                btnGetCode.setText(left / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText(R.string.wallet_get_code);
            }
        }.start();
    }

    @Override
    public void onBindSuccess() {
        showToast("绑定成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeTimer != null) codeTimer.cancel();
    }
}
