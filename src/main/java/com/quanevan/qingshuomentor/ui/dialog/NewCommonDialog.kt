/*
 * Shows a two-button confirmation dialog with a body text and optional custom button labels.
 * Confirm calls the registered listener, if there is one, and closes the dialog; cancel only
 * closes it.
 */
package com.quanevan.qingshuomentor.ui.dialog

import android.content.Context
import android.view.View
import app.core.callback.BaseDialog
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.tui.TUITextView

class NewCommonDialog(
    context: Context,
    content: String,
    cancel: String,
    confirm: String
) : BaseDialog(context) {

    private var contextShow: String = content
    private var cancelString: String = cancel
    private var confirmString: String = confirm

    override fun onContentViewSet() {
        findViewById<PFMTextView>(R.id.desc).text = contextShow
        // An empty string leaves the button's label as the layout defines it. Passing "" for
        // cancel keeps the default text while the button is still shown.
        if (cancelString != "") findViewById<TUITextView>(R.id.tv_cancel).text =
            cancelString
        if (confirmString != "") findViewById<TUITextView>(R.id.tv_confirm).text =
            confirmString
    }

    private var onDialogClickListener: OnDialogClickListener? = null
    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener
    }

    @OnClick(R.id.tv_cancel, R.id.tv_confirm)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_confirm -> {
                // With no listener set, this call is skipped and the dialog still closes.
                onDialogClickListener?.onConfirm()
                dismiss()
            }
            R.id.tv_cancel -> dismiss()
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_new_common
    }


    interface OnDialogClickListener {
        fun onConfirm()
    }
}
