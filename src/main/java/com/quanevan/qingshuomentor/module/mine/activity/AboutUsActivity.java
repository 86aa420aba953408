/*
 * Fills the about screen: BaseActivity gets the layout through layoutId, and once the content view
 * is set the status bar turns light and tv_version shows "V" followed by the app's version name.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;

import app.util.AppUtils;
import app.util.StatusBarUtils;

/**
 * 关于我们: the app's logo, name and version (opened from the settings).
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppUtils.getVersionName());
    }
}
