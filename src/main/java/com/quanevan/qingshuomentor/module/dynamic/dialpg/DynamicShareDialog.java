/*
 * Shows a full-width bottom sheet of share targets and a report action, and reports the choice
 * through ShareListener. onContentViewSet sizes and anchors the window, and it hides btn_qq when
 * AppInstallUtils reports it not installed. onViewClicked dismisses the dialog before calling the
 * listener, so the listener runs while the dialog is already closing.
 */
package com.quanevan.qingshuomentor.module.dynamic.dialpg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;

import app.core.callback.BaseDialog;
import app.util.AppInstallUtils;
import app.util.ScreenUtils;

@SuppressLint("NonConstantResourceId")
public class DynamicShareDialog extends BaseDialog {

    /**
     * platform is an int code from 0 to 3, chosen in onViewClicked by which button was pressed.
     */
    public interface ShareListener {
        void onPlatformPicked(int platform);

        void onReportClicked();
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public ShareListener shareListener;

    public DynamicShareDialog(Context context) {
        super(context);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_dynamic_share;
    }

    @Override
    public void onContentViewSet() {
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        // A GONE button takes no space and cannot be clicked.
        if (AppInstallUtils.isQqNotInstalled()) {
            findViewById(R.id.btn_qq).setVisibility(View.GONE);
        }
    }

    /**
     * Each case dismisses first and then notifies, and a null listener just closes the dialog.
     * btn_wechat sends 0, btn_wechatcircle 1, btn_qq 2 and btn_sina 3.
     */
    @OnClick({R.id.btn_wechat, R.id.btn_wechatcircle, R.id.btn_qq, R.id.btn_sina, R.id.btn_report})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_report:
                dismiss();
                if (shareListener != null) {
                    shareListener.onReportClicked();
                }
                break;

            case R.id.btn_wechat:    // 微信好友
                dismiss();
                if (shareListener != null) {
                    shareListener.onPlatformPicked(0);
                }
                break;

            case R.id.btn_wechatcircle:      // 微信好友圈
                dismiss();
                if (shareListener != null) {
                    shareListener.onPlatformPicked(1);
                }
                break;

            case R.id.btn_qq:    // QQ好友
                dismiss();
                if (shareListener != null) {
                    shareListener.onPlatformPicked(2);
                }
                break;

            case R.id.btn_sina:      // 新浪微博
                dismiss();
                if (shareListener != null) {
                    shareListener.onPlatformPicked(3);
                }
                break;
        }

    }
}
