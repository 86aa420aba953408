/*
 * A bottom-anchored input dialog for a live room, with an emoji panel that takes the soft
 * keyboard's place. A SoftKeyBoardObservable on the host activity's decor view reports when the
 * keyboard shows or hides, and those callbacks, together with the emoji button, decide whether the
 * panel or the keyboard is visible. Drafts are kept per room, restored on show and stored on
 * dismiss unless a send has just cleared them. The listener must be set before any dismiss or
 * send, since both call it.
 */
package com.quanevan.qingshuomentor.module.heart.view

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.collection.SparseArrayCompat
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import app.core.callback.BaseDialog
import app.call.state.EmojiManager
import com.quanevan.qingshuomentor.module.chat.view.PanelEmojiLayout2
import app.util.ScreenUtils
import app.util.SoftInputUtils
import com.quanevan.qingshuomentor.utils.SoftKeyBoardObservable
import app.util.ViewUtils
import app.util.ViewUtils.findActivity
import kotlinx.android.synthetic.main.dialog_heart_live_input.*

class HeartLiveInputDialog(context: Context) : BaseDialog(context), PanelEmojiLayout2.EmojiSelectListener,
    SoftKeyBoardObservable.OnSoftKeyboardListener {
    private lateinit var onCommentSendListener: OnMsgSendListener
    private lateinit var softKeyBoardObservable: SoftKeyBoardObservable
    // Drafts keyed by roomId live as long as this dialog instance, so one dialog reused across
    // rooms keeps each room's text apart.
    private val draftMap: SparseArrayCompat<String> = SparseArrayCompat()
    private var roomId = -1

    interface OnMsgSendListener {
        fun onMessageSend(msg: String)
        fun onDraftChanged(draft: String)
    }

    fun setRoomId(extraRoomId: Int) {
        this.roomId = extraRoomId
    }

    fun setOnMsgSendListener(onCommentSendListener: OnMsgSendListener) {
        this.onCommentSendListener = onCommentSendListener
    }

    override fun onContentViewSet() {
        // The context must resolve to an activity, because the keyboard is detected through its
        // window's decor view.
        val activity = findActivity(context)!!
        softKeyBoardObservable = SoftKeyBoardObservable(activity.window.decorView)
        softKeyBoardObservable.setOnSoftKeyboardListener(this)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes.width = ScreenUtils.getScreenWidth()
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Sizing the panel to the last known keyboard height makes it occupy the same space as the
        // keyboard it replaces.
        panel_emoji.getLayoutParams().height = SoftKeyBoardObservable.getKeyboardHeight()
        panel_emoji.setOnSelectEmojiListener(this)
        et_content.addTextChangedListener(EmojiManager.EmojiTextWatcher())
        setOnShowListener {
            // 恢复当前房间的草稿并弹出键盘
            val draft = draftMap[roomId]
            et_content.hint = "我有话想说....."
            ViewUtils.setTextAndMoveCursor(et_content, draft)
            et_content.post { SoftInputUtils.showSoftInput(et_content, true) }
        }
        setOnDismissListener {
            if (saveDraft) {
                val trim = et_content.text.toString().trim()
                draftMap.put(roomId, trim)
            }
            saveDraft = true
        }
    }

    override fun dismiss() {
        val trim = et_content.text.toString().trim()
        // Runs on every dismissal, including after a send, where the send handler then overrides
        // this draft with an empty string.
        onCommentSendListener.onDraftChanged(trim)
        super.dismiss()
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        softKeyBoardObservable.startObserving()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        softKeyBoardObservable.stopObserving()
    }

    override fun layoutId(): Int {
        return R.layout.dialog_heart_live_input
    }

    @OnClick(R.id.btn_send, R.id.btn_emoji)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_send -> {
                val content = et_content!!.text.toString()
                val trim = content.trim()
                // Whitespace-only input sends nothing and keeps the dialog open.
                if ("" == trim) {
                    return
                }
                // Cleared before dismiss so the dismiss listener does not store the sent text back
                // as a draft.
                saveDraft = false
                draftMap.remove(roomId)
                dismiss()
                onCommentSendListener.onMessageSend(trim)
                onCommentSendListener.onDraftChanged("")
            }
            R.id.btn_emoji -> {
                if (btn_emoji.isSelected()) {//关闭表情时打开键盘
                    btn_emoji.setSelected(false)
                    panel_emoji.setVisibility(View.GONE)
                    SoftInputUtils.showSoftInput(et_content, true)
                } else {//打开表情时设置选中或隐藏键盘
                    btn_emoji.setSelected(true)
                    // With the keyboard up, this only hides it; onSoftKeyboardDismiss then shows
                    // the panel because the button is now selected.
                    if (softKeyBoardObservable.isKeyboardShowing()) {
                        SoftInputUtils.hideSoftInput(et_content, false)
                    } else {
                        panel_emoji.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    // Set to false only by a successful send, consumed by the next dismissal, then reset to true
    // by the dismiss listener.
    private var saveDraft = true
    override fun onEmojiSelected(emojiText: String?) {
        // 判断是否有文字选中，如果有，删除选中文字
        val selectionStart = et_content.selectionStart
        val selectionEnd = et_content.selectionEnd
        var selectionStart1 = selectionStart
        // A negative start means there is no cursor, so the emoji goes in at index 0. With "abc",
        // a cursor at 1 (start=end=1) gives "a[e]bc", and a selection from 1 to 2 replaces "b".
        if (selectionStart < 0) {
            selectionStart1 = 0
        }
        var selectionEnd1 = selectionEnd
        if (selectionStart < 0) selectionEnd1 = 0
        et_content.getEditableText().replace(selectionStart1, selectionEnd1, emojiText)
    }

    override fun onDeleteClick() {
        // 模拟按下删除键
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
        // Sends a real delete key through the field, so the field handles it the same way as a
        // keyboard backspace.
        et_content.onKeyDown(KeyEvent.KEYCODE_DEL, down)
        et_content.onKeyUp(KeyEvent.KEYCODE_DEL, up)
    }

    override fun onSoftKeyboardShow(softKeyboardHeight: Int) {
        btn_emoji.setSelected(false)
        // Tracks the live keyboard height so the panel matches it the next time it replaces the
        // keyboard.
        if (panel_emoji.getLayoutParams().height != softKeyboardHeight) {
            panel_emoji.getLayoutParams().height = softKeyboardHeight
        }
        panel_emoji.setVisibility(View.GONE)
    }

    override fun onSoftKeyboardDismiss() {
        // The button is selected only after an emoji click, so the panel appears only when the
        // keyboard closed for that reason.
        if (btn_emoji.isSelected()) {
            panel_emoji.setVisibility(View.VISIBLE)
            et_content.requestFocus()
        }
    }
}
