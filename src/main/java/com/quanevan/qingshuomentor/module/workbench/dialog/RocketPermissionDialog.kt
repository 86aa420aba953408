/*
 * Offers a cancel button and a confirm button. Confirm notifies the registered listener, if any,
 * and both buttons close the dialog.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog

import android.content.Context
import android.view.View
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog

class RocketPermissionDialog(context: Context) : BaseDialog(context) {

    private var rocketPermissionOnClick: RocketPermissionOnClick? = null


    interface RocketPermissionOnClick {
        fun onConfirm()
    }

    /**
     * The first listener wins. Later calls are ignored.
     */
    fun setRocketPermissionOnClick(pour: RocketPermissionOnClick) {
        if (rocketPermissionOnClick == null) {
            rocketPermissionOnClick = pour
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_rocket_pre
    }

    override fun onContentViewSet() {
    }

    @OnClick(R.id.tv_cancel,R.id.tv_confirm)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_confirm -> {
                // Confirm dismisses even when no listener is set, so the dialog closes on either
                // button.
                if (rocketPermissionOnClick != null) {
                    rocketPermissionOnClick!!.onConfirm()
                }
                dismiss()
            }
        }
    }
}
