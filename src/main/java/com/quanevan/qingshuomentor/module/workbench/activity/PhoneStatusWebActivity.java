/*
 * Opens a web page inside CommonH5Layout and picks the page by an integer type passed in the
 * launch intent. onContentViewSet builds the URL from the network client's base URL and the type,
 * stores it, and loads it through onReload, which the layout also calls to retry. The toolbar
 * title stays empty.
 */
package com.quanevan.qingshuomentor.module.workbench.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.view.TitleToolBarWhite;
import com.quanevan.qingshuomentor.widget.web.CommonH5Layout;
import com.quanevan.qingshuomentor.widget.web.CustomWebView;

import app.model.WebBody;
import app.network.RetrofitClient;
import app.util.StatusBarUtils;

/**
 * 功能描述：手机状态
 */
@SuppressLint("NonConstantResourceId")
public class PhoneStatusWebActivity extends BaseActivity implements CommonH5Layout.OnReloadListener, CustomWebView.OnWebTitleListener {

    public static final String EXTRA_ID = "extra_id";
    /**
     * Holds the built URL for every reload; it is null only before onContentViewSet runs.
     */
    public WebBody urlHelper;

    @BindView(R.id.toolbar)
    public TitleToolBarWhite toolbar;
    @BindView(R.id.h5_layout)
    public CommonH5Layout h5Layout;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, PhoneStatusWebActivity.class);
        intent.putExtra(EXTRA_ID, type);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void onWebTitleChanged(String title) {
    }

    @Override
    public void onDestroy() {
        // Clears the web view's cache, including its disk files, before the base class tears down.
        if (h5Layout != null) {
            h5Layout.getWebview().clearCache(true);
        }
        super.onDestroy();
    }

    @Override
    public void onReload() {
        if (urlHelper != null) {
            h5Layout.getWebview().loadUrl(urlHelper.getUrl());
        }
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        h5Layout.setOnReloadListener(this);
        h5Layout.setOnWebTitleListener(this);

        // A missing extra gives -1, which still goes into the URL.
        int type = getIntent().getIntExtra(EXTRA_ID,-1);
        urlHelper = new WebBody();
        urlHelper.setTitle("");
        // For example, type 3 gives the base URL followed by app-h5/#/pages/mobile?type=3.
        String url = RetrofitClient.baseUrl + "app-h5/#/pages/mobile?type="+type;
        urlHelper.setUrl(url);

        toolbar.setTitle("");

        // The first load goes through the same path as a retry.
        onReload();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_web1;
    }
}
