/*
 * Shows the agreement page in an embedded web view on first install and keeps the confirm button
 * enabled only while the agreement image is selected. Tapping the image toggles its selected state
 * and mirrors it onto the confirm button. Confirm writes false under "first_install_protocol",
 * then opens the main screen if the app reports a logged-in user or the login screen otherwise,
 * and finishes.
 */
package com.quanevan.qingshuomentor.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.widget.web.CommonH5Layout;

import app.util.ActivityNavigator;
import app.util.SpUtils;

/**
 * 第一次安装协议
 */
@SuppressLint("NonConstantResourceId")
public class FirstInstallProtocolActivity extends BaseActivity {
    @BindView(R.id.h5_layout)
    public CommonH5Layout h5Layout;
    @BindView(R.id.iv_protocol)
    public TUIImageView ivProtocol;
    @BindView(R.id.btn_confirm)
    public TUITextView btnConfirm;

    @Override
    public int layoutId() {
        return R.layout.activity_first_install_protocol;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        // Wide viewport together with overview mode makes the page lay out at its declared width,
        // scaled down to fit the screen.
        h5Layout.getWebview().getSettings().setUseWideViewPort(true);
        h5Layout.getWebview().getSettings().setLoadWithOverviewMode(true);
        h5Layout.getWebview().loadUrl(getString(R.string.first_install_protocol));
        // The starting enabled state follows whatever selected state the layout gives the image.
        btnConfirm.setEnabled(ivProtocol.isSelected());
    }

    @OnClick({R.id.iv_protocol, R.id.btn_confirm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_protocol:
                ivProtocol.setSelected(!ivProtocol.isSelected());
                btnConfirm.setEnabled(ivProtocol.isSelected());
                break;
            case R.id.btn_confirm:
                // Written before navigating, so the value is stored whichever screen opens next.
                SpUtils.putBoolean("first_install_protocol", false);
                if (App.isLoggedIn()) {
                    ActivityNavigator.openActivityFromBottom(this, MainActivity.class);
                } else {
                    LoginActivity.showLoginRequired(this);
                }
                // Finishing takes this screen off the back stack for both branches.
                finish();
                break;
        }
    }
}
