/*
 * On every launch, reads a stored flag that stays true until the terms dialog is accepted. While
 * it is true, the dialog is shown and only accepting it continues; otherwise the app is entered at
 * once. Entering starts the core SDKs and then opens the main page or the login flow, so the SDKs
 * start only after the terms have been accepted.
 */
package com.quanevan.qingshuomentor.ui.activity;

import android.os.Bundle;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.ui.dialog.SplashDialog;

import app.constants.PreferenceKeys;
import app.util.ActivityNavigator;
import app.util.SpUtils;

/**
 * 启动页：首次安装先同意用户与隐私协议，然后初始化 SDK，已登录进入首页，否则去登录。
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        // "first_install_protocol" stays true until the terms are accepted once.
        if (!SpUtils.getBoolean(PreferenceKeys.FIRST_INSTALL_PROTOCOL, true)) {
            enterApp();
            return;
        }
        SplashDialog dialog = new SplashDialog(this);
        dialog.setOnFunctionListener(new SplashDialog.OnFunctionListener() {
            @Override
            public void onAccept() {
                // The flag is written before enterApp, so the next launch skips the dialog.
                SpUtils.putBoolean(PreferenceKeys.FIRST_INSTALL_PROTOCOL, false);
                enterApp();
            }

            @Override
            public void onCancel() {
                // Refusing the terms leaves the app.
                finish();
            }
        });
        dialog.show();
    }

    private void enterApp() {
        App.initCoreSdks();
        if (App.isLoggedIn()) {
            ActivityNavigator.openActivityFromBottom(this, MainActivity.class);
        } else {
            LoginActivity.showLoginRequired(this);
        }
        // Both branches finish the splash, so it leaves the back stack.
        finish();
    }
}
