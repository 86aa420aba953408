/*
 * Shows a dialog in which the user types an evaluation reply and hands the text to a listener. The
 * cancel button closes the dialog. The confirm button trims the input and shows a Toast when the
 * input is empty. Otherwise it passes the text to the listener and closes. A listener must be set
 * before confirm is pressed, or a non-empty reply has no effect.
 */
package com.quanevan.qingshuomentor.module.mine.order.dialog

import android.content.Context
import android.view.View
import android.widget.Toast
import butterknife.BindView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.view.tui.TUIEditText

class EvaluateReplyDialog(context: Context) : BaseDialog(context) {

    @BindView(R.id.et_content)
    lateinit var content: TUIEditText
    

    private var refundReasonOnClickListener: RefundReasonOnClickListener? = null


    override fun layoutId(): Int {
        return R.layout.dialog_evaluate_reply
    }

    override fun onContentViewSet() {
    }

    @OnClick(R.id.btn_cancel, R.id.btn_confirm)
    fun onClicked(view: View) {
        when (view.getId()) {
            R.id.btn_cancel -> dismiss()
            R.id.btn_confirm -> {
                // Trimming makes whitespace-only input count as empty, so "   " becomes "" and
                // shows the prompt instead of being submitted.
                val reply: String = content.getText().toString().trim()

                if ("".equals(reply)) {
                    Toast.makeText(getContext(), "请输入评价内容！", Toast.LENGTH_LONG).show()
                } else {
                    // With no listener the dialog stays open and the typed text is left in place.
                    if (refundReasonOnClickListener != null) {
                        refundReasonOnClickListener!!.onReplySubmitted(reply)
                        dismiss()
                    }
                }
            }
        }
    }

    // Only the first listener set is kept
    fun setRefundReasonOnClickListener(listener: RefundReasonOnClickListener?) {
        // Passing null while no listener is set leaves the slot empty, so a later call can still
        // set one.
        if (refundReasonOnClickListener == null) {
            refundReasonOnClickListener = listener
        }
    }

    interface RefundReasonOnClickListener {
        fun onReplySubmitted(reply: String)
    }
}
