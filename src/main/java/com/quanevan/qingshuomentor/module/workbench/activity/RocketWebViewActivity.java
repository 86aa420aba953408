package com.quanevan.qingshuomentor.module.workbench.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.view.TitleToolBarWhite;
import com.quanevan.qingshuomentor.widget.web.CommonH5Layout;
import com.quanevan.qingshuomentor.widget.web.CustomWebView;

/**
 * 功能描述：火箭说明（H5），标题取自网页
 */
public class RocketWebViewActivity extends BaseActivity implements CommonH5Layout.OnReloadListener, CustomWebView.OnWebTitleListener {

    public static final String EXTRA_URL = "extra_url";

    public TitleToolBarWhite toolbar;
    public CommonH5Layout h5Layout;

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, RocketWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onWebTitleChanged(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void onReload() {
        h5Layout.getWebview().loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        h5Layout = findViewById(R.id.h5_layout);
        h5Layout.setBackEnabled(true);
        h5Layout.setOnReloadListener(this);
        h5Layout.setOnWebTitleListener(this);
        onReload();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_web1;
    }
}
