/*
 * Prompts the user to enable message notifications, with the body text chosen from the status
 * passed in. Cancel closes the dialog, and confirm opens this app's system settings page.
 */
package com.quanevan.qingshuomentor.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.callback.BaseDialog
import app.util.ActivityNavigator
import butterknife.OnClick
import com.quanevan.qingshuomentor.R

class MessageAlertDialog(context: Context, status: Int) : BaseDialog(context) {

    private val extraType = status

    public fun getExtraType():Int{
       return extraType
    }

    override fun layoutId(): Int {
        return R.layout.dialog_message_alert
    }

    override fun onContentViewSet() {
        val desc = findViewById<TextView>(R.id.desc)
        var msg: String? = null;
         // Status 0 promises notice of new messages, 1 and 2 warn about missing two kinds of
         // orders, and any other value falls to the last text.
         when(extraType){
            0->{
                msg = "当你有新消息\n我们会第一时间通知您"
            }
            1->{
                msg = "为避免错过咨询订单\n请先打开消息提醒"
            }
            2->{
                msg = "为避免错过倾诉订单\n请先打开消息提醒"
            }
            else->{
                msg = "为避免错过心窝倾诉\n请先打开消息提醒"
            }
        }
        desc.text = msg

    }


    @OnClick(R.id.view_cancel,R.id.view_confirm)
    fun onClick(v: View){
        when(v.id){
            R.id.view_cancel ->{
                dismiss()
            }
            R.id.view_confirm ->{
                // The dialog is not dismissed here, so it stays open behind the settings page.
                ActivityNavigator.openCurrentAppSettings()
            }
        }
    }

}
