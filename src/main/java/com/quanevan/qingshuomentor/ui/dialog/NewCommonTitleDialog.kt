/*
 * Shows a titled two-button dialog. The title, body and both button labels come from the
 * constructor and are written into the layout's views unconditionally, including empty strings.
 * Confirm notifies the optional listener before closing; cancel closes without any callback.
 */
package com.quanevan.qingshuomentor.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.callback.BaseDialog
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.tui.TUITextView

class NewCommonTitleDialog(
    context: Context,
    title: String,
    content: String,
    cancel: String,
    confirm: String
) : BaseDialog(context) {
    private var title: String
    private var content: String
    private var cancelString: String
    private var confirmString: String
    override fun onContentViewSet() {
        findViewById<PFMTextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_content).text = content
        // Unlike NewCommonDialog, an empty cancel or confirm string here blanks the button label
        // instead of keeping the layout default.
        findViewById<TUITextView>(R.id.tv_cancel).text = cancelString
        findViewById<TUITextView>(R.id.tv_confirm).text = confirmString
    }

    private var onDialogClickListener: OnDialogClickListener? = null
    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener
    }

    @OnClick(R.id.tv_cancel, R.id.tv_confirm)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_confirm -> {
                if (onDialogClickListener != null) {
                    onDialogClickListener!!.onConfirm()
                }
                dismiss()
            }
            R.id.tv_cancel -> dismiss()
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_new_common_title
    }



    interface OnDialogClickListener {
        fun onConfirm()
    }

    /**
     * Assigns the four backing fields, which are declared without initializers. This block runs
     * after the declarations above, in class body order.
     */
    init {
        this.title = title
        this.content = content
        this.cancelString = cancel
        this.confirmString = confirm
    }
}
