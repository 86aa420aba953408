/*
 * Shows a dialog that closes only through its accept or cancel buttons, where the user accepts or
 * declines the agreements and can first open the user and privacy agreements in a web page. Accept
 * and cancel each report to the optional listener and then close the dialog.
 */
package com.quanevan.qingshuomentor.ui.dialog

import android.app.Activity
import android.view.View
import app.core.callback.BaseDialog
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.ui.activity.WebActivity

class SplashDialog(extraActivity: Activity) : BaseDialog(extraActivity) {

    override fun onContentViewSet() {
        // 不可通过返回键关闭
        setCancelable(false)
    }

    override fun layoutId(): Int {
        return R.layout.dialog_splash
    }

    /**
     * Activity used to launch the agreement pages. It starts as the constructor's activity, and
     * setActivity may replace it later.
     */
    private var extraActivity: Activity = extraActivity
    private var onFunctionListener: OnFunctionListener? = null

    public fun setActivity(activity: Activity) {
        this.extraActivity = activity
    }

    public fun getActivity() = extraActivity

    @OnClick(R.id.tv_cancel, R.id.tv_accept, R.id.tv_user_protocol, R.id.tv_private_protocol)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                onFunctionListener?.onCancel()
                dismiss()
            }
            R.id.tv_accept -> {
                onFunctionListener?.onAccept()
                dismiss()
            }
            R.id.tv_user_protocol -> {
                // Opening an agreement leaves the dialog showing, so the user comes back to it
                // after reading. The page URL comes from string resources.
                WebActivity.start(
                    extraActivity, "用户协议",
                    context.getString(R.string.web_user_protocol)
                )
            }
            R.id.tv_private_protocol -> {
                WebActivity.start(
                    extraActivity, "隐私协议",
                    context.getString(R.string.web_private_protocol)
                )
            }
        }
    }

    interface OnFunctionListener {
        fun onAccept()
        fun onCancel()
    }

    /**
     * 接受或取消的回调
     */
    fun setOnFunctionListener(listener: OnFunctionListener) {
        this.onFunctionListener = listener
    }

}
