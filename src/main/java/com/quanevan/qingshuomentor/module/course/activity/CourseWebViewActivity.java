/*
 * Shows a web address in a WebView below a toolbar. Callers open it with start, which passes the
 * address and title as intent extras and plays a slide-in-from-right transition. On creation the
 * activity reads both extras back, sets the toolbar title and configures the WebView. It then
 * makes a relative address absolute against RetrofitClient.baseUrl, loads it, and keeps every link
 * the page follows inside the same WebView.
 */
package com.quanevan.qingshuomentor.module.course.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.view.TitleToolBarWhite;

import app.network.RetrofitClient;
import app.util.StatusBarUtils;

@SuppressLint("NonConstantResourceId")
public class CourseWebViewActivity extends MVPActivity {

    /**
     * These intent keys are shared by start and onContentViewSet, so both must use the same
     * strings.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";

    @BindView(R.id.toolbar)
    public TitleToolBarWhite toolbar;
    @BindView(R.id.h5_layout)
    public WebView h5Layout;

    /**
     * overridePendingTransition is called right after startActivity so that the animation applies
     * to this launch.
     */
    public static void start(Activity activity, String url, String title) {
        activity.startActivity(
                new Intent(activity, CourseWebViewActivity.class)
                        .putExtra(EXTRA_URL, url)
                        .putExtra(EXTRA_TITLE, title)
        );
        activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        // If the title extra is missing, this is null, and it is passed as is to setTitle.
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        toolbar.setTitle(title);

        String url = getIntent().getStringExtra(EXTRA_URL);
        WebSettings webSettings = h5Layout.getSettings();
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true);//和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setSupportZoom(true);//是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(true);//是否显示缩放按钮，默认false
        webSettings.setDisplayZoomControls(false);//是否显示缩放工具，默认true
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//设置js可以直接打开窗口，如window.open()，默认false
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // the app's own pages are named by their path ("h5/..."), at its server setting
        h5Layout.loadUrl(Uri.parse(url).isRelative() ? RetrofitClient.baseUrl + url : url);
        // Returning true after loading the link in this same view keeps navigation inside the
        // activity, instead of letting the system hand the link to another app.
        h5Layout.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

    }

}
