/*
 * Resets the login password with an SMS code. All three buttons route through onViewClicked:
 * cancel closes, get-code sends the phone number and countryCode to the presenter, and confirm
 * checks the fields locally before calling resetPassword. The presenter answers through
 * onCodeSent, which starts the code button's countdown, and onResetSuccess, which closes the
 * screen.
 */
package com.quanevan.qingshuomentor.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;

import java.util.concurrent.TimeUnit;

import app.constants.MessageStrings;
import app.login.contract.ForgetPasswordContract;
import app.login.presenter.ForgetPasswordPresenterImpl;
import app.rx.SchedulerTransformer;
import io.reactivex.Observable;

/**
 * 通过短信验证码重置登录密码
 */
@SuppressLint({"SetTextI18n", "CheckResult"})
public class ForgetLoginPsdActivity extends MVPActivity<ForgetPasswordPresenterImpl> implements ForgetPasswordContract.ForgetPasswordView {

    public EditText etPhone;
    public EditText etCode;
    public EditText etPassword;
    public EditText etPasswordAgain;
    public TextView btnGetCode;

    // Starts at 86 and nothing in this class changes it, so both requests send 86.
    public int countryCode = 86;

    @Override
    public int layoutId() {
        return R.layout.activity_forget_login_psd;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        etPasswordAgain = findViewById(R.id.et_password_again);
        btnGetCode = findViewById(R.id.btn_get_code);
        // The three buttons share onViewClicked, which branches on the view id.
        btnGetCode.setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_confirm).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_cancel).setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            finish();
        } else if (id == R.id.btn_get_code) {
            // Only emptiness is checked here, not the number's format.
            if (TextUtils.isEmpty(etPhone.getText())) {
                showToast("请输入手机号码");
                return;
            }
            presenter.sendResetCode(countryCode, etPhone.getText().toString());
        } else if (id == R.id.btn_confirm) {
            if (TextUtils.isEmpty(etPhone.getText())) {
                showToast("请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(etCode.getText())) {
                showToast("请输入验证码");
                return;
            }
            if (TextUtils.isEmpty(etPassword.getText())) {
                showToast("请输入密码");
                return;
            }
            // Runs last, after the phone, code and password are known to be non-empty; an empty
            // repeat field is caught here because it cannot equal a non-empty password.
            if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
                showToast(MessageStrings.MSG_PASSWORD_MISMATCH);
                return;
            }
            presenter.resetPassword(countryCode, etPhone.getText().toString(), etCode.getText().toString(),
                    etPassword.getText().toString());
        }
    }

    // interval(0, 1s) emits 0, 1, 2 and so on from the start, and take(61) stops after 60, so the
    // label reads 60s at t=0 and 0s at t=60 before completion restores the text; errors are
    // ignored, and bindToLifecycle ends the ticks with the screen.
    @Override
    public void onCodeSent() {
        // A 60-second countdown like the login screen's; the button is off until it ends.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .compose(new SchedulerTransformer<>())
                .compose(bindToLifecycle())
                .doOnSubscribe(d -> btnGetCode.setEnabled(false))
                .subscribe(t -> btnGetCode.setText(60 - t + "s"), e -> {
                }, () -> {
                    btnGetCode.setText(R.string.get_phone_code);
                    btnGetCode.setEnabled(true);
                });
    }

    // The returned phone number and new password go unused; the screen only closes.
    @Override
    public void onResetSuccess(int nationCode, String mobile, String newPassword) {
        finish();
    }
}
