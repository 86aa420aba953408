/*
 * Shows a fixed web page inside CommonH5Layout under a white title bar. onContentViewSet builds
 * the WebBody with title and URL and loads it through onReload, the same method CommonH5Layout
 * calls back when a reload is requested. onWebTitleChanged lets the page title replace the toolbar
 * text only when the config has none. onDestroy clears the WebView cache before the base teardown.
 */
package com.quanevan.qingshuomentor.module.discover.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.view.TitleToolBarWhite;
import com.quanevan.qingshuomentor.widget.web.CommonH5Layout;
import com.quanevan.qingshuomentor.widget.web.CustomWebView;

import app.model.WebBody;
import app.util.EmptyUtils;
import app.util.StatusBarUtils;

@SuppressLint("NonConstantResourceId")
public class CustomSayActivity extends BaseActivity implements CommonH5Layout.OnReloadListener, CustomWebView.OnWebTitleListener {

    @BindView(R.id.toolbar)
    public TitleToolBarWhite toolbar;
    @BindView(R.id.h5_layout)
    public CommonH5Layout h5Layout;

    /**
     * Set in onContentViewSet. onReload and onWebTitleChanged both check it for null, so before
     * that point a reload does nothing and a page title goes straight to the toolbar.
     */
    public WebBody webConfig;

    @Override
    public int layoutId() {
        return R.layout.activity_web1;
    }

    @Override
    public void onContentViewSet(Bundle bundle) {
        StatusBarUtils.setLightMode(this, true);
        h5Layout.setOnReloadListener(this);
        h5Layout.setOnWebTitleListener(this);
        webConfig = new WebBody();
        webConfig.setTitle("客户说");
        // Builds the page URL from the string resource plus a token query parameter taken from
        // App.deviceTokenJson, read once here.
        String url = getString(R.string.web_custom_say) + "?token=" + App.deviceTokenJson;
        webConfig.setUrl(url);
        toolbar.setTitle("客户说");
        // Runs last, after the listeners and webConfig are set, so the first load uses the
        // finished config.
        onReload();
    }

    @Override
    public void onDestroy() {
        // The true argument makes clearCache remove disk files as well as the in-memory cache, and
        // this happens before super.onDestroy.
        if (h5Layout != null) {
            h5Layout.getWebview().clearCache(true);
        }
        super.onDestroy();
    }

    @Override
    public void onReload() {
        if (webConfig != null) {
            h5Layout.getWebview().loadUrl(webConfig.getUrl());
        }
    }

    @Override
    public void onWebTitleChanged(String title) {
        // onContentViewSet always gives the config a non-empty title, so the page title reaches
        // the toolbar only if webConfig is null or its title is later emptied.
        if (webConfig == null || EmptyUtils.isEmptyCharSequence(webConfig.getTitle())) {
            toolbar.setTitle(title);
        }
    }
}
