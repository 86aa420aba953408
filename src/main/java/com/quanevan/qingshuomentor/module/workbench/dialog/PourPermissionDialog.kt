/*
 * Asks the user about a permission with open and close buttons and passes each tap to a registered
 * listener. The dialog has no dynamic content.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog

@SuppressLint("NonConstantResourceId")
class PourPermissionDialog(context: Context) : BaseDialog(context) {
    private var onClick: PourPermissionOnClick? = null

    // Only the first listener set is kept
    fun setPourPermissionOnClick(pour: PourPermissionOnClick) {
        if (onClick == null) {
            onClick = pour
        }
    }

    @OnClick(R.id.tv_open, R.id.tv_close)
    fun onClicked(v: View) {
        // Neither branch dismisses the dialog, so the listener must close it if needed, and with
        // no listener both taps are ignored.
        when (v.id) {
            R.id.tv_open -> onClick?.onOpen()
            R.id.tv_close -> onClick?.onClose()
        }
    }

    override fun layoutId(): Int = R.layout.dialog_pour_permission

    override fun onContentViewSet() {}

    interface PourPermissionOnClick {
        fun onOpen()
        fun onClose()
    }
}
