/*
 * Opens a page under a title bar. start puts the title and URL in the intent, and onContentViewSet
 * reads both back, enables JavaScript and loads the URL.
 */
package com.quanevan.qingshuomentor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;

import app.network.RetrofitClient;

/**
 * 网页（协议、公告、规则）：标题栏加网页。
 */
public class WebActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_URL = "extra_url";

    public TextView tvTitle;
    public WebView webView;

    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
        // Called right after startActivity so the slide-in-from-right animation applies to this
        // transition.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        webView.getSettings().setJavaScriptEnabled(true);
        // A relative URL is joined to the base URL by plain string concatenation, so a path of
        // "h5/rules" loads baseUrl + "h5/rules"; an absolute URL loads unchanged.
        String url = getIntent().getStringExtra(EXTRA_URL);
        // the app's own pages are named by their path ("h5/..."), at its server setting
        webView.loadUrl(Uri.parse(url).isRelative() ? RetrofitClient.baseUrl + url : url);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed with the activity so it does not keep holding the page after
        // the screen closes.
        webView.destroy();
        super.onDestroy();
    }
}
