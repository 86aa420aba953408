/*
 * Confirms turning off one of several switches. An integer type, fixed at construction, picks the
 * title, description and image, and is passed back with whichever of the two buttons is tapped.
 * Because the type is sent back, one listener can serve several of these dialogs and tell them
 * apart by the value it receives.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.view.PFMTextView
import com.quanevan.qingshuomentor.view.tui.TUIImageView
import com.quanevan.qingshuomentor.view.tui.TUITextView

class SwitchConfirmDialog(context: Context, type: Int) : BaseDialog(context) {

    private var switchConfirmClickListener: SwitchConfirmClickListener? = null
    //额外type
    val extraType: Int

    interface SwitchConfirmClickListener {
        fun onFirstButtonClick(extra: Int)
        fun onSecondButtonClick(extra: Int)
    }

    /**
     * Only the first listener is stored. Later ones are ignored.
     */
    fun setSwitchConfirmClickListener(onClicks: SwitchConfirmClickListener) {
        if (switchConfirmClickListener == null) {
            switchConfirmClickListener = onClicks
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_switch_confirm
    }

    override fun onContentViewSet() {
        // Because the dialog is not cancelable, back press and outside touch won't close it. The
        // buttons close it only when a listener is set.
        setCancelable(false)
        window!!.setBackgroundDrawable(null)
        (findViewById<View>(R.id.title) as PFMTextView).text = when (extraType) {
            1 -> "咨询关闭确认"
            2 -> "推荐关闭确认"
            3 -> "倾诉关闭确认"
            5 -> "确定要关闭白名单？"
            else -> "心窝关闭确认"
        }
        //设置描述
        (findViewById<View>(R.id.desc) as TextView).text = when (extraType) {
            1 -> "关闭后您将无法再接收到\n新的意向订单"
            2 -> "关闭后用户将无法在\n导师列表看到您"
            3 -> "关闭后您将无法再接收到\n新的倾诉订单"
            5 -> "请允许情说自启动，避免\n遗漏订单通知或用户消息"
            else -> "关闭后用户将\n无法向您发起心窝倾诉"
        }
        // Type 5 also relabels both buttons. Any other value, such as 4, falls to else and uses
        // the same image as type 5.
        when (extraType) {
            1 -> findViewById<TUIImageView>(R.id.img_show).setImageResource(R.drawable.icon_check_order)
            2 -> findViewById<TUIImageView>(R.id.img_show).setImageResource(R.drawable.icon_check_comment)
            3 -> findViewById<TUIImageView>(R.id.img_show).setImageResource(R.drawable.icon_check_pour)
            5->{
                findViewById<TUIImageView>(R.id.img_show).setImageResource(R.drawable.icon_check_heart)
                findViewById<TUITextView>(R.id.tv_1).text = "取消"
                findViewById<TUITextView>(R.id.tv_2).text="前往设置"
            }
            else -> findViewById<TUIImageView>(R.id.img_show).setImageResource(R.drawable.icon_check_heart)
        }
    }

    @OnClick(R.id.tv_1, R.id.tv_2)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_1 -> {
                if (switchConfirmClickListener != null) {
                    // extraType is passed back so the caller knows which switch the tap refers to.
                    switchConfirmClickListener!!.onFirstButtonClick(extraType)
                    dismiss()
                }
            }
            R.id.tv_2 -> {
                if (switchConfirmClickListener != null) {
                    switchConfirmClickListener!!.onSecondButtonClick(extraType)
                    dismiss()
                }
            }
        }
    }

    init {
        extraType = type
    }
}
