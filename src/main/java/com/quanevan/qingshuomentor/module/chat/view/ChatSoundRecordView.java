/*
 * Hold-to-talk voice recording overlay driven by touch events passed in from a talk button. A
 * press starts an AudioRecorder and a countdown that ticks once per second. Dragging above the
 * button switches to cancel mode, and release either discards the take or finishes it and hands
 * the file and whole seconds to a RecordCallback. At maxLength the current clip is sent and a new
 * recording and countdown start at once. Recorder level updates choose one of five volume icons
 * while the overlay is visible.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuomentor.R;

import app.rx.SchedulerTransformer;
import app.ui.toast.ToastHelper;
import app.util.AudioRecorder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

@SuppressLint("NonConstantResourceId")
public class ChatSoundRecordView extends LinearLayout implements AudioRecorder.RecordListener {
    /**
     * Ordered from quietest to loudest; onLevelChanged picks an entry by index.
     */
    private static final int[] volumeIcons = new int[]{
            R.drawable.icon_chat_sound_volume_1,
            R.drawable.icon_chat_sound_volume_2,
            R.drawable.icon_chat_sound_volume_3,
            R.drawable.icon_chat_sound_volume_4,
            R.drawable.icon_chat_sound_volume_5,
    };

    @BindView(R.id.voice_volume)
    AppCompatImageView voiceVolume;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.voice_tip)
    AppCompatTextView voiceTip;

    @BindColor(R.color.baseColor)
    int baseColor;

    private AudioRecorder recorder;
    private TextView talkButton;
    /**
     * Static, so a value set through setMaxLength is shared by every instance; it counts seconds,
     * one countdown tick each.
     */
    private static int maxLength = 90;
    private RecordCallback recordListener;
    /**
     * Handle of the running countdown, captured in doOnSubscribe so disposeCountDown can stop it.
     */
    private Disposable disposable;

    /**
     * Puts the volume icon back in place of the countdown text.
     */
    private void showVolumeIcon() {
        voiceVolume.setVisibility(View.VISIBLE);
        tvCountDown.setVisibility(View.GONE);
    }

    public interface RecordCallback {
        void onRecordComplete(File recordFile, int recordDuration);
    }

    public ChatSoundRecordView(Context context) {
        this(context, null);
    }

    public ChatSoundRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatSoundRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.chat_sound_record_layout, this);
        ButterKnife.bind(this);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.shape_chat_sound_record);
    }

    /**
     * Read by the next startCountDown, so it takes effect from the next press.
     */
    public void setMaxLength(int length) {
        maxLength = length;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer and discards any recording so neither continues after the view leaves
        // the window.
        disposeCountDown();
        if (recorder != null) recorder.cancelRecording();
    }

    /**
     * Handles one event of the talk gesture. The first call fixes talkButton to that view and
     * creates the recorder in the app cache directory, with this view as its level listener; later
     * calls reuse both. Returns true for every action.
     */
    public boolean onTouch(TextView v, MotionEvent event) {
        if (talkButton == null) talkButton = v;
        if (recorder == null) recorder = AudioRecorder.createWithListener(getContext().getCacheDir(), this);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                talkButton.setText(getContext().getString(R.string.chat_release_to_send));
                voiceTip.setText(getContext().getString(R.string.chat_pull_to_cancel));
                voiceTip.setBackground(null);
                setVisibility(View.VISIBLE);
                recorder.startRecording();
                // Any earlier timer is disposed before a new one starts, so only one countdown
                // runs.
                disposeCountDown();
                startCountDown();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Dragging above the button means the recording will be cancelled on release
                if (event.getY() < 0) {
                    talkButton.setText(getContext().getString(R.string.chat_release_to_cancel));
                    voiceTip.setText(getContext().getString(R.string.chat_release_to_cancel));
                    voiceTip.setBackgroundColor(baseColor);
                } else {
                    talkButton.setText(getContext().getString(R.string.chat_release_to_send));
                    voiceTip.setText(getContext().getString(R.string.chat_pull_to_cancel));
                    voiceTip.setBackground(null);
                }
                // Keeps the button looking pressed for the whole drag.
                talkButton.setPressed(true);
                break;
            }
            case MotionEvent.ACTION_UP: {
                disposeCountDown();
                setVisibility(View.INVISIBLE);
                talkButton.setText(getContext().getString(R.string.chat_touch_to_talk));
                talkButton.setPressed(false);
                // A release above the button discards the take; a release on or below its top edge
                // finishes it and checks the length.
                if (0 > event.getY()) {
                    recorder.cancelRecording();
                    showVolumeIcon();
                } else {
                    AudioRecorder.RecordResult result = recorder.finishRecording();
                    if (result != null) {
                        // Duration is treated as milliseconds, as the callback divides by 1000.
                        // Clips under 1000 or over 1000000 get a toast and are not delivered. E.g.
                        // 2750 is passed on as 2 seconds, since the cast truncates.
                        if (result.duration < 1000) {
                            ToastHelper.getInstance().show("时长过短，请重新录制");
                        } else if (result.duration > 1000000) {
                            ToastHelper.getInstance().show("语音录制异常，请重新录制");
                        } else if (recordListener != null) {
                            showVolumeIcon();
                            recordListener.onRecordComplete(result.file, (int) (result.duration / 1000));
                        }
                    }
                }
                break;
            }
            // Same reset as a release, except that the recording is always discarded.
            case MotionEvent.ACTION_CANCEL: {
                disposeCountDown();
                setVisibility(View.INVISIBLE);
                talkButton.setPressed(false);
                talkButton.setText(getContext().getString(R.string.chat_touch_to_talk));
                recorder.cancelRecording();
                showVolumeIcon();
                break;
            }
        }
        return true;
    }

    /**
     * Emits 0 through maxLength once per second, the first immediately, so maxLength + 1 ticks
     * span maxLength seconds. With maxLength 90, tick 80 shows 10 and tick 90 shows 0, and then
     * completion runs.
     */
    private void startCountDown() {
        Observable.intervalRange(0, maxLength + 1, 0, 1000, TimeUnit.MILLISECONDS)
                .compose(new SchedulerTransformer<>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable r) throws Exception {
                        disposable = r;
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Maximum length reached: send what was recorded and start a new recording
                        if (recorder != null && recorder.isRecording()) {
                            AudioRecorder.RecordResult result = recorder.finishRecording();
                            if (result != null) {
                                if (result.duration < 1000) {
                                    ToastHelper.getInstance().show("时长过短，请重新录制");
                                } else if (recordListener != null) {
                                    showVolumeIcon();
                                    recordListener.onRecordComplete(result.file, (int) (result.duration / 1000));
                                }
                            }
                            // Restarting both recorder and timer keeps the gesture alive, so
                            // holding past the limit yields back-to-back clips of up to maxLength
                            // seconds each.
                            recorder.startRecording();
                            startCountDown();
                        }
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Remaining seconds; once fewer than 11 remain, the number replaces the
                        // volume icon.
                        int countDownValue = (int) (maxLength - aLong);
                        if (countDownValue < 11) {
                            voiceVolume.setVisibility(View.GONE);
                            tvCountDown.setVisibility(View.VISIBLE);
                            tvCountDown.setText(String.valueOf(maxLength - aLong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Disposes only a live subscription, so calling it again or with no timer does nothing.
     */
    private void disposeCountDown(){
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    private void resetView() {
        talkButton.setText(getContext().getString(R.string.chat_touch_to_talk));
        voiceTip.setText(getContext().getString(R.string.chat_pull_to_cancel));
        voiceTip.setSelected(false);
        talkButton.setPressed(false);
        setVisibility(View.INVISIBLE);
    }

    public void setOnRecordListener(RecordCallback callback) {
        this.recordListener = callback;
    }

    @Override
    public void onLevelChanged(@IntRange(from = 0, to = 100) int level) {
        if (getVisibility() == View.VISIBLE) {
            level = Math.min(level / (100 / volumeIcons.length), volumeIcons.length - 1);
            voiceVolume.setImageResource(volumeIcons[level]);
        }
    }
}
