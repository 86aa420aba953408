/*
 * Press-and-hold voice recording panel. Holding the record button starts the AudioRecorder and a
 * one-second ticker, releasing it finishes the take, and a take under one second is rejected with
 * a toast. An accepted take swaps the recording area for a playback area, goes to the
 * VoiceListener at once unless released is set, and is stored in recordFile and recordSeconds for
 * the send button. If the button is still held when the ticker runs out after maxRecordSeconds,
 * the ticker finishes the recording itself.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.selectuser.view.SoundDynamicPlayV2View;
import com.quanevan.qingshuomentor.view.tui.TUIImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.rx.SchedulerTransformer;
import app.util.AudioRecorder;
import app.ui.toast.ToastHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

@SuppressLint("NonConstantResourceId")
public class VoiceLayout extends LinearLayout {

    @BindView(R.id.fl_container_recording)
    public FrameLayout flContainerRecording;
    @BindView(R.id.img_recording)
    public TUIImageView imgRecording;
    @BindView(R.id.tv_recording_time)
    public TextView tvRecordingTime;
    @BindView(R.id.tv_recording_desc)
    public TextView tvRecordingDesc;
    @BindView(R.id.ll_container_play)
    public LinearLayout llContainerPlay;
    @BindView(R.id.sound_dynamic_play_view)
    public SoundDynamicPlayV2View playView;
    @BindView(R.id.ll_release)
    public LinearLayout llRelease;

    /**
     * Created once in the constructor, writing into the app cache directory, with maxRecordSeconds
     * as its limit.
     */
    public AudioRecorder recorder;
    /**
     * Captured in doOnSubscribe so disposeTimer can stop the ticker. Disposing it also suppresses
     * the ticker's completion handler.
     */
    public Disposable timerDisposable;
    public static final int maxRecordSeconds = 90;
    /**
     * The last accepted take, in whole seconds, and its file, which the send button hands to the
     * listener.
     */
    public int recordSeconds;
    public File recordFile;

    public VoiceListener voiceListener;
    /**
     * When true, an accepted take is only shown for playback, not reported, and the user must
     * press send.
     */
    public boolean released;

    @SuppressLint("ClickableViewAccessibility")
    public VoiceLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.chat_panel_voice_layout, this);
        // Binding has to precede the touch listener below, because it fills imgRecording and the
        // other view fields.
        ButterKnife.bind(this);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);
        // Selected state mirrors the finger being down, for the button's pressed look. Returning
        // true keeps the view receiving the rest of the gesture up to ACTION_UP.
        imgRecording.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    imgRecording.setSelected(true);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    imgRecording.setSelected(false);
                }

                handleRecordTouch(event);
                return true;
            }
        });

        if (recorder == null) {
            recorder = AudioRecorder.create(getContext().getCacheDir());
            recorder.setMaxDuration(maxRecordSeconds);
        }
    }

    public VoiceLayout(@NonNull Context context) {
        this(context, null);
    }

    public VoiceLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setReleased(boolean isReleased) {
        released = isReleased;
        llRelease.setVisibility(VISIBLE);
    }

    public boolean handleRecordTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recorder.startRecording();
                // Clearing any leftover ticker first keeps two counters from updating the time
                // label at once.
                disposeTimer();
                startTimer();
                break;
            case MotionEvent.ACTION_UP:
                disposeTimer();
                // Since y is 0, the take is discarded only when the finger is released above the
                // button's top edge (negative local y); a release anywhere else finishes it.
                float y = 0;
                if (y > event.getY()) {
                    recorder.cancelRecording();
                } else {
                    AudioRecorder.RecordResult result = recorder.finishRecording();
                    if (result != null) {
                        // Duration is in milliseconds; for example, 2600 ms is accepted and
                        // reported as 2 seconds by integer division.
                        if (result.duration < 1000) {
                            ToastHelper.getInstance().show("时长过短，请重新录制");
                            flContainerRecording.setVisibility(VISIBLE);
                            llContainerPlay.setVisibility(GONE);
                        } else if (voiceListener != null) {
                            flContainerRecording.setVisibility(GONE);
                            llContainerPlay.setVisibility(VISIBLE);
                            if (!released) {
                                voiceListener.onRecorded(result.file, (int) (result.duration / 1000));
                            }
                            playView.setAudioFixed(result.file.getAbsolutePath(), (int) (result.duration / 1000));
                            recordFile = result.file;
                            recordSeconds = (int) (result.duration / 1000);
                        }

                    }
                }
                break;
            // A cancelled gesture stops the ticker and discards the recording.
            case MotionEvent.ACTION_CANCEL:
                disposeTimer();
                recorder.cancelRecording();
                break;
        }
        return true;
    }


    private void startTimer() {
        //每秒更新录音时长，到达最长时长后结束录音
        Observable.intervalRange(0, maxRecordSeconds + 1, 0, 1000, TimeUnit.MILLISECONDS)
                .compose(new SchedulerTransformer<>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        timerDisposable = disposable;
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Reached only if the ticker was not disposed, meaning the finger is still
                        // down. The isRecording check covers a recording that has already ended.
                        if (recorder != null && recorder.isRecording()) {
                            AudioRecorder.RecordResult result = recorder.finishRecording();
                            if (result != null) {
                                if (result.duration < 1000) {
                                    flContainerRecording.setVisibility(VISIBLE);
                                    llContainerPlay.setVisibility(GONE);
                                    ToastHelper.getInstance().show("时长过短，请重新录制");
                                } else if (voiceListener != null) {
                                    flContainerRecording.setVisibility(GONE);
                                    llContainerPlay.setVisibility(VISIBLE);
                                    if (!released) {
                                        voiceListener.onRecorded(result.file, (int) (result.duration / 1000));
                                    }
                                    // Unlike the touch path, which calls setAudioFixed, the
                                    // timeout path calls setAudio and also tells the user the
                                    // limit was reached.
                                    playView.setAudio(result.file.getAbsolutePath(), (int) (result.duration / 1000));

                                    ToastHelper.getInstance().show("录制结束，最多录制" + maxRecordSeconds + "s");
                                    recordFile = result.file;
                                    recordSeconds = (int) (result.duration / 1000);
                                }
                            }

                        }
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvRecordingTime.setVisibility(VISIBLE);
                        // Shows the elapsed seconds with a trailing apostrophe, e.g. 12'.
                        tvRecordingTime.setText(aLong + "'");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    @OnClick({R.id.sound_dynamic_play_view, R.id.btn_try_again, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sound_dynamic_play_view:
                playView.togglePlay();
                break;
            case R.id.btn_try_again:
                resetRecordView();
                break;
            case R.id.btn_send:
                voiceListener.onRecorded(recordFile, recordSeconds);
                break;
        }
    }


    public void resetRecordView() {
        // The time label is hidden but the stored take is kept, so send still refers to the
        // previous recording until a new one is accepted.
        tvRecordingTime.setVisibility(INVISIBLE);
        flContainerRecording.setVisibility(VISIBLE);
        llContainerPlay.setVisibility(GONE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Any recording still running when the panel leaves the window is discarded, not finished.
        if (recorder != null) recorder.cancelRecording();
    }

    /**
     * Receives the recorded file and its length in whole seconds.
     */
    public interface VoiceListener {
        void onRecorded(File file, int duration);
    }

    public void setOnVoiceListener(VoiceListener voiceListener) {
        this.voiceListener = voiceListener;
    }
}
