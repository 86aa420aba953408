/*
 * Compose-bar widget for a post, offering a text field, photo picker, voice recorder, emoji panel
 * and anonymity toggle. It switches between the emoji panel, the voice recorder and the soft
 * keyboard. Before the voice or emoji buttons are tapped, the caller must hand in the EditText
 * through setEtContent and the keyboard observer through setKeyBoardObservable, because those
 * click paths use both without null checks. Keyboard callbacks from the observer then decide when
 * the emoji panel appears and how tall it is. Photo and voice exclude each other: a recorded
 * voiceFile blocks the photo button, and a non-empty imgFiles blocks the voice button.
 */
package com.quanevan.qingshuomentor.module.dynamic.veiw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.view.PanelEmojiLayout2;
import com.quanevan.qingshuomentor.module.chat.view.VoiceLayout;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;
import com.quanevan.qingshuomentor.view.tui.TUILinearLayout;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.ui.toast.ToastHelper;

import app.util.DensityUtils;
import app.util.KeyboardUtils;
import app.util.ScreenUtils;
import app.util.KeyboardHeightObserver;
import app.util.SoftInputUtils;

import java.io.File;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class DynamicInputContainer extends TUILinearLayout implements View.OnClickListener, PanelEmojiLayout2.EmojiSelectListener,
        KeyboardHeightObserver.KeyboardVisibilityListener, VoiceLayout.VoiceListener {

    /**
     * Receives photo, voice and delete events. It may stay null, since every call site checks it
     * first.
     */
    public OnDynamicInputListener listener;
    /**
     * Must be set before any voice or emoji click, because onClick calls isKeyboardShowing on it
     * directly.
     */
    public KeyboardHeightObserver keyBoardObservable;
    public TUIImageView btnVoice;
    public TUIImageView btnEmoji;
    public PanelEmojiLayout2 emojiPanel;
    public TUITextView btnAnonymity;
    public VoiceLayout voiceLayout;
    public EditText etContent;

    /**
     * Holds either null or a non-empty list, because setImgFile turns an empty list into null. A
     * non-empty list makes the voice button refuse to open.
     */
    public List<File> imgFiles;    //图片文件
    /**
     * Set by onRecorded and cleared only by clearVoiceFile. While it is non-null, the photo button
     * is refused, and a second tap on the voice button leaves the recorder as it is.
     */
    public File voiceFile;   //语音文件

    public DynamicInputContainer(Context context) {
        this(context, null);
    }

    public DynamicInputContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicInputContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself; each inflated child is then separated by a
        // 0.5dp divider.
        LayoutInflater.from(context).inflate(R.layout.dynamic_input_container_layout2, this);
        setOrientation(VERTICAL);
        setDividerColor(ContextCompat.getColor(context, R.color.dark_eaeaea));
        setDividerSize(DensityUtils.DP_0_5);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        initViews();
    }

    private void initViews() {
        btnVoice = findViewById(R.id.btn_voice);
        btnEmoji = findViewById(R.id.btn_choose_emoji);
        emojiPanel = findViewById(R.id.panel_emoji);
        btnAnonymity = findViewById(R.id.btn_anonymity);
        voiceLayout = findViewById(R.id.voiceLayout);
        findViewById(R.id.btn_choose_photo).setOnClickListener(this);
        btnVoice.setOnClickListener(this);
        btnEmoji.setOnClickListener(this);
        btnAnonymity.setOnClickListener(this);
        voiceLayout.setOnVoiceListener(this);
        voiceLayout.setReleased(true);

        // Starting height only. Once the emoji button is selected, onKeyboardVisibilityChanged replaces it with the
        // measured offset.
        emojiPanel.getLayoutParams().height = ScreenUtils.getPanelHeight();
        emojiPanel.setOnSelectEmojiListener(this);
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean isScrollUp, int offsetToBottom) {
        // When the keyboard rises, the emoji panel is closed. When the keyboard falls while the
        // emoji button is selected, the panel takes the space the keyboard left, so a reported
        // offset of 800 turns a 600-high panel into an 800-high one.
        if (isScrollUp) {
            emojiPanel.setVisibility(GONE);
            btnEmoji.setSelected(false);
        } else {
            if (btnEmoji.isSelected()) {
                emojiPanel.setVisibility(VISIBLE);
                if (emojiPanel.getLayoutParams().height != offsetToBottom) {
                    emojiPanel.getLayoutParams().height = offsetToBottom;
                }
            } else if (emojiPending) {
                emojiPending = false;
                emojiPanel.setVisibility(VISIBLE);
            }
        }
    }

    public void clearImgFiles() {
        // Resetting to null lets the voice button open again.
        imgFiles = null;
    }

    public void clearVoiceFile() {
        voiceFile = null;
    }

    public boolean isChecked() {
        // Reports the anonymity toggle, which is stored only as the button's selected state.
        return btnAnonymity.isSelected();
    }

    /**
     * Public, so callers set it. Only onKeyboardVisibilityChanged reads and clears it.
     */
    public boolean emojiPending = false;   //表情被阻挡

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_photo: {
                // A recorded voice blocks photo choice and shows a toast instead.
                if (null != voiceFile) {
                    ToastHelper.getInstance().show("语音和图片只能二选一噢~");
                    return;
                }
                if (null != listener) {
                    listener.onChoosePhoto();
                }
            }
            break;
            case R.id.btn_voice: {
                // Picked images block the voice recorder; an empty list would not block it, but
                // setImgFile never stores one.
                if (null != imgFiles && !imgFiles.isEmpty()) {
                    ToastHelper.getInstance().show("语音和图片只能二选一噢~");
                    return;
                }
                // Opening or closing the recorder always closes the emoji panel first.
                emojiPanel.setVisibility(GONE);
                btnEmoji.setSelected(false);
                // On the second tap the button is deselected. With a voice already recorded,
                // nothing else changes; otherwise the recorder gives way to the text field and the
                // keyboard is toggled.
                if (btnVoice.isSelected()) {
                    btnVoice.setSelected(false);
                    if (null != voiceFile) {
                        return;
                    }
                    voiceLayout.setVisibility(GONE);
                    etContent.setVisibility(VISIBLE);
                    KeyboardUtils.toggleKeyboard(etContent);
                } else {
                    btnVoice.setSelected(true);
                    // On the first tap the keyboard is hidden only if it is showing, then the
                    // recorder is shown below the text field.
                    if (keyBoardObservable.isKeyboardShowing()) {
                        KeyboardUtils.hideKeyboard(etContent);
                    }
                    voiceLayout.setVisibility(VISIBLE);
                }
            }
            break;
            case R.id.btn_choose_emoji: {
                // The emoji path always brings back the text field and closes the recorder.
                etContent.setVisibility(VISIBLE);
                btnVoice.setSelected(false);
                voiceLayout.setVisibility(GONE);
                if (btnEmoji.isSelected()) {
                    btnEmoji.setSelected(false);
                    // Only the button is deselected here. The panel stays until onKeyboardVisibilityChanged reports
                    // scrolling up and hides it.
                    KeyboardUtils.toggleKeyboard(etContent);
                } else {
                    btnEmoji.setSelected(true);
                    if (keyBoardObservable.isKeyboardShowing()) {
                        //若键盘未显示，直接显示表情板；若键盘显示，先隐藏键盘，等键盘隐藏完毕，并以此作为面板的显示高度
                        KeyboardUtils.hideKeyboard(etContent);
                    } else {
                        // No keyboard is hiding, so no onKeyboardVisibilityChanged will arrive. Show the panel now at
                        // its current height.
                        emojiPanel.setVisibility(VISIBLE);
                    }
                }
            }
            break;
            case R.id.btn_anonymity: {
                // Each tap flips the selection, which isChecked later reads.
                btnAnonymity.setSelected(!btnAnonymity.isSelected());
            }
            break;
        }
    }

    public void setEtContent(EditText etContent) {
        this.etContent = etContent;
    }

    public void setImgFile(List<File> imgFiles) {
        this.imgFiles = imgFiles;
        // An empty list is stored as null, so the null check in the voice branch covers both
        // cases.
        if (null == imgFiles || imgFiles.isEmpty()) {
            clearImgFiles();
        }
    }

    public void setKeyBoardObservable(KeyboardHeightObserver observable) {
        this.keyBoardObservable = observable;
        // Registers this view with the observer, so keyboard changes reach
        // onKeyboardVisibilityChanged.
        observable.addListener(this);
    }

    public void setOnDynamicInputContainerListener(OnDynamicInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEmojiSelected(String key) {
        if (etContent != null) {
            // Get the editor cursor position
            int start = etContent.getSelectionStart();
            int end = etContent.getSelectionEnd();
            // A negative selection index, which an EditText reports when it has no cursor, is
            // clamped to 0 so the insert goes at the start. With the cursor at 5, start and end
            // are both 5 and the key is inserted there; with 2..4 selected, those characters are
            // replaced by the key.
            start = Math.max(start, 0);
            end = end < 0 ? 0 : end;
            // Insert the emoji
            etContent.getEditableText().replace(start, end, key);
        }
    }

    @Override
    public void onDeleteClick() {
        if (listener != null) {
            // Deleting is left to the listener; this view does not edit the text itself.
            listener.onDelete();
        }
    }

    @Override
    public void onRecorded(File audioFile, int duration) {
        // The file is stored and the button deselected even without a listener. The recorder and
        // soft input are hidden only when a listener is set.
        voiceFile = audioFile;
        btnVoice.setSelected(false);
        if (listener != null) {
            listener.onVoiceRecorded(audioFile, duration);
            voiceLayout.setVisibility(GONE);
            SoftInputUtils.hideSoftInput(etContent, false);
        }
    }

    /**
     * Callbacks to the host screen. The second argument of onVoiceRecorded is the duration passed
     * in from VoiceLayout.
     */
    public interface OnDynamicInputListener {
        void onChoosePhoto();

        void onVoiceRecorded(File voiceFile, int second);

        void onDelete();
    }
}
