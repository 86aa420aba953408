/*
 * Shows a bottom-sheet choice of payment method and reports a WeChat or Alipay pick to
 * PayWayListener. Cancel only closes the dialog.
 */
package com.quanevan.qingshuomentor.module.mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;

import app.core.callback.BaseDialog;
import app.util.ScreenUtils;

public class RechargePayWayDialog extends BaseDialog {

    public PayWayListener listener;

    public RechargePayWayDialog(Context context) {
        super(context);
    }

    public void setPayWayListener(PayWayListener listener) {
        this.listener = listener;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_recharge_payway;
    }

    @Override
    public void onContentViewSet() {
        // Stretches the window to the full screen width and anchors it at the bottom. The content
        // comes from the layout unchanged.
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);

    }

    @OnClick({R.id.btn_cancel, R.id.btn_pay_alipay, R.id.btn_pay_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            // Every branch dismisses before calling the listener. With no listener set, a payment
            // button only closes the dialog.
            case R.id.btn_pay_wechat:
                dismiss();
                if (listener != null) {
                    listener.onWechatPaySelected();
                }
                break;
            case R.id.btn_pay_alipay:
                dismiss();
                if (listener != null) {
                    listener.onAlipayPaySelected();
                }
                break;
            default:
                break;
        }
    }

    /**
     * At most one of these runs per payment tap, and neither runs on cancel.
     */
    public interface PayWayListener {
        void onWechatPaySelected();

        void onAlipayPaySelected();
    }
}
