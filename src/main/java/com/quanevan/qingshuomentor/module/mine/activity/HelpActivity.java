/*
 * Shows the mentor help page in an embedded web view under a fixed toolbar title. Setup registers
 * a "back" bridge handler that closes the screen, makes the activity the reload listener, then
 * loads the page through onReload. The system back key walks the web history before leaving.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.view.TitleToolBarWhite;
import com.quanevan.qingshuomentor.widget.web.CommonH5Layout;

import app.network.RetrofitClient;
import app.util.StatusBarUtils;
import app.widget.web.bridge.JsCallback;
import app.widget.web.bridge.JsHandler;

/**
 * title: 用户帮助中心
 */
@SuppressLint("NonConstantResourceId")
public class HelpActivity extends BaseActivity implements CommonH5Layout.OnReloadListener {
    public static final String EXTRA_TOKEN = "extra_token";
    @BindView(R.id.toolbar)
    public TitleToolBarWhite toolbar;
    @BindView(R.id.h5_layout)
    public CommonH5Layout h5Layout;

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        toolbar.setTitle("使用帮助");
        h5Layout.setBackEnabled(true);
        h5Layout.setOnReloadListener(this);
        h5Layout.getWebview().registerHandler("back", new JsHandler() {
            @Override
            public void handle(String s, JsCallback callBackFunction) {
                finish();
            }
        });
        // The first load goes through the same method the reload listener calls, so both build the
        // same URL.
        onReload();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_web1;
    }

    @Override
    public void onBackPressed() {
        // Only when the web view has no earlier page does back fall through to close the activity.
        if (h5Layout.getWebview().canGoBack()) {
            h5Layout.getWebview().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onReload() {
        // Builds baseUrl + path + "?token=" + token. The token comes from the launching intent's
        // extra when present and from App.deviceTokenJson otherwise, and the URL is rebuilt on
        // every reload.
        String h5Url = RetrofitClient.baseUrl + "mentorHelp/goMentorHelpShow";
        StringBuilder stringBuilder = new StringBuilder(h5Url);
        stringBuilder.append("?");
        stringBuilder.append("token");
        stringBuilder.append("=");
        if (getIntent().getStringExtra(EXTRA_TOKEN) != null) {
            stringBuilder.append(getIntent().getStringExtra(EXTRA_TOKEN));
        } else {
            stringBuilder.append(App.deviceTokenJson);
        }

        h5Layout.getWebview().loadUrl(stringBuilder.toString());
    }
}
