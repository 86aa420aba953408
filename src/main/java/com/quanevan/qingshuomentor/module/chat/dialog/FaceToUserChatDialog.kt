/*
 * Shows a full-width dialog anchored to the bottom of the screen that offers a video or a phone
 * call. It passes the choice to an optional listener and then dismisses itself. Cancel only
 * dismisses. If no listener has been set, both call buttons simply close the dialog.
 */
package com.quanevan.qingshuomentor.module.chat.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import app.util.ScreenUtils

class FaceToUserChatDialog(context: Context) : BaseDialog(context) {
    private var orderCallClickListener: MentorCallClickListener? = null

    /**
     * 跟用户通话回调设置
     */
    fun setMentorCallClickListener(onClick: MentorCallClickListener) {
        // The first listener wins; later calls leave it unchanged.
        if (null == orderCallClickListener) {
            orderCallClickListener = onClick
        }
    }
    override fun onContentViewSet() {
        // The width matches the screen, and gravity plus the BottomDialog window animation pin the
        // dialog to the bottom edge.
        window!!.attributes.width = ScreenUtils.getScreenWidth()

        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
    }

    @OnClick(R.id.tv_video, R.id.tv_phone, R.id.tv_cancel)
    fun onClicked(view: View) {
        when (view.id) {
            R.id.tv_video -> {
                // The listener runs before dismiss, so it is notified while the dialog is still
                // showing.
                orderCallClickListener?.onVideoClick()
                dismiss()
            }
            R.id.tv_phone -> {
                orderCallClickListener?.onPhoneClick()
                dismiss()
            }
            R.id.tv_cancel -> {
                dismiss()
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_face_to_user_chat_dialog
    }

    interface MentorCallClickListener {
        fun onPhoneClick()
        fun onVideoClick()
    }
}
