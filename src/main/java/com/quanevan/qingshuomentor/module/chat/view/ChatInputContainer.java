/*
 * Chat composer bar that switches between typing, hold-to-talk voice mode, an emoji panel and a
 * function panel, and reports user actions through InputListener. Both panels live in panelLayout
 * and are hidden whenever the keyboard reports showing. The emoji and extra buttons hide the
 * keyboard and leave a marker (the selected emoji switch or showPanelOnKeyboardHide).
 * onKeyboardVisibilityChanged, driven by the KeyboardHeightObserver given to
 * setKeyBoardObservable, then opens the matching panel. That observer must be set before the extra
 * or emoji buttons are clicked, or before insertAtMention, hideInputPanel or setMuted(false) run,
 * since they read it. Deleting from the keyboard or the emoji panel removes a bracketed token such
 * as "[smile]" in one step.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIEditText;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.Nullable;

import app.chat.data.ValueHolder;
import app.util.EmptyUtils;
import app.util.KeyboardUtils;
import app.util.LogUtils;
import app.util.KeyboardHeightObserver;
import app.util.ViewUtils;

import java.util.List;

/**
 * Implements both the keyboard visibility callback and the emoji panel callbacks, so the observer
 * and panelEmoji call straight back into this view.
 */
@SuppressLint("NonConstantResourceId,ClickableViewAccessibility")
public class ChatInputContainer extends LinearLayout implements KeyboardHeightObserver.KeyboardVisibilityListener, PanelEmojiLayout2.EmojiSelectListener {
    @BindView(R.id.btn_sound_switch)
    public TUIImageView btnSoundSwitch;
    @BindView(R.id.ll_content_container)
    public LinearLayout llContentContainer;
    @BindView(R.id.et_content)
    public TUIEditText etContent;
    @BindView(R.id.img_fast_message)
    public ImageView imgFastMessage;
    @BindView(R.id.btn_emoji_switch)
    public TUIImageView btnEmojiSwitch;
    @BindView(R.id.btn_touch_sound)
    public TUITextView btnTouchSound;
    @BindView(R.id.btn_extra)
    public AppCompatImageView btnExtra;
    @BindView(R.id.btn_send)
    public TUITextView btnSend;
    @BindView(R.id.panel_layout)
    public FrameLayout panelLayout;
    @BindView(R.id.panel_emoji)
    public PanelEmojiLayout2 panelEmoji;
    @BindView(R.id.panel_function)
    public PanelFunctionLayout panelFunction;
    @BindView(R.id.input_container)
    public LinearLayout inputContainer;
    @BindView(R.id.shutup_layout)
    public AppCompatTextView shutupLayout;

    /**
     * Set when the extra button hides the keyboard. onKeyboardVisibilityChanged shows the function panel once the
     * keyboard is gone, then clears it, so the request fires at most once.
     */
    public boolean showPanelOnKeyboardHide = false;
    /**
     * -1 means no free-message limit is shown. Other values are the remaining free messages
     * written into the hint by setUserFreeTalkCount, which is the only method here that assigns
     * it.
     */
    public int freeTalkCount = -1;
    public KeyboardHeightObserver keyBoardObservable;
    public InputListener inputListener;
    /**
     * When true, the fast-message icon stays hidden even with an empty input. onTextChanged reads
     * it through isFastMessageHidden.
     */
    public boolean fastMessageHidden;
    /**
     * Current mute state. setMuted acts only when it changes, and insertAtMention does nothing
     * while it is true.
     */
    public boolean shutUp;


    /**
     * Applies the same rule as onTextChanged, so the icon is visible only when it is not hidden
     * and the trimmed input is empty. Passing null throws when the Boolean is unboxed.
     */
    public void setFastMessageHidden(Boolean fastMessageHidden) {
        this.fastMessageHidden = fastMessageHidden;
        imgFastMessage.setVisibility(this.fastMessageHidden || !TextUtils.isEmpty(etContent.getText().toString().trim()) ? GONE : VISIBLE);
    }

    /**
     * Set to true by insertAtMention only when that call raised the keyboard. Nothing in this
     * class clears it except setChatAtUserTouchFlag.
     */
    public boolean chatAtUserTouchFlag = false;


    public ChatInputContainer(Context context) {
        this(context, null);
    }

    public ChatInputContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatInputContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Context wireContext = context;
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // annotated id under this view and throws if one is missing.
        LayoutInflater.from(wireContext).inflate(R.layout.chat_input_container_layout, this);
        ButterKnife.bind(this);
        // 固定高为键盘高度
        panelEmoji.getLayoutParams().height = KeyboardUtils.getKeyboardHeight(getContext());

        // Routes emoji picks and the panel's delete key to onEmojiSelected and onDeleteClick.
        panelEmoji.setOnSelectEmojiListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Whitespace-only text counts as empty. For "  " the send button hides and the
                // extra button shows, because send and extra are never visible together from this
                // listener.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    btnSend.setVisibility(GONE);
                    btnExtra.setVisibility(VISIBLE);
                    if (isFastMessageHidden(ChatInputContainer.this)) {
                        imgFastMessage.setVisibility(GONE);

                    } else {
                        imgFastMessage.setVisibility(VISIBLE);
                    }
                } else {
                    btnSend.setVisibility(VISIBLE);
                    btnExtra.setVisibility(GONE);
                    imgFastMessage.setVisibility(GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The hold-to-talk button's touches go to the listener, and its return value decides
        // whether the touch is consumed. With no listener nothing is consumed.
        btnTouchSound.setOnTouchListener((v, event) -> {
            if (inputListener != null) {
                return inputListener.onSoundTouch(btnTouchSound, event);
            }
            return false;
        });
        // Runs for both the key-down and key-up events of each key. Only the delete key is
        // examined.
        etContent.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                LogUtils.errorTag("setOnKeyListener", event.getAction());
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    String content = etContent.getText().toString();
                    int startIndex = etContent.getSelectionStart();
                    LogUtils.errorTag("onDelEmoji", "onDelEmoji");
                    // An empty field falls through to the normal delete handling.
                    if (content.isEmpty()) {
                        return false;
                    }
                    // The token is removed only on ACTION_DOWN, so the matching ACTION_UP falls
                    // through and deletes nothing more. Trace "hi[smile]" with the cursor at 9:
                    // the character before the cursor is "]", the last "[" is at 2 and no "]"
                    // comes before 8, so the token is removed.
                    if (content.startsWith("]", startIndex - 1) && content.lastIndexOf("[", startIndex - 1) > content.lastIndexOf("]", startIndex - 2) && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // head drops the "]" and tail keeps everything after the cursor. In the
                        // trace, head is "hi[smile" and tail is "".
                        String head = content.substring(0, startIndex - 1);
                        String tail = content.substring(startIndex);
                        // head always holds an open "[" here; a "]" with none before it falls
                        // through to a normal delete.
                        String infront = head.substring(0, head.lastIndexOf("[") == -1 ? 0 : head.lastIndexOf("["));
                        // infront is "hi", so newText is "hi" and the cursor is placed at 2, right
                        // where the token began.
                        String newText = infront + tail;
                        LogUtils.errorTag("删除后的消息--->", newText);
                        etContent.setText(newText);
                        etContent.setSelection(infront.length());
                        // Returning true consumes the key, so the EditText does not also delete a
                        // character.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Only swaps which panel is visible inside panelLayout. Callers must make panelLayout itself
     * visible.
     */
    private void switchPanel(boolean emojiPanelShow) {
        if (emojiPanelShow) {
            panelEmoji.setVisibility(View.VISIBLE);
            panelFunction.setVisibility(View.GONE);
        } else {
            panelEmoji.setVisibility(View.GONE);
            panelFunction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏所有面板、键盘
     *
     * @return true if information panel or keyboard are showing
     */
    public boolean hideInputPanel() {
        // Returns false in voice mode, or when neither a panel nor the keyboard is open.
        // keyBoardObservable must already be set.
        if (btnSoundSwitch.isSelected() || (panelLayout.getVisibility() == View.GONE && !keyBoardObservable.isKeyboardShowing())) {
            return false;
        } else {
            panelLayout.setVisibility(View.GONE);
            etContent.clearFocus();
            KeyboardUtils.hideKeyboard(etContent);
            btnEmojiSwitch.setSelected(false);
            return true;
        }
    }

    @OnClick({R.id.btn_sound_switch, R.id.btn_extra, R.id.btn_send, R.id.btn_emoji_switch, R.id.img_fast_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A selected sound switch means voice mode. Typed text is kept while in voice mode, so
            // leaving it restores send or extra from that text.
            case R.id.btn_sound_switch:
                btnEmojiSwitch.setSelected(false);
                if (btnSoundSwitch.isSelected()) {
                    btnSoundSwitch.setSelected(false);
                    etContent.setVisibility(View.VISIBLE);
                    llContentContainer.setVisibility(View.VISIBLE);
                    etContent.requestFocus();
                    KeyboardUtils.toggleKeyboard(etContent);
                    btnTouchSound.setVisibility(View.GONE);
                    if (EmptyUtils.isEmptyCharSequence(etContent.getText().toString().trim())) {
                        btnSend.setVisibility(View.GONE);
                        btnExtra.setVisibility(View.VISIBLE);

                    } else {
                        btnSend.setVisibility(VISIBLE);
                        btnExtra.setVisibility(GONE);
                    }

                } else {
                    // Entering voice mode hides the text row, the keyboard and both panels, and
                    // forces the extra button even if text is present.
                    btnSoundSwitch.setSelected(true);
                    etContent.clearFocus();
                    etContent.setVisibility(View.GONE);
                    llContentContainer.setVisibility(View.GONE);
                    KeyboardUtils.hideKeyboard(etContent);
                    btnSend.setVisibility(GONE);
                    btnExtra.setVisibility(VISIBLE);
                    btnTouchSound.setVisibility(View.VISIBLE);
                    panelLayout.setVisibility(View.GONE);
                }
                break;
            // With the keyboard up, hide it and let onKeyboardVisibilityChanged open the function panel once it is
            // gone. Otherwise: switch from the emoji panel to the function panel, swap the
            // function panel for the keyboard, or open the function panel.
            case R.id.btn_extra:
                if (inputListener != null) {
                    inputListener.onInputFocused();
                }
                // Leaving voice mode here does not raise the keyboard. With the keyboard down and
                // panelLayout gone, the check below then opens the function panel.
                if (btnSoundSwitch.isSelected()) {
                    btnSoundSwitch.setSelected(false);
                    etContent.setVisibility(View.VISIBLE);
                    llContentContainer.setVisibility(View.VISIBLE);
                    etContent.requestFocus();
                    btnTouchSound.setVisibility(View.GONE);
                    btnEmojiSwitch.setSelected(false);
                    if (EmptyUtils.isEmptyCharSequence(etContent.getText().toString().trim())) {
                        btnSend.setVisibility(View.GONE);
                        btnExtra.setVisibility(View.VISIBLE);

                    } else {
                        btnSend.setVisibility(VISIBLE);
                        btnExtra.setVisibility(GONE);
                    }
                }
                if (keyBoardObservable.isKeyboardShowing()) {
                    showPanelOnKeyboardHide = true;
                    etContent.clearFocus();
                    KeyboardUtils.hideKeyboard(etContent);
                } else {
                    if (panelLayout.getVisibility() == View.VISIBLE) {
                        if (btnEmojiSwitch.isSelected()) {
                            btnEmojiSwitch.setSelected(false);
                            switchPanel(false);
                        } else {
                            etContent.requestFocus();
                            KeyboardUtils.toggleKeyboard(etContent);
                        }
                    } else {
                        panelLayout.setVisibility(View.VISIBLE);
                        switchPanel(false);
                    }
                }
                break;
            // The listener receives the untrimmed text. Clearing the field fires onTextChanged,
            // which puts the extra button back.
            case R.id.btn_send:
                if (inputListener != null) {
                    inputListener.onSend(etContent.getText().toString());
                }
                etContent.setText(null);
                break;
            case R.id.img_fast_message: {
                if (inputListener != null) {
                    inputListener.onFastMessageClick();
                }
            }
            break;
            // Selecting emoji while the keyboard is up only hides the keyboard. onKeyboardVisibilityChanged then
            // shows the emoji panel because the switch is selected. Deselecting brings the
            // keyboard back.
            case R.id.btn_emoji_switch:
                if (inputListener != null) {
                    inputListener.onInputFocused();
                }
                // Any emoji click first forces text mode.
                btnTouchSound.setVisibility(View.GONE);
                etContent.setVisibility(View.VISIBLE);
                llContentContainer.setVisibility(View.VISIBLE);
                btnSoundSwitch.setSelected(false);
                if (btnEmojiSwitch.isSelected()) {
                    btnEmojiSwitch.setSelected(false);
                    KeyboardUtils.toggleKeyboard(etContent);
                } else {
                    btnEmojiSwitch.setSelected(true);
                    if (keyBoardObservable.isKeyboardShowing()) {
                        KeyboardUtils.hideKeyboard(etContent);
                    } else {
                        panelLayout.setVisibility(View.VISIBLE);
                        switchPanel(true);
                    }
                }
        }
    }

    public boolean isChatAtUserTouch() {
        return chatAtUserTouchFlag;
    }

    public void setChatAtUserTouchFlag(boolean chatAtUserTouchFlag) {
        this.chatAtUserTouchFlag = chatAtUserTouchFlag;
    }

    public void setEtContent(String content) {
        if (etContent != null) {
            etContent.setText(content);
        }
    }

    /**
     * 设置功能面板菜单项
     */
    public void setFunctionItems(List<ValueHolder> valueHolders, PanelFunctionLayout.ItemClickListener listener) {
        panelFunction.bindItems(valueHolders, (pos, item) -> {
            if (listener != null) {
                listener.onItemClick(pos, item);
            }
        });
    }

    /**
     * 插入@某人
     */
    public void insertAtMention(String atUser) {
        // Example: atUser "Tom" appends "@Tom" at the end and moves the cursor after it.
        if (shutUp || !etContent.isEnabled()) return;
        String at = "@" + atUser;
        ViewUtils.appendTextAndMoveCursor(etContent, at);
        btnSoundSwitch.setSelected(false);
        etContent.setVisibility(View.VISIBLE);
        llContentContainer.setVisibility(View.VISIBLE);
        if (!keyBoardObservable.isKeyboardShowing()) {
            etContent.requestFocus();
            KeyboardUtils.toggleKeyboard(etContent);
            chatAtUserTouchFlag = true;
        }
        btnTouchSound.setVisibility(View.GONE);
    }


    public void setUserFreeTalkCount(int count) {
        // -1 shows the generic hint. A positive count is written into the hint. 0 first gets the
        // count hint, then has it replaced by the no-messages-left hint. Other negative values
        // take the count branch.
        if (count == -1) {
            etContent.setHint("请输入消息");
        } else {
            etContent.setHint("对方还剩" + count + "条免费消息");
            if (count == 0) {
                etContent.setHint("对方今日已无聊天次数");
            }
        }
        this.freeTalkCount = count;
    }

    /**
     * 减少用户免费对话次数
     */
    public void decrementFreeTalkCount() {
        // Stops at 0 and leaves -1 untouched: 3 becomes 2, 0 and -1 stay as they are.
        if (freeTalkCount > 0) {
            setUserFreeTalkCount(freeTalkCount - 1);
        }
    }

    public int getFreeTalkCount() {
        return freeTalkCount;
    }

    /**
     * 恢复用户免费对话次数
     */
    public void restoreFreeTalkCount() {
        // Undoes at most one step, and only from 0, so 0 becomes 1 while 3 stays 3.
        if (freeTalkCount == 0) {
            setUserFreeTalkCount(freeTalkCount + 1);
        }
    }

    /**
     * Returns null only after unbind has cleared etContent.
     */
    public String getInputText() {
        if (etContent != null) {
            return etContent.getText().toString();
        }
        return null;
    }

    public void setMuted(boolean shutUp) {
        // Repeated calls with the same value change nothing. Because the value differs here,
        // toggling is the same as assigning it.
        if (this.shutUp == shutUp) {
            return;
        }
        this.shutUp = !this.shutUp;
        if (shutUp) {
            shutupLayout.setVisibility(VISIBLE);
            inputContainer.setVisibility(GONE);
            panelLayout.setVisibility(GONE);
            // Muting hides the input row and both panels behind shutupLayout. The text in
            // etContent is left as it is.
            KeyboardUtils.hideKeyboard(etContent);
        } else {
            shutupLayout.setVisibility(GONE);
            inputContainer.setVisibility(VISIBLE);
            panelLayout.setVisibility(GONE);
            // Also clears focus and deselects the emoji switch. This reads keyBoardObservable, so
            // the observer must be set first.
            hideInputPanel();
        }
    }

    public void setText(String text) {
        etContent.setText(text);
    }

    public static boolean isFastMessageHidden(ChatInputContainer container) {
        return container.fastMessageHidden;
    }

    public void setTextFastMessage(String text) {

        // Null or empty text is ignored. Focus and the keyboard come before setText, and the
        // cursor is then moved to the end of the inserted text.
        if (text != null && !text.equals("")) {
            etContent.setFocusable(true);
            etContent.setFocusableInTouchMode(true);
            etContent.requestFocus();
            KeyboardUtils.toggleKeyboard(etContent);
            etContent.setText(text);
            etContent.setSelection(etContent.length());

        }
    }

    public void setKeyBoardObservable(KeyboardHeightObserver keyBoardObservable) {
        this.keyBoardObservable = keyBoardObservable;
        // Registers onKeyboardVisibilityChanged for keyboard show/hide callbacks; the argument must not be null.
        this.keyBoardObservable.addListener(this);
    }

    public void setOnInputContainerListener(InputListener listener) {
        this.inputListener = listener;
    }


    /**
     * 键盘状态变化监听
     *
     * @param keyboardShowing 键盘可见性
     * @param keyboardHeight  键盘高度
     */
    @Override
    public void onKeyboardVisibilityChanged(boolean keyboardShowing, int keyboardHeight) {
        // When the keyboard shows, panels are closed and the emoji switch is reset, so a later
        // keyboard hide opens nothing unless a button click set a marker again.
        if (keyboardShowing) {
            //键盘弹起隐藏panel
            panelLayout.setVisibility(View.GONE);
            //重置表情按钮状态
            btnEmojiSwitch.setSelected(false);
            if (inputListener != null) {

                inputListener.onInputFocused();
            }
        } else {
            // The selected emoji switch is checked before showPanelOnKeyboardHide, so the emoji
            // panel wins if both are set.
            if (btnEmojiSwitch.isSelected()) {
                panelLayout.setVisibility(View.VISIBLE);
                switchPanel(true);
                // Keeps the emoji panel at the last reported keyboard height. For example, a
                // reported height of 800 sets the panel to 800.
                if (panelEmoji.getLayoutParams().height != keyboardHeight) {
                    panelEmoji.getLayoutParams().height = keyboardHeight;
                }
            } else if (showPanelOnKeyboardHide) {
                showPanelOnKeyboardHide = false;
                panelLayout.setVisibility(View.VISIBLE);
                switchPanel(false);
            }
        }
    }

    /**
     * Callbacks set through setOnInputContainerListener. Every call site checks for a null
     * listener.
     */
    public interface InputListener {

        //输入框聚焦
        void onInputFocused();

        //发送消息
        void onSend(String msg);

        //快捷消息
        void onFastMessageClick();

        /**
         * Its return value becomes the hold-to-talk button's touch-listener result.
         */
        boolean onSoundTouch(TextView tv, MotionEvent event);
    }

    @Override
    public void onEmojiSelected(String emoji) {
        int startIndex = etContent.getSelectionStart();
        int endIndex = etContent.getSelectionEnd();
        // With no cursor, getSelectionStart returns -1, so the emoji is inserted at the start
        // instead.
        if (startIndex < 0) {
            startIndex = 0;
        }
        Editable editable = etContent.getEditableText();
        // Replaces any selected range. For "ab" with the cursor at 1, inserting "[x]" gives
        // "a[x]b".
        editable.replace(startIndex, endIndex, emoji);
    }

    @Override
    public void onDeleteClick() {
        String content = etContent.getText().toString();
        int startIndex = etContent.getSelectionStart();
        LogUtils.errorTag("onDelEmoji1", "onDelEmoji1");

        // Uses the same token rule as the onKey listener. The text is known to be non-empty and
        // there is no key action to check.
        if (!content.equals("") && content.startsWith("]", startIndex - 1) && content.lastIndexOf("[", startIndex - 1) > content.lastIndexOf("]", startIndex - 2)) {
            String head = content.substring(0, startIndex - 1);
            String tail = content.substring(startIndex);
            String infront = head.substring(0, head.lastIndexOf("[") == -1 ? 0 : head.lastIndexOf("["));
            String newText = infront + tail;
            LogUtils.errorTag("删除后的消息--->", newText);
            etContent.setText(newText);
            etContent.setSelection(infront.length());
        } else {
            // The synthetic delete events are passed to onKeyDown and onKeyUp directly, which
            // skips dispatchKeyEvent. The onKey listener above therefore does not run, and the
            // EditText deletes one character as usual.
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
            etContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            etContent.onKeyUp(KeyEvent.KEYCODE_DEL, event1);
        }
    }
}
