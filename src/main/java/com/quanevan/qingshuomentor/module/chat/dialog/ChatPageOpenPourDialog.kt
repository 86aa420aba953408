/*
 * Shows a dialog that reflects the consultation and pour-out switches of the given
 * ServiceSetUpBean as selected or unselected image toggles, and reports a press of the open button
 * to a registered listener. The listener has to be set before open is pressed, because the click
 * handler dereferences it with !!. Cancel only dismisses.
 */
package com.quanevan.qingshuomentor.module.chat.dialog

import android.content.Context
import android.view.View
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import com.quanevan.qingshuomentor.module.bean.ServiceSetUpBean
import com.quanevan.qingshuomentor.view.tui.TUIImageView

class ChatPageOpenPourDialog(context: Context, serviceInfo: ServiceSetUpBean) : BaseDialog(context) {


    private var serviceBean:ServiceSetUpBean=serviceInfo
    private var onClickListener: ChatPageOpenPourOnClickListener?=null

    override fun layoutId(): Int {
        return R.layout.dialog_chat_page_open_pour
    }

    /**
     * Only the first listener is kept; later calls are ignored while one is already set.
     */
    fun setChatPageOpenPourOnClickListener(onClick1: ChatPageOpenPourOnClickListener) {
        if (null == onClickListener) {
            this.onClickListener = onClick1
        }
    }

    override fun onContentViewSet() {
        // A switch value of 1 selects the toggle; any other value, such as 0, leaves it
        // unselected.
        findViewById<TUIImageView>(R.id.switch_consult)!!.isSelected = serviceBean.consultationSwitch == 1
        findViewById<TUIImageView>(R.id.switch_pour)!!.isSelected = serviceBean.pouroutSwitch == 1
    }

    @OnClick(R.id.tv_cancel, R.id.tv_open)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel->{dismiss()}
            R.id.tv_open->{
                // The dialog stays open here; only cancel dismisses it.
                onClickListener!!.onOpenClick()
            }
        }
    }

    interface ChatPageOpenPourOnClickListener {
        fun onOpenClick()
    }
}
