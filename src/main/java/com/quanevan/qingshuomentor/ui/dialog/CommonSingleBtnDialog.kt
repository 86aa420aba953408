/*
 * Shows a one-button dialog whose title, body and button text are fixed at construction and
 * written into the layout's views once the content is set. The single button notifies an optional
 * listener and then closes the dialog, so callers must register the listener before the user can
 * tap.
 */
package com.quanevan.qingshuomentor.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.callback.BaseDialog
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.tui.TUITextView

@SuppressLint("NonConstantResourceId")
class CommonSingleBtnDialog(context: Context, title: String, content: String, confirm: String) :
    BaseDialog(
        context
    ) {

    private var title: String
    private var content: String
    private var confirm: String
    private var onDialogClickListener: OnDialogClickListener? = null
    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener
    }

    /**
     * Copies the constructor arguments into the backing fields. The fields have no initializers,
     * so this block is what gives them their values.
     */
    init {
        this.title = title
        this.content = content
        this.confirm = confirm
    }

    override fun onContentViewSet() {
        findViewById<PFMTextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
        findViewById<TUITextView>(R.id.tv_confirm).text = confirm
    }

    override fun layoutId(): Int {
        return R.layout.dialog_common_single_btn
    }

    @OnClick(R.id.tv_confirm)
    fun onClick(view: View) {
        // A missing listener is skipped, but the dialog is dismissed either way.
        if (view.id == R.id.tv_confirm) {
            if (onDialogClickListener != null) {
                onDialogClickListener!!.onConfirm()
            }
            dismiss()
        }
    }

    interface OnDialogClickListener {
        fun onConfirm()
    }
}
