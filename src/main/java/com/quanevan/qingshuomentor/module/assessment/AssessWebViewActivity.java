/*
 * Opens an assessment report in a WebView. start packs the title, address and share address into
 * the intent, and onContentViewSet reads them back to fill the title bar and load the page.
 */
package com.quanevan.qingshuomentor.module.assessment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;

/**
 * 测评报告: the report page of an assessment card in chat, shown under its name.
 */
public class AssessWebViewActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SHARE_URL = "share_url";

    public static void start(Activity activity, String title, String url, String shareUrl) {
        Intent intent = new Intent(activity, AssessWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHARE_URL, shareUrl);
        activity.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_assess_web_view;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = findViewById(R.id.web_view);
        // With a plain WebViewClient set, links the page follows load inside this WebView instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // BaseActivity calls onContentViewSet only after setContentView and binding, so the web
        // view found here is already in place.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
