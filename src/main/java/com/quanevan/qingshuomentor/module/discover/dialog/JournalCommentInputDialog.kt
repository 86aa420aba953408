/*
 * Bottom-anchored dialog for writing a comment or reply: it keeps an unsent draft per reply
 * target, swaps between the soft keyboard and an emoji panel of the same height, and hands the
 * trimmed text to a listener on send. Callers set the comment data and send listener before
 * showing it. The show listener restores the draft and opens the keyboard. The dismiss listener
 * saves the draft unless send has just cleared isDraftSave. Keyboard show and hide callbacks,
 * observed only while the window is attached, drive the emoji panel's visibility.
 */
package com.quanevan.qingshuomentor.module.discover.dialog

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
import com.quanevan.qingshuomentor.module.discover.bean.JournalCommentBean
import app.util.ScreenUtils
import com.quanevan.qingshuomentor.utils.SoftKeyBoardObservable
import app.util.ViewUtils
import app.util.SoftInputUtils
import app.ui.toast.ToastHelper
import kotlinx.android.synthetic.main.dialog_journal_comment_input.*

class JournalCommentInputDialog(context: Context) : BaseDialog(context),
    PanelEmojiLayout2.EmojiSelectListener,
    SoftKeyBoardObservable.OnSoftKeyboardListener {

    // Assigned in onContentViewSet; if the window attaches before that, startObserving throws
    // UninitializedPropertyAccessException.
    private lateinit var softKeyBoardObservable: SoftKeyBoardObservable
    // Unsent comment text, keyed by the id of the user being replied to
    private val draftMap = SparseArrayCompat<String>()
    // Null means a top-level comment; it then maps to draft key -1 and comment id -1 for the
    // listener.
    private var commentData: JournalCommentBean? = null
    // Must be set before the send button is tapped, or the lateinit access throws.
    private lateinit var onCommentSendListener: OnCommentSendListener
    // Send sets this false so the dismiss listener skips saving; each dismiss resets it to true
    // for the next showing.
    private var isDraftSave = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        softKeyBoardObservable.startObserving()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        softKeyBoardObservable.stopObserving()
    }

    override fun layoutId(): Int {
        return R.layout.dialog_journal_comment_input
    }

    override fun onContentViewSet() {
        val activity = ViewUtils.findActivity(context)!!
        softKeyBoardObservable =
            SoftKeyBoardObservable(activity.window.decorView)
        softKeyBoardObservable.setOnSoftKeyboardListener(this)

        window!!.setGravity(Gravity.BOTTOM)
        window!!.attributes.width = ScreenUtils.getScreenWidth()
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // The panel takes the last known keyboard height, so swapping keyboard and panel keeps the
        // input row at the same position.
        val keyboardHeight = SoftKeyBoardObservable.getKeyboardHeight()
        findViewById<PanelEmojiLayout2>(R.id.panel_emoji).layoutParams.height = keyboardHeight
        panel_emoji.setOnSelectEmojiListener(this)
        et_content.addTextChangedListener(EmojiManager.EmojiTextWatcher())
        setOnShowListener { dialog ->
            val data = commentData
            val userId = data?.userId ?: -1L
            val hint =
                if (data == null) context.getString(R.string.send_dynamic_comment) else "回复 " + data.nickname
            // The Long id is narrowed to Int for the key; a null target gives -1L, which becomes
            // -1.
            val draft = draftMap[userId.toInt()]
            et_content.hint = hint
            ViewUtils.setTextAndMoveCursor(et_content, draft)
            // Posted so the keyboard request runs after the EditText's current layout pass instead
            // of during the show callback.
            et_content.post { SoftInputUtils.showSoftInput(et_content, true) }
        }
        setOnDismissListener { dialog ->
            if (isDraftSave) {
                val data = commentData
                val userId = data?.userId ?: -1L
                val content = et_content.text.toString()
                // Drafts are stored trimmed, so whitespace-only input is saved as an empty string.
                draftMap.put(userId.toInt(), content.trim())
            }
            isDraftSave = true
        }

    }

    @OnClick(
        R.id.btn_send,
        R.id.btn_emoji
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_send -> {
                val content = et_content.text.toString().trim()
                // Blank or whitespace-only input shows a toast and keeps the dialog open.
                if ("" == content) {
                    ToastHelper.getInstance().show("请输入评论内容")
                    return
                }
                // Cleared before dismiss(), because the dismiss listener would otherwise save the
                // text just sent back as a draft.
                isDraftSave = false
                draftMap.remove((commentData?.userId ?: -1L).toInt())
                dismiss()
                // Called after dismissal with the target comment's id, or -1 for a top-level
                // comment.
                onCommentSendListener.onCommentSend(content, commentData?.id ?: -1L)
            }
            // When deselecting, the panel hides and the keyboard returns in its place.
            R.id.btn_emoji -> if (btn_emoji.isSelected) {
                btn_emoji.isSelected = false
                panel_emoji.visibility = View.GONE
                SoftInputUtils.showSoftInput(et_content, true)
            } else {
                btn_emoji.isSelected = true
                if (softKeyBoardObservable.isKeyboardShowing()) {
                    // The panel stays hidden here; onSoftKeyboardDismiss shows it once the
                    // keyboard is gone, because btn_emoji is already selected, so both never
                    // appear together.
                    SoftInputUtils.hideSoftInput(et_content, false)
                } else {
                    panel_emoji.visibility = View.VISIBLE
                }
            }

        }
    }

    fun setCommentData(data: JournalCommentBean?) {
        commentData = data
    }

    fun setCommentSendListener(onCommentSendListener: OnCommentSendListener) {
        this.onCommentSendListener = onCommentSendListener
    }

    override fun onEmojiSelected(key: String?) {
        // With no cursor, the selection bounds are -1; clamping them to 0 inserts the emoji at the
        // start.
        var start = et_content.selectionStart
        var end = et_content.selectionEnd
        if (start < 0) {
            start = 0
        }
        if (end < 0) {
            end = 0
        }
        et_content.editableText.replace(start, end, key)
    }

    override fun onDeleteClick() {
        // A synthetic backspace down/up pair lets the EditText apply its own delete handling at
        // the cursor.
        val keyDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        val keyUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
        et_content.onKeyDown(KeyEvent.KEYCODE_DEL, keyDown)
        et_content.onKeyUp(KeyEvent.KEYCODE_DEL, keyUp)
    }

    override fun onSoftKeyboardDismiss() {
        if (btn_emoji.isSelected) {
            panel_emoji.visibility = View.VISIBLE
            et_content.requestFocus()
        }
    }

    // A keyboard appearing always cancels emoji mode and re-sizes the panel to the new keyboard
    // height.
    override fun onSoftKeyboardShow(keyboardHeight: Int) {
        btn_emoji.isSelected = false
        if (panel_emoji.layoutParams.height != keyboardHeight) {
            panel_emoji.layoutParams.height = keyboardHeight
        }
        panel_emoji.visibility = View.GONE
    }


    interface OnCommentSendListener {
        fun onCommentSend(content: String, commentId: Long)
    }
}
