/*
 * Builds a comment input bar that switches between a text field with an emoji panel and a voice
 * recorder, and hands the finished text or recording to a send listener. initView binds the child
 * views and wires the delete key, the emoji panel and the voice layout. onViewClicked then
 * switches the visible area, and the selected states of btnEmoji and btnVoice record the active
 * mode for the other callbacks to read. The emoji panel can open in two steps: a click selects
 * btnEmoji and hides the keyboard, and onKeyboardVisibilityChanged shows the panel once the
 * keyboard reports it is down. Text and voice exclude each other: while voiceFile is set the emoji
 * button refuses, and while the field holds text the voice button refuses.
 */
package com.quanevan.qingshuomentor.module.dynamic.dialpg;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.view.PanelEmojiLayout2;
import com.quanevan.qingshuomentor.module.chat.view.VoiceLayout;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailCommentBean;
import com.quanevan.qingshuomentor.view.FilterEditText;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUIRelativeLayout;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.analytics.AppEventBus;
import app.util.KeyboardUtils;
import app.util.ScreenUtils;
import app.util.KeyboardHeightObserver;
import app.ui.toast.ToastHelper;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import java.io.File;

@SuppressLint("NonConstantResourceId")
public class DynamicCommentInputView extends LinearLayout implements PanelEmojiLayout2.EmojiSelectListener, KeyboardHeightObserver.KeyboardVisibilityListener, VoiceLayout.VoiceListener {

    @BindView(R.id.rl_et_container)
    public TUIRelativeLayout rlEtContainer; // et输入区域容器
    @BindView(R.id.et_content)
    public FilterEditText etContent;
    @BindView(R.id.btn_voice)
    public TUIImageView btnVoice;
    @BindView(R.id.btn_emoji)
    public TUIImageView btnEmoji;
    @BindView(R.id.panel_emoji)
    public PanelEmojiLayout2 panelEmoji;
    @BindView(R.id.voiceLayout)
    public VoiceLayout voiceLayout;
    @BindView(R.id.btn_try_again1)
    public TUITextView btnTryAgain1;
    @BindView(R.id.btn_send1)
    public TUITextView btnSend1;
    /**
     * Keyed by user id. A send removes the entry for dataBean's user, or for key -1 when dataBean
     * is null.
     */
    public final SparseArrayCompat<String> textSubject = new SparseArrayCompat<>();
    /**
     * Set to false once a send passes both input checks.
     */
    public boolean canSend = true;
    /**
     * initView checks this to open in voice mode instead of text mode.
     */
    public boolean showVoice = false;

    /**
     * Supplies the comment id passed to onSend and the user id removed from textSubject. When
     * null, both become -1.
     */
    public DynamicDetailCommentBean dataBean;
    /**
     * Reports whether the soft keyboard is showing, and this view also registers with it as a
     * visibility listener.
     */
    public KeyboardHeightObserver keyboardObservable;

    /**
     * Non-null from onRecorded until resetVoice. While set, it blocks switching to emoji input,
     * and it is passed to onSend.
     */
    public File voiceFile;
    public int voiceDuration;

    public void setDataBean(@Nullable DynamicDetailCommentBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Must be set before the emoji button is clicked, because that click calls isKeyboardShowing() on
     * it without a null check.
     */
    public void setKeyBoardObservable(KeyboardHeightObserver gravityInfo) {
        keyboardObservable = gravityInfo;
        keyboardObservable.addListener(this);
    }

    public DynamicCommentInputView(Context context) {
        this(context, null);
    }

    public DynamicCommentInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicCommentInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated before initView because ButterKnife.bind needs the child views to
        // exist.
        LayoutInflater.from(context).inflate(R.layout.dialog_dynamic_comment_input, this);
        initView();
    }

    public void initView() {
        ButterKnife.bind(this);
        // Handles DEL so that an emoji key of the form [name] just before the cursor is removed as
        // one unit instead of one character at a time.
        etContent.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                String oldStr = etContent.getText().toString();
                // On an empty field the key falls through to the default handling.
                if (oldStr.isEmpty()) {
                    return false;
                }
                // startsWith with offset -1 returns false, so a cursor at position 0 never
                // matches. A match needs "]" just before the cursor and an unclosed "[" after any
                // earlier "]".
                int curPos = etContent.getSelectionStart();
                // 在这里进行判断emoj删除
                boolean isStartWithXXX = oldStr.startsWith("]", curPos - 1)
                        && oldStr.lastIndexOf("[", curPos - 1) > oldStr.lastIndexOf("]", curPos - 2);
                // The removal runs on ACTION_DOWN only, and the matching ACTION_UP returns false,
                // so one key press cannot remove a second adjacent token.
                if (isStartWithXXX && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 文本最后发送的emoj
                    String previousPart = oldStr.substring(0, curPos - 1);
                    String nextPart = oldStr.substring(curPos);
                    // Example: "ab[smile]c" with the cursor at 9 gives previousPart "ab[smile" and
                    // stringInLeft "ab", leaving "abc" with the cursor at 2. A "]" with no
                    // unclosed "[" before it is deleted as a single character.
                    String stringInLeft = previousPart.substring(0, previousPart.lastIndexOf("[") == -1 ? 0 : previousPart.lastIndexOf("["));
                    String finalStr = stringInLeft + nextPart;
                    etContent.setText(finalStr);
                    etContent.setSelection(stringInLeft.length());
                    return true;
                }
            }
            return false;
        });
        voiceLayout.setOnVoiceListener(this);
        // The panel starts at the stored keyboard height, so it fills the space the keyboard used.
        // onKeyboardVisibilityChanged can resize it later.
        panelEmoji.getLayoutParams().height = ScreenUtils.getPanelHeight();
        panelEmoji.setOnSelectEmojiListener(this);
        // Voice mode at start hides the text container and the emoji panel and marks btnVoice
        // selected.
        if (showVoice) {
            panelEmoji.setVisibility(GONE);
            btnEmoji.setSelected(false);
            btnVoice.setSelected(true);
            rlEtContainer.setVisibility(GONE);
            voiceLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Asks PackageManager whether RECORD_AUDIO is granted to the package named by the literal.
     */
    @SuppressLint("CheckResult")
    private boolean hasRecordPermission() {
        return getContext().getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, "com.quanevan.qingshuomentor") == PackageManager.PERMISSION_GRANTED;
    }

    @OnClick({R.id.btn_try_again1, R.id.btn_send1, R.id.btn_emoji, R.id.btn_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_emoji:
                // A recording already exists, so switching to text is refused with a toast until
                // it is reset.
                if (voiceFile != null) {
                    ToastHelper.getInstance().show("语音和文字回复只能二选一噢~");
                    break;
                }
                rlEtContainer.setVisibility(VISIBLE);
                btnVoice.setSelected(false);
                voiceLayout.setVisibility(GONE);
                // A second click on a selected emoji button brings the keyboard back. The keyboard
                // rising then hides the panel through onKeyboardVisibilityChanged.
                if (btnEmoji.isSelected()) {
                    btnEmoji.setSelected(false);
                    KeyboardUtils.showKeyboard(etContent);
                } else {
                    btnEmoji.setSelected(true);
                    // If the keyboard is up, hiding it makes onKeyboardVisibilityChanged report it down. That
                    // callback then shows the panel because btnEmoji is now selected.
                    if (keyboardObservable.isKeyboardShowing()) {
                        KeyboardUtils.hideKeyboard(etContent);
                    } else {
                        // With the keyboard already down no visibility callback follows, so the
                        // panel is shown here directly.
                        panelEmoji.setVisibility(VISIBLE);
                    }
                }
                break;

            case R.id.btn_try_again1:
                resetVoice();
                break;

            case R.id.btn_send1:      // 发送
                String text = etContent.getText().toString().trim();
                // Voice mode requires a recording and text mode requires non-blank trimmed text.
                // Both checks return before canSend, textSubject or the listener are touched.
                if (btnVoice.isSelected() && voiceFile == null) {
                    ToastHelper.getInstance().show("请录制您想回复的内容");
                    return;
                }

                if (!btnVoice.isSelected() && text.equals("")) {
                    ToastHelper.getInstance().show("请输入评论内容");
                    return;
                }
                canSend = false;
                // The user id is narrowed from long to int before it is used as the textSubject
                // key.
                int userId = dataBean == null ? -1 : (int) dataBean.getUserId();
                textSubject.remove(userId);
                if (commentSendListener != null) {
                    long bean = dataBean == null ? -1 : dataBean.getId();
                    // onSend receives both the trimmed text and the voice fields; the mode checks
                    // above decide which of them must be filled.
                    commentSendListener.onSend(text, bean, voiceFile, voiceDuration);
                }
                break;

            case R.id.btn_voice:
                // Voice is refused while the field holds non-blank text.
                if (!etContent.getText().toString().trim().equals("")) {
                    ToastHelper.getInstance().show("语音和文字回复只能二选一噢~");
                    break;
                }
                // Without the permission, the tag "permission_audio" is posted on AppEventBus and
                // the mode stays as it was.
                if (!hasRecordPermission()) {
                    AppEventBus.postTag("permission_audio");
                    return;
                }
                panelEmoji.setVisibility(GONE);
                btnEmoji.setSelected(false);
                if (btnVoice.isSelected()) {
                    btnVoice.setSelected(false);
                    // With a recording kept, deselecting voice leaves the voice layout showing
                    // instead of returning to the text field.
                    if (voiceFile != null) {
                        break;
                    }
                    voiceLayout.setVisibility(GONE);
                    rlEtContainer.setVisibility(VISIBLE);
                    KeyboardUtils.showKeyboard(etContent);
                } else {
                    btnVoice.setSelected(true);
                    // Hiding the keyboard here also triggers onKeyboardVisibilityChanged. btnEmoji
                    // was just deselected, so the panel stays hidden unless emojiPending is set.
                    KeyboardUtils.hideKeyboard(etContent);
                    rlEtContainer.setVisibility(GONE);
                    voiceLayout.setVisibility(VISIBLE);
                }
                break;

        }
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean isScrollDown, int value) {
        if (isScrollDown) {     // 键盘弹起时，隐藏动作面板
            panelEmoji.setVisibility(GONE);
            btnEmoji.setSelected(false);
        } else {      // 键盘收回时，显示出来
            if (btnEmoji.isSelected()) {     // 表情面板状态
                panelEmoji.setVisibility(VISIBLE);
                // When the keyboard goes down with the emoji state active, the panel takes the
                // reported height value whenever it differs.
                if (panelEmoji.getLayoutParams().height != value) {
                    panelEmoji.getLayoutParams().height = value;
                }
            } else if (emojiPending) {      // 打开表情面板
                emojiPending = false;
                panelEmoji.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * One-shot flag read by onKeyboardVisibilityChanged; nothing in this class sets it to true.
     */
    public boolean emojiPending = false;

    @Override
    public void onEmojiSelected(String key) {
        int start = etContent.getSelectionStart();
        int end = etContent.getSelectionEnd();
        Editable editable = etContent.getEditableText();
        // The selection ends are -1 when the field has no selection, so both are clamped to 0.
        // Any selected range, in either direction, is replaced by the key.
        editable.replace(Math.max(Math.min(start, end), 0), Math.max(Math.max(start, end), 0), key);
    }

    /**
     * Delete key of the emoji panel. It removes a whole [name] token before the cursor the same
     * way the key listener does, otherwise it sends a DEL down/up pair to the field.
     */
    @Override
    public void onDeleteClick() {
        String oldStr = etContent.getText().toString();
        int curPos = etContent.getSelectionStart();
        if (!oldStr.equals("")) {
            // 在这里进行判断emoj删除
            boolean isStartWithXXX = oldStr.startsWith("]", curPos - 1)
                    && oldStr.lastIndexOf("[", curPos - 1) > oldStr.lastIndexOf("]", curPos - 2);
            if (isStartWithXXX) {
                // 文本最后发送的emoj
                String previousPart = oldStr.substring(0, curPos - 1);
                String nextPart = oldStr.substring(curPos);
                String stringInLeft = previousPart.substring(0, previousPart.lastIndexOf("[") == -1 ? 0 : previousPart.lastIndexOf("["));
                String finalStr = stringInLeft + nextPart;
                etContent.setText(finalStr);
                etContent.setSelection(stringInLeft.length());
                return;
            }
        }
        // Calling onKeyDown and onKeyUp directly bypasses the OnKeyListener set in initView, which
        // is why the token check above is repeated here.
        KeyEvent eventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent eventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        etContent.onKeyDown(KeyEvent.KEYCODE_DEL, eventDown);
        etContent.onKeyUp(KeyEvent.KEYCODE_DEL, eventUp);
    }

    @Override
    public void onRecorded(File voiceFile1, int duration) {
        voiceFile = voiceFile1;
        voiceDuration = duration;
        btnTryAgain1.setVisibility(VISIBLE);
    }

    // 回复评论的监听器
    public interface CommentSendListener {
        void onSend(String str, long fromUserId, File voiceFile, int voiceDuration);
    }

    /**
     * Notified by the send button. While null, a send still passes validation and clears
     * textSubject but goes nowhere.
     */
    public DynamicCommentInputDialog.SendListener commentSendListener;

    public void setOnCommentSendListener(DynamicCommentInputDialog.SendListener commentSendListener) {
        this.commentSendListener = commentSendListener;
    }

    public void setShowVoice(boolean showVoice) {
        this.showVoice = showVoice;
    }

    /**
     * Returns the voice side to empty: it clears the recorder view, drops the file and duration,
     * and hides the retry button. With voiceFile null, emoji input is allowed again.
     */
    public void resetVoice() {
        this.voiceLayout.resetRecordView();
        voiceFile = null;
        voiceDuration = 0;
        btnTryAgain1.setVisibility(GONE);
    }

}
