/*
 * Lets the user write a new quick reply or edit one passed in the intent, and insert bracketed
 * emoji tokens such as "[x]" from a dialog. The emoji button's selected state and a soft keyboard
 * observer swap the dialog and the keyboard rather than showing both: hiding the keyboard opens
 * the dialog, and dismissing the dialog brings the keyboard back. Backspace, from the key listener
 * or the dialog's delete, removes a whole token ending just before the cursor. Confirm sends the
 * trimmed text and id to the presenter, whose callback finishes the screen.
 */
package com.quanevan.qingshuomentor.module.chat.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.base.MVPActivity
import com.quanevan.qingshuomentor.module.chat.bean.FastMessageBean
import app.chat.contract.FastMessageContact
import app.chat.dialog.FastMessageFaceDialog
import app.chat.call.FastMessagePresenter
import app.util.LogUtils
import app.util.SoftInputUtils
import com.quanevan.qingshuomentor.utils.SoftKeyBoardObservable
import app.util.StatusBarUtils
import kotlinx.android.synthetic.main.activity_fast_message_edit.*

/**
 * 新增/编辑 快捷回复
 */
class FastMessageEditActivity : MVPActivity<FastMessagePresenter>(), FastMessageContact.View,
    FastMessageFaceDialog.OnEmojiSelectListener, SoftKeyBoardObservable.OnSoftKeyboardListener {

    companion object {
        const val EXTRA_MESSAGE = "extra_message"

        @JvmStatic
        fun start(activity: Activity, bean: FastMessageBean?) {
            Intent(activity, FastMessageEditActivity()::class.java).apply {
                // A null bean is put too and read back as null, which selects add mode.
                putExtra(EXTRA_MESSAGE, bean)
            }.let { activity.startActivity(it) }
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    // Null means add mode; otherwise it fills the text field and supplies the id sent on confirm.
    private var messageBean: FastMessageBean? = null
    private var emojiDialog: FastMessageFaceDialog? = null
    // Created in onContentViewSet, which must run before onAttachedToWindow starts observing.
    private lateinit var softKeyBoardObservable: SoftKeyBoardObservable
    // The dialog is created once and reused; the listener is set again on every show.
    private fun showDialog() {
        if (emojiDialog == null) emojiDialog = FastMessageFaceDialog(context)
        emojiDialog!!.setOnEmojiSelectListener(this)
        emojiDialog!!.show()
    }

    // Second half of the emoji button flow: the keyboard was hidden first, and the dialog opens
    // only once it is gone.
    override fun onSoftKeyboardDismiss() {
        if (btn_emoji.isSelected) showDialog().also { content.requestFocus() }
    }

    // Posting defers showing the keyboard until the text field's message queue runs, after the
    // dialog has closed.
    override fun onDismissed() {
        btn_emoji.isSelected = false
        content.post { SoftInputUtils.showSoftInput(content, true) }
    }

    // A keyboard that appears while the dialog is open makes the dialog close and clears the
    // button state.
    override fun onSoftKeyboardShow(softKeyboardHeight: Int) {
        btn_emoji.isSelected = false
        emojiDialog?.dismiss()
    }

    override fun onContentViewSet(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(this, true)
        //软键盘监听
        softKeyBoardObservable = SoftKeyBoardObservable(window.decorView).also { it.setOnSoftKeyboardListener(this) }

        messageBean = intent.getSerializableExtra(EXTRA_MESSAGE) as FastMessageBean?
        //编辑数据
        if (messageBean != null) {
            //如果有数据
            content.setText(messageBean?.msg)
            tv_title.text = "编辑快捷回复"
        } else {
            tv_title.text = "新增快捷回复"
        }

        //监听退格键，删除表情
        content.setOnKeyListener(View.OnKeyListener { v, keyCode, e ->
            LogUtils.errorTag("setOnKeyListener", e.action)
            // Only ACTION_DOWN is handled, so the matching key-up cannot delete a second token.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                val content = content.text.toString()
                val curStart: Int = this.content.selectionStart //光标位置
                if (content.isEmpty()) return@OnKeyListener false
                // The char before the cursor must be "]" closing an open "[". For "a]b[x]|", the
                // cursor is 6, lastIndexOf("[", 5) is 3 and lastIndexOf("]", 4) is 1, so the token
                // goes. At cursor 0 the startsWith index is -1, which gives false.
                if (content.startsWith("]", startIndex = curStart - 1) && content.lastIndexOf("[", curStart - 1) > content.lastIndexOf("]", curStart - 2) && e.action == KeyEvent.ACTION_DOWN) {
                    val newMeg1 = content.substring(0, curStart - 1)
                    val newMeg2 = content.substring(curStart)
                    // Cuts from "[" up to the cursor. For example, "ab[x]|cd" gives newMeg1 "ab[x"
                    // and index 2, so the text becomes "abcd" with the cursor at 2. A "]" with no open "["
                    // before it falls through to a normal delete.
                    val lastStartLocation: Int = if (newMeg1.lastIndexOf("[") == -1) 0 else newMeg1.lastIndexOf("[")
                    val newMeg11 = newMeg1.substring(0, lastStartLocation)
                    val newMeg = newMeg11 + newMeg2
                    this.content.setText(newMeg)
                    this.content.setSelection(newMeg11.length)
                    //表情消除掉
                    return@OnKeyListener true
                }
            }
            // Returning false lets the field apply its normal key handling.
            return@OnKeyListener false
        })
    }

    // Calling onKeyDown directly skips the OnKeyListener, so the same token check is repeated
    // here. The curStart > 0 guard keeps the substring range valid. Otherwise a synthetic DEL
    // down/up pair deletes one character.
    override fun onDelete() {
        val content = content.text.toString()
        val curStart: Int = this.content.selectionStart //光标位置
        if (content != "" && curStart > 0) {
            //判断光标前一个字符是不是"]"
            if (content.substring(curStart - 1, curStart) == "]" && content.lastIndexOf("[", curStart - 1) > content.lastIndexOf("]", curStart - 2)) {
                val newMeg1 = content.substring(0, curStart - 1)
                val newMeg2 = content.substring(curStart)
                val lastStartLocation: Int = if (newMeg1.lastIndexOf("[") == -1) 0 else newMeg1.lastIndexOf("[")
                val newMeg11 = newMeg1.substring(0, lastStartLocation)
                val newMeg = newMeg11 + newMeg2
                this.content.setText(newMeg)
                this.content.setSelection(newMeg11.length)
                return
            }
        }
        //模拟退格键
        val event1 = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        val event2 = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
        this.content.onKeyDown(KeyEvent.KEYCODE_DEL, event1)
        this.content.onKeyUp(KeyEvent.KEYCODE_DEL, event2)
    }

    override fun onEmojiSelected(emojiText: String) {
        // A negative selection is clamped to 0, so the token goes in at the start. When start
        // equals end, replace inserts at the cursor.
        var selStart: Int = content.selectionStart
        var selEnd: Int = content.selectionEnd
        selStart = if (selStart < 0) 0 else selStart
        selEnd = if (selEnd < 0) 0 else selEnd
        val edit1: Editable = content.editableText
        edit1.replace(selStart, selEnd, emojiText)
    }

    override fun layoutId(): Int {
        return R.layout.activity_fast_message_edit
    }

    // Observing lasts from attach to detach, paired with stopObserving below.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        softKeyBoardObservable.startObserving()
    }

    @OnClick(R.id.tv_cancel, R.id.tv_confirm, R.id.btn_emoji)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_cancel -> finish()
            R.id.tv_confirm -> {
                val message = content.text.toString().trim()
                // Text that is empty after trimming, including whitespace only, is rejected.
                if (message == "") {
                    showToast("请输入快捷回复的内容")
                    return
                }
                // Add mode sends an empty id; edit mode sends the bean's id as a string.
                var id = ""
                if (messageBean != null) id = messageBean?.id.toString()
                // The toast and finish run only in the presenter's callback, so the screen stays
                // open until it is invoked.
                presenter.addFastMessage(message, id) {
                    if (messageBean == null) showToast("新增成功！") else showToast("编辑成功！")
                    finish()
                }
            }
            R.id.btn_emoji -> {
                if (btn_emoji.isSelected) {
                    btn_emoji.isSelected = false
                    emojiDialog?.dismiss()
                    //显示软键盘
                    SoftInputUtils.showSoftInput(content, true)
                } else {
                    // 点击后不马上显示键盘
                    btn_emoji.isSelected = true
                    // 隐藏键盘，键盘隐藏后在SoftKeyboard中执行显示表情
                    if (softKeyBoardObservable.isKeyboardShowing()) SoftInputUtils.hideSoftInput(content, false) else showDialog()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        softKeyBoardObservable.stopObserving()
    }

    // This screen shows no list, so the contract's list callback does nothing.
    override fun showFastMessages(data: List<FastMessageBean>) {

    }
}
