/*
 * Shows a message and one button, with both texts supplied by the caller. The constructor strings
 * are kept until onContentViewSet puts them into the views. Without a listener the button
 * dismisses the dialog; with one, it only calls onConfirm, so closing is then left to the
 * listener.
 */
package com.quanevan.qingshuomentor.module.heart.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import kotlinx.android.synthetic.main.dialog_heart_single.*

/**
 * 单按钮提示弹框
 */
@SuppressLint("NonConstantResourceId")
class HeartSingleDialog(
    context: Context, content: String, btnString: String) : BaseDialog(context) {
    private var clickListener: HeartSingleDialog.HeartSingleOnClickListener? = null
    private var contentString: String = content
    private var btnContent: String = btnString


    // Only the first listener is kept, and later calls are ignored.
    fun setHeartSingleOnClickListener(onClickListener: HeartSingleDialog.HeartSingleOnClickListener) {
        if (clickListener == null) {
            clickListener = onClickListener
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_heart_single
    }

    @OnClick(R.id.btn_center)
    fun onClick(view: View) {
        when(view.id) {
            R.id.btn_center -> {
                // With a listener registered, the dialog is not dismissed here and stays open
                // unless the listener closes it.
                if (clickListener == null) {
                    dismiss()
                } else {
                    clickListener!!.onConfirm()
                }
            }
        }
    }

    // The views exist only once the content view is set, so the stored texts are applied here and
    // not in the constructor.
    override fun onContentViewSet() {
        tv_content.text = contentString
        btn_center.text = btnContent
    }

    interface HeartSingleOnClickListener {

        fun onConfirm()
    }

}
