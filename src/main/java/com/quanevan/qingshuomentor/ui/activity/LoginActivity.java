/*
 * Password login screen that also routes to code login, password reset, registration and the
 * country-code picker. onViewClicked checks that phone and password are non-empty, then hands them
 * with countryCode to the presenter; a successful pick from the picker updates countryCode and the
 * button label. The login_in event opens MainActivity and closes this screen. showLoginRequired is
 * the static way in for other screens, including MainActivity on login_out.
 */
package com.quanevan.qingshuomentor.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.regitser.activity.RegisterActivity;

import app.analytics.Event;
import app.login.contract.PasswordLoginContract;
import app.login.presenter.PasswordLoginPresenterImpl;
import app.result.ActivityLauncher;
import app.result.ResultCallback;
import app.util.ActivityNavigator;

/**
 * 账号密码登录；也是验证码登录、注册和找回密码的入口。
 */
@SuppressLint("SetTextI18n")
public class LoginActivity extends MVPActivity<PasswordLoginPresenterImpl> implements PasswordLoginContract.PasswordLoginView {

    public TextView btnCountryCode;
    public EditText etPhone;
    public EditText etPassword;

    /**
     * Holds 86 until the picker returns; a successful result without a code extra sets it to -1,
     * the getIntExtra default.
     */
    public int countryCode = 86;

    /** Opens the login screen (from any screen that needs a logged-in user). */
    public static void showLoginRequired(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Android needs NEW_TASK when an activity is started from a context that is not an
        // Activity, such as a service or the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        btnCountryCode = findViewById(R.id.btn_country_code);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        btnCountryCode.setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_confirm).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_code_login).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_forget_psd).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_register).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Whichever screen logged the user in, the main screen opens and login closes.
        if ("login_in".equals(event.tag)) {
            // The main screen opens before this one finishes, so back from it does not land on
            // login.
            ActivityNavigator.openActivityFromBottom(this, MainActivity.class);
            finish();
        }
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            // Only emptiness is checked before the presenter call; length and format are not
            // checked here.
            if (TextUtils.isEmpty(etPhone.getText())) {
                showToast("请输入手机号码");
                return;
            }
            if (TextUtils.isEmpty(etPassword.getText())) {
                showToast("请输入密码");
                return;
            }
            presenter.loginWithPassword(countryCode, etPhone.getText().toString(), etPassword.getText().toString());
        } else if (id == R.id.btn_code_login) {
            ActivityNavigator.openActivity(this, CodeLoginActivity.class, true);
        } else if (id == R.id.btn_forget_psd) {
            ActivityNavigator.openActivity(this, ForgetLoginPsdActivity.class, true);
        } else if (id == R.id.btn_register) {
            ActivityNavigator.openActivity(this, RegisterActivity.class, true);
        } else if (id == R.id.btn_country_code) {
            // The picker is started with request code 1; the callback acts only on a successful
            // result, and any other result leaves countryCode and the label unchanged.
            ActivityLauncher.with(this).startForResult(SelectCountryCodeActivity.class, 1, new ResultCallback() {
                @Override
                public void onResult(com.quanevan.qingshuomentor.result.ResultInfo result) {
                    if (result.success) {
                        countryCode = result.data.getIntExtra("code", -1);
                        // Codes below 10 get a leading zero: 1 shows as "+ 01", 86 as "+ 86".
                        btnCountryCode.setText("+ " + (countryCode < 10 ? "0" + countryCode : countryCode));
                    }
                }
            });
        }
    }
}
