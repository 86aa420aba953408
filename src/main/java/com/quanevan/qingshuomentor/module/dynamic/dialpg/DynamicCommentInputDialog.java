/*
 * A dialog pinned to the bottom of the screen for writing a comment or a reply, either as text
 * with bracketed emoji tokens or as a voice recording, but not both. The show and dismiss
 * listeners restore and save a draft for each recipient, and onViewClicked switches between the
 * keyboard, the emoji panel and the voice layout, while onKeyboardVisibilityChanged keeps the
 * panel in step with the keyboard. Sending checks the active mode, drops the draft, dismisses the
 * dialog and then hands everything to the SendListener.
 */
package com.quanevan.qingshuomentor.module.dynamic.dialpg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.view.PanelEmojiLayout2;
import com.quanevan.qingshuomentor.module.chat.view.VoiceLayout;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicDetailCommentBean;
import com.quanevan.qingshuomentor.view.FilterEditText;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUIRelativeLayout;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;

import app.analytics.AppEventBus;
import app.util.ScreenUtils;
import app.util.KeyboardUtils;
import app.util.KeyboardHeightObserver;
import app.util.ViewUtils;
import app.ui.toast.ToastHelper;
import app.core.callback.BaseDialog;

import java.io.File;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class DynamicCommentInputDialog extends BaseDialog implements PanelEmojiLayout2.EmojiSelectListener,
        KeyboardHeightObserver.KeyboardVisibilityListener, VoiceLayout.VoiceListener {

    @BindView(R.id.root_layout)
    public MeasureLinearLayout rootLayout;
    @BindView(R.id.rl_et_container)
    public TUIRelativeLayout rlEtContainer;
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
     * The comment being replied to; null means a new top-level comment, which selects the -1 draft
     * key and the -1 id passed to onSend.
     */
    public DynamicDetailCommentBean replyComment;

    // Unsent drafts keyed by the replied user's id, -1 for a new comment
    public final SparseArrayCompat<String> draftCache = new SparseArrayCompat<>();
    /**
     * Cleared only by a successful send, so the dismiss that follows does not store the text that
     * was just sent; the dismiss listener sets it back to true.
     */
    public boolean saveDraftOnDismiss = true;
    public SendListener sendListener;
    /**
     * Null until VoiceLayout reports a recording; while set, it blocks the emoji button, and it is
     * required for sending in voice mode.
     */
    public File voiceFile;
    public int voiceDuration;
    /**
     * Read only in onContentViewSet, so it must be set before the content view is built for the
     * dialog to open in voice mode.
     */
    public boolean voiceMode = false;

    public DynamicCommentInputDialog(Context context) {
        super(context);

        setOnShowListener(dialogInterface -> {
            // The draft key is the replied user's id cast to int, or -1; both the hint and the
            // draft follow whatever replyComment is when the dialog is shown.
            int key = replyComment != null ? (int) replyComment.getUserId() : -1;
            String hint = replyComment != null ? "回复 " + replyComment.getNickname()
                    : getContext().getString(R.string.send_dynamic_comment);
            String content = draftCache.get(key);
            etContent.setHint(hint);
            ViewUtils.setTextAndMoveCursor(etContent, content);
        });
        setOnDismissListener(dialogInterface ->
        {
            if (saveDraftOnDismiss) {
                int key = replyComment != null ? (int) replyComment.getUserId() : -1;
                draftCache.put(key, etContent.getText().toString().trim());
            }
            saveDraftOnDismiss = true;
        });
    }

    @SuppressLint("CheckResult")
    private boolean hasRecordAudioPermission() {
        PackageManager pm = getContext().getPackageManager();
        return PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.RECORD_AUDIO", "com.quanevan.qingshuomentor");
    }

    @Override
    public void onContentViewSet() {
        // Anchors the window at the bottom at full screen width; ADJUST_RESIZE lets the layout
        // shrink above the keyboard, and STATE_HIDDEN keeps the keyboard closed when the dialog
        // opens.
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Deleting a closing bracket removes the whole "[...]" emoji token
        etContent.setOnKeyListener((view, i, keyEvent) -> {
            // Only the DEL key is handled. A cursor at 0, or no selection at all, makes startsWith
            // get a negative offset, which returns false, so those cases fall through to normal
            // deletion.
            if (i == KeyEvent.KEYCODE_DEL) {
                String content = etContent.getText().toString();
                int cursorPosition = etContent.getSelectionStart();

                if (content.isEmpty()) {
                    return false;
                }

                // Reacts on ACTION_DOWN only, so one key press removes one token even when the
                // text left before the cursor also ends in ']'.
                if (content.startsWith("]", cursorPosition - 1) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    String beforeCursor = content.substring(0, cursorPosition - 1);
                    String afterCursor = content.substring(cursorPosition);

                    int lastIndexOfOpeningBracket = beforeCursor.lastIndexOf("[");
                    // Deletes back to the last '[' only if no ']' comes after it; otherwise only
                    // the ']' is removed. Example: "hi[smile]" with the cursor at 9 finds '[' at 2
                    // and no ']', so the text becomes "hi" with the cursor at 2; "a]b]" with the
                    // cursor at 4 drops only the last ']'.
                    int deletionStart = lastIndexOfOpeningBracket > beforeCursor.lastIndexOf("]") ? lastIndexOfOpeningBracket : beforeCursor.length();

                    String newContent = beforeCursor.substring(0, deletionStart) + afterCursor;

                    etContent.setText(newContent);
                    etContent.setSelection(beforeCursor.substring(0, deletionStart).length());
                    // Returning true consumes the key so the EditText does not delete another
                    // character.
                    return true;
                }
            }
            return false;
        });

        voiceLayout.setOnVoiceListener(this);
        panelEmoji.getLayoutParams().height = ScreenUtils.getPanelHeight();
        panelEmoji.setOnSelectEmojiListener(this);
        rootLayout.getKeyBoardObservable().addListener(this);

        if (voiceMode) {
            panelEmoji.setVisibility(View.GONE);
            btnEmoji.setSelected(false);
            btnVoice.setSelected(true);
            rlEtContainer.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Discards the recording so the user can record again, and hides the retry button that
     * onRecorded showed.
     */
    public void resetVoice() {
        voiceLayout.resetRecordView();
        voiceFile = null;
        voiceDuration = 0;
        btnTryAgain1.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_voice, R.id.btn_emoji, R.id.view_container, R.id.btn_try_again1, R.id.btn_send1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.view_container:
                dismiss();
                break;
            case R.id.btn_send1: {
                String content = etContent.getText().toString().trim();
                // The voice button's selected state decides the mode: voice mode needs a
                // recording, and text mode needs non-blank trimmed text. Either failure shows a
                // toast and keeps the dialog open.
                if (btnVoice.isSelected() && voiceFile == null) {
                    ToastHelper.getInstance().show("请录制您想回复的内容");
                    return;
                } else if (!btnVoice.isSelected() && content.equals("")) {
                    ToastHelper.getInstance().show("请输入评论内容");
                    return;
                }
                // The flag and the draft removal come before dismiss() so the dismiss listener
                // does not write the sent text back into draftCache.
                saveDraftOnDismiss = false;
                int key = replyComment != null ? (int) replyComment.getUserId() : -1;
                draftCache.remove(key);
                dismiss();
                if (sendListener != null)
                    sendListener.onSend(content, replyComment == null ? -1 : replyComment.getId(), voiceFile, voiceDuration);
                break;
            }
            case R.id.btn_try_again1:
                resetVoice();
                break;
            case R.id.btn_voice: {
                String content = etContent.getText().toString().trim();
                if (!content.equals("")) {
                    ToastHelper.getInstance().show("语音和文字回复只能二选一噢~");
                    return;
                }
                if (!hasRecordAudioPermission()) {
                    // Without the permission it only posts the permission_audio tag on AppEventBus
                    // and leaves the mode unchanged.
                    AppEventBus.postTag("permission_audio");
                    return;
                }
                panelEmoji.setVisibility(View.GONE);
                btnEmoji.setSelected(false);

                // Already in voice mode: the button is deselected, but if a recording exists the
                // recorder stays on screen and the recording is kept; otherwise the text box
                // returns and the keyboard is toggled.
                if (btnVoice.isSelected()) {
                    btnVoice.setSelected(false);
                    if (voiceFile != null) {
                        return;
                    }
                    voiceLayout.setVisibility(View.GONE);
                    rlEtContainer.setVisibility(View.VISIBLE);
                    KeyboardUtils.toggleKeyboard(etContent);
                } else {
                    btnVoice.setSelected(true);
                    KeyboardUtils.hideKeyboard(etContent);
                    panelEmoji.setVisibility(View.GONE);
                    rlEtContainer.setVisibility(View.GONE);
                    voiceLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.btn_emoji: {
                // A finished recording blocks emoji input until the retry button discards it.
                if (voiceFile != null) {
                    ToastHelper.getInstance().show("语音和文字回复只能二选一噢~");
                    return;
                }
                rlEtContainer.setVisibility(View.VISIBLE);
                btnVoice.setSelected(false);
                voiceLayout.setVisibility(View.GONE);
                // If the panel is open, this switches to the keyboard. If the keyboard is open, it
                // hides it, and the keyboard-hidden callback then opens the panel. If neither is
                // open, the panel is shown at once.
                if (btnEmoji.isSelected()) {
                    etContent.requestFocus();
                    KeyboardUtils.toggleKeyboard(etContent);
                } else if (rootLayout.getKeyBoardObservable().isKeyboardShowing()) {
                    etContent.clearFocus();
                    KeyboardUtils.hideKeyboard(etContent);
                } else {
                    btnEmoji.setSelected(true);
                    panelEmoji.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    public void setReplyComment(@Nullable DynamicDetailCommentBean replyComment) {
        this.replyComment = replyComment;
    }

    public void setVoiceMode(boolean voiceMode) {
        this.voiceMode = voiceMode;
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_dynamic_comment_input2;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean visible, int keyboardHeight) {
        // When the keyboard shows, it always hides the panel and unselects the emoji button.
        if (visible) {
            panelEmoji.setVisibility(View.GONE);
            btnEmoji.setSelected(false);
        } else {
            // When the keyboard goes away in text mode, the panel takes its place, sized to
            // keyboardHeight, so a keyboard hidden by the emoji button turns into the emoji panel;
            // in voice mode the panel stays hidden.
            if (btnEmoji.isSelected()) {
                if (panelEmoji.getLayoutParams().height != keyboardHeight) {
                    panelEmoji.getLayoutParams().height = keyboardHeight;
                }
                panelEmoji.setVisibility(View.VISIBLE);
            } else if (btnVoice.isSelected()) {
                panelEmoji.setVisibility(View.GONE);
                btnEmoji.setSelected(false);
            } else {
                if (panelEmoji.getLayoutParams().height != keyboardHeight) {
                    panelEmoji.getLayoutParams().height = keyboardHeight;
                }
                panelEmoji.setVisibility(View.VISIBLE);
                btnEmoji.setSelected(true);
            }
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        // Replaces the current selection with the emoji key, or inserts the key at the cursor when
        // nothing is selected; max(...,0) turns a -1 position into 0. Example: selection 3..6
        // replaces three characters, and a cursor at 4..4 inserts at 4.
        int emojiStart = etContent.getSelectionStart();
        int emojiEnd = etContent.getSelectionEnd();
        etContent.getEditableText().replace(Math.max(Math.min(emojiStart, emojiEnd), 0), Math.max(Math.max(emojiStart, emojiEnd), 0), key);
    }

    @Override
    public void onDeleteClick() {
        String content = etContent.getText().toString();
        int cursorPosition = etContent.getSelectionStart();

        // The same token removal as the DEL key listener, used for the emoji panel's delete
        // button.
        if (!content.equals("") && content.startsWith("]", cursorPosition - 1)) {
            String beforeCursor = content.substring(0, cursorPosition - 1);
            String afterCursor = content.substring(cursorPosition);

            int lastIndexOfOpeningBracket = beforeCursor.lastIndexOf("[");
            int deletionStart = lastIndexOfOpeningBracket > beforeCursor.lastIndexOf("]") ? lastIndexOfOpeningBracket : beforeCursor.length();

            String newContent = beforeCursor.substring(0, deletionStart) + afterCursor;
            etContent.setText(newContent);
            etContent.setSelection(beforeCursor.substring(0, deletionStart).length());
        } else {
            // Otherwise a synthetic DEL press and release is fed straight to onKeyDown/onKeyUp.
            // This skips the OnKeyListener, so the token logic is not applied twice.
            KeyEvent keyDownEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            KeyEvent keyUpEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
            etContent.onKeyDown(KeyEvent.KEYCODE_DEL, keyDownEvent);
            etContent.onKeyUp(KeyEvent.KEYCODE_DEL, keyUpEvent);
        }
    }

    @Override
    public void onRecorded(File file, int duration) {
        voiceFile = file;
        voiceDuration = duration;
        btnTryAgain1.setVisibility(View.VISIBLE);
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public interface SendListener {
        /**
         * msg is the trimmed text, id is the replied comment's id or -1, and voiceFile is null
         * unless a recording was made.
         */
        void onSend(String msg, long id, File voiceFile, int voiceDuration);
    }
}
