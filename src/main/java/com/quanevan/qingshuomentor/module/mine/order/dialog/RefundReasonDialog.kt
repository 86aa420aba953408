/*
 * Collects a refusal reason as free text and passes it to a listener. Cancel just closes the
 * dialog. Confirm trims the input, rejects blank text with a toast, and hands the trimmed text on
 * before closing.
 */
package com.quanevan.qingshuomentor.module.mine.order.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Toast
import app.core.callback.BaseDialog
import butterknife.BindView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.view.tui.TUIEditText

@SuppressLint("NonConstantResourceId")
class RefundReasonDialog constructor(context: Context): BaseDialog(context) {

    @BindView(R.id.et_content)
    lateinit var content:TUIEditText

    private var refundReasonOnClickListener: RefundReasonOnClickListener? = null
    override fun layoutId(): Int = R.layout.dialog_edit_refund_reason

    override fun onContentViewSet() {

    }

    @OnClick(R.id.btn_cancel, R.id.btn_confirm)
    fun onClicked(view: View){
        when(view.id){
            R.id.btn_cancel -> dismiss()
            R.id.btn_confirm -> {
                // Trimming makes whitespace-only input count as blank, so it is refused like empty
                // input.
                val text = content.text.toString().trim()
                if(text == ""){
                    Toast.makeText(context, "请输入拒绝原因！", Toast.LENGTH_LONG).show()
                    // Returning here leaves the dialog open, so the user can type a reason and
                    // press confirm again.
                    return
                }
                // The listener receives the trimmed text. The dialog closes only when a listener
                // is set; without one, a valid confirm does nothing.
                refundReasonOnClickListener?.let {
                    it.onReasonConfirmed(text)
                    dismiss()
                }
            }
        }
    }

    // Only the first listener set is kept.
    fun setRefundReasonOnClickListener(setOnClickListener: RefundReasonOnClickListener?){
        if(refundReasonOnClickListener == null){
            refundReasonOnClickListener = setOnClickListener
        }
    }

    interface RefundReasonOnClickListener{
        fun onReasonConfirmed(reason:String)
    }
}
