/*
 * Shows a two-button confirmation dialog whose title, body and button labels come from the
 * constructor and are written into the layout once the content view is set. A left or right click
 * reports to an optional listener as onCancel or onConfirm and then dismisses the dialog. The
 * close icon dismisses the dialog with no callback.
 */
package com.quanevan.qingshuomentor.module.heart.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.tui.TUITextView

class HeartCommonDialog(
    context: Context,
    title: String,
    content: String,
    leftBtn: String,
    rightBtn: String
) : BaseDialog(context) {
    /**
     * Constructor values are kept as fields so onContentViewSet can apply them once the layout
     * exists.
     */
    private var titleString: String = title
    private var contentString: String = content
    private var leftString: String = leftBtn
    private var rightString: String = rightBtn

    override fun layoutId(): Int = R.layout.dialog_heart_common

    private var onClickListener: HeartCommonOnClickListener? = null

    /**
     * Only the first listener is kept and later calls are ignored, so a dialog cannot be rewired
     * once a listener is set.
     */
    fun setHeartCommonOnClickListener(onClickListener: HeartCommonOnClickListener) {
        if (this.onClickListener == null) {
            this.onClickListener = onClickListener
        }
    }

    override fun onContentViewSet() {
        findViewById<PFMTextView>(R.id.tv_title).text = titleString
        findViewById<TextView>(R.id.tv_content).text = contentString
        findViewById<TUITextView>(R.id.btn_left).text = leftString
        findViewById<TUITextView>(R.id.btn_right).text = rightString
        // Only the exit confirmation shows the close icon
        if (contentString == "是否要退出心窝倾诉？") {
            findViewById<ImageView>(R.id.img_cancel).visibility = View.VISIBLE
        }
    }

    interface HeartCommonOnClickListener {
        fun onCancel()
        fun onConfirm()
    }

    /**
     * With no listener set, both buttons still dismiss the dialog; when a listener is set, its
     * callback runs before dismiss.
     */
    @OnClick(R.id.btn_left, R.id.btn_right, R.id.img_cancel)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_left -> {
                onClickListener?.onCancel()
                dismiss()
            }
            R.id.btn_right -> {
                onClickListener?.onConfirm()
                dismiss()
            }
            R.id.img_cancel -> {
                dismiss()
            }
        }
    }
}
