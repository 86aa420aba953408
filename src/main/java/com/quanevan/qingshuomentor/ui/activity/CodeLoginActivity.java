/*
 * Runs the SMS-code login screen, where the user enters a phone number and a verification code.
 * Requesting a code sends the country code and phone number to the presenter, which calls back
 * onCodeSent to start a 60-second resend countdown on the get-code button. Both text fields
 * re-evaluate the confirm button on every edit, and confirm passes country code, phone and code to
 * the presenter's login call. The country code starts at 86 and is replaced by whatever the
 * country picker returns. A "login_in" event moves the user to the main screen and closes this
 * one.
 */
package com.quanevan.qingshuomentor.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.result.ResultInfo;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.analytics.Event;
import app.login.contract.SmsLoginContract;
import app.login.presenter.SmsLoginPresenterImpl;
import app.result.ActivityLauncher;
import app.result.ResultCallback;
import app.rx.SchedulerTransformer;
import app.util.ActivityNavigator;
import app.util.StatusBarUtils;
import app.util.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 验证码登录
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class CodeLoginActivity extends MVPActivity<SmsLoginPresenterImpl> implements SmsLoginContract.SmsLoginView {

    @BindView(R.id.btn_country_code)
    public TUITextView btnCountryCode;
    @BindView(R.id.et_phone)
    public AppCompatEditText etPhone;
    @BindView(R.id.btn_clear_phone)
    public AppCompatImageView btnClearPhone;
    @BindView(R.id.et_code)
    public AppCompatEditText etCode;
    @BindView(R.id.btn_get_code)
    public AppCompatTextView btnGetCode;
    @BindView(R.id.btn_confirm)
    public TUITextView btnConfirm;

    // Country calling code sent with both the code request and the login call.
    public int countryCode = 86;

    @Override
    public int layoutId() {
        return R.layout.activity_code_login;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        etPhone.setHint("请输入常用手机号");
        // Caps the phone field at 11 characters; longer pastes are truncated.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Clear-button visibility is recomputed on focus changes as well as on text
                // changes.
                ViewUtils.updateVisibilityByInput(btnClearPhone, etPhone);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields call updateConfirmState, so an edit to either one re-checks the
                // confirm button against both.
                updateConfirmState();
                ViewUtils.updateVisibilityByInput(btnClearPhone, etPhone);
            }

            @Override
            public void afterTextChanged(Editable v) {

            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable v) {

            }
        });
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Only the "login_in" tag is handled; other events are ignored here.
        if ("login_in".equals(event.tag)) {
            ActivityNavigator.openActivityFromBottom(this, MainActivity.class);
            // Finishing removes the login screen, so back from the main screen does not return to
            // it.
            finish();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCodeSent() {
        // interval(0, 1s).take(61) emits 0 through 60 once per second, the first at once, then
        // completes. The button is disabled on subscribe and stays disabled until completion. The
        // subscription is tied to the activity lifecycle through the base class.
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .compose(new SchedulerTransformer<>())
                .compose(bindToLifecycle())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        btnGetCode.setEnabled(false);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long interval) throws Exception {
                        // The subtraction is done before the concatenation, so interval 3 shows
                        // "57s" and the last tick, 60, shows "0s".
                        btnGetCode.setText(60 - interval + "s");
                        btnGetCode.setEnabled(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Runs only on normal completion after the 61st tick. It restores the
                        // label and allows another request.
                        btnGetCode.setText(R.string.get_phone_code);
                        btnGetCode.setEnabled(true);
                    }
                });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_clear_phone, R.id.btn_get_code, R.id.btn_confirm, R.id.btn_country_code})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_clear_phone:
                // setText(null) fires the phone watcher, which re-checks both the confirm button
                // and the clear button.
                btnClearPhone.setVisibility(View.INVISIBLE);
                etPhone.setText(null);
                break;
            case R.id.btn_confirm:
                presenter.loginWithCode(countryCode, etPhone.getText().toString(), etCode.getText().toString());
                break;
            case R.id.btn_country_code:
                // Opens the country picker with request code 1. Only a successful result changes
                // the stored code.
                ActivityLauncher
                        .with(this)
                        .startForResult(SelectCountryCodeActivity.class, 1, new ResultCallback() {
                            @Override
                            public void onResult(ResultInfo result) {
                                if (result.success) {
                                    countryCode = result.data.getIntExtra("code", -1);
                                    // Single-digit codes are zero-padded, so 1 shows "+ 01" while
                                    // 86 shows "+ 86".
                                    btnCountryCode.setText("+ " + (countryCode < 10 ? "0" + countryCode : countryCode));
                                }
                            }
                        });
                // Applies the slide-in animation to the picker launch just started.
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.btn_get_code:
                // Only emptiness is checked here; the number's format is left to the presenter.
                if (etPhone.length() == 0) {
                    showToast("请输入手机号码");
                    return;
                }
                presenter.sendLoginCode(countryCode, etPhone.getText().toString());
                break;
        }
    }

    private void updateConfirmState() {
        ViewUtils.enableIfAllFilled(btnConfirm, etPhone, etCode);
    }
}
