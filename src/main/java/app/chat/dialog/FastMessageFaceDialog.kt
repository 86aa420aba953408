/*
 * Shows a full-width bottom dialog holding an emoji panel and passes the panel's events to an
 * optional outside listener. In onContentViewSet the dialog registers itself as the panel's
 * EmojiSelectListener. It then relays emoji selections, delete clicks and its own dismissal to the
 * OnEmojiSelectListener. If no listener was set, these events are dropped.
 */
package app.chat.dialog

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import app.core.callback.BaseDialog
import app.util.ScreenUtils
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.chat.view.PanelEmojiLayout2
import kotlinx.android.synthetic.main.dialog_fast_message_face.*

class FastMessageFaceDialog(context : Context) : BaseDialog(context), PanelEmojiLayout2.EmojiSelectListener {

    override fun layoutId(): Int = R.layout.dialog_fast_message_face

    override fun onContentViewSet() {
        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes.width = ScreenUtils.getScreenWidth()
        // Keeps the soft keyboard hidden when the dialog opens, and lets the window resize if the
        // keyboard appears.
        window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        panel_emoji.layoutParams.height = ScreenUtils.getPanelHeight()
        panel_emoji.setOnSelectEmojiListener(this)

        setOnDismissListener {
            onCommentSendListener?.onDismissed()
        }
    }

    interface OnEmojiSelectListener {
        fun onEmojiSelected(emojiText : String)

        fun onDelete()

        fun onDismissed()
    }

    private var onCommentSendListener : OnEmojiSelectListener? = null
    fun setOnEmojiSelectListener(onCommentSendListener: OnEmojiSelectListener) {
        this.onCommentSendListener = onCommentSendListener
    }

    override fun onEmojiSelected(emojiText: String) {
        onCommentSendListener?.onEmojiSelected(emojiText)
    }

    override fun onDeleteClick() {
        onCommentSendListener?.onDelete()
    }


}
