/*
 * The caller passes the address to start as an extra. onContentViewSet loads it into a WebView
 * with JavaScript turned on, and onDestroy releases that WebView before the activity goes away.
 */
package com.quanevan.qingshuomentor.module.workbench.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;

import app.network.RetrofitClient;

/**
 * 火箭说明：标题栏加网页，地址由调用方给出（已带 token）。
 */
public class RocketWebViewActivity extends BaseActivity {

    public static final String EXTRA_URL = "extra_url";

    /**
     * Kept in a field so onDestroy can reach the same instance it loaded.
     */
    public WebView webView;

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, RocketWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        webView = findViewById(R.id.web_view);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        // isRelative is true when the address has no scheme. So "h5/x?token=1" gets the
        // RetrofitClient.baseUrl prefix, while an address with a scheme loads as given.
        String url = getIntent().getStringExtra(EXTRA_URL);
        // the app's own pages are named by their path ("h5/..."), at its server setting
        webView.loadUrl(Uri.parse(url).isRelative() ? RetrofitClient.baseUrl + url : url);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs, while the activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
