/*
 * Records a voice clip of up to 60 seconds while the user holds a button, plays back either that
 * clip or the user's stored sound, and uploads the clip. One int `state` moves between prepare,
 * recording, playback and playing. Touch events, button clicks, AudioPlayer callbacks and
 * messageHandler's one-second ticks all read and change it, together with `countdown`. The
 * recorder and touch listener are set up only once the microphone permission is granted. The
 * presenter is asked for an upload credential right after the permission request, and that
 * credential initialises the uploader. Upload outcomes come back as events in onEventReceived.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.UpLoadImageBean;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;
import com.quanevan.qingshuomentor.ui.dialog.PermissionRequireDialog;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.analytics.Event;
import app.mine.contract.MineSoundRecordContract;
import app.mine.presenter.VoiceUploadPresenter;
import app.cloud.upload.RadioUploader;
import app.permission.PermissionManager;
import app.util.ActivityNavigator;
import app.util.AudioPlayer;
import app.util.AudioRecorder;
import app.util.EmptyUtils;
import app.util.FileUtils;
import app.util.StatusBarUtils;
import app.util.TimeFormatter;

import java.io.File;

import io.reactivex.functions.Consumer;
import org.jetbrains.annotations.NotNull;

@SuppressLint({"HandlerLeak", "NonConstantResourceId", "ClickableViewAccessibility", "CheckResult"})
public class MineSoundRecordActivity extends MVPActivity<VoiceUploadPresenter> implements MineSoundRecordContract.View2, AudioPlayer.PlayListener {

    // These values serve as Message.what codes for messageHandler and overlap the state values
    // below: code 1 starts recording, 2 is the recording tick and 3 the playback tick.
    public static final int STATE_IDLE = 1;
    public static final int STATE_RESET = 2;
    public static final int STATE_READY = 3;

    // Values held by `state`: PLAYBACK means a clip is ready to play, PLAYING means it is playing
    // now.
    public static final int STATE_PREPARE = 1;
    public static final int STATE_RECORDING = 2;
    public static final int STATE_PLAYBACK = 3;
    public static final int STATE_PLAYING = 4;

    // Latest credential from showCredential, used to (re)initialise the uploader.
    public QCloudCredentialBean credential;
    // Stays null until the first credential arrives; btn_confirm treats null as "no credential
    // yet" and requests one.
    public RadioUploader uploader = null;

    public AudioRecorder recorder;
    // Seconds shown in tvTime: counts down from 60 while recording and up from 0 while playing.
    public int countdown;
    public int state;
    // Newest recording made on this screen. When it is null, playback uses the user's stored sound
    // URL instead.
    public File audioFile;
    // Duration reported by the recorder for audioFile, sent to the presenter with the upload; 0
    // when recording gave no result.
    public long audioDuration;
    // Set once in initRecorder; it also decides whether the screen opens in prepare or playback
    // mode.
    public boolean uploadWithoutConfirm;
    // Remembers a refused permission so onRestart asks again when the user comes back from
    // settings.
    public boolean permissionDenied;

    // Each tick chain reschedules itself every 1000 ms until its messages are removed, which the
    // state changes below do before switching.
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STATE_IDLE: {
                    // Runs 150 ms after ACTION_DOWN, so a tap lifted sooner is cancelled by
                    // ACTION_UP and never records.
                    recorder.startRecording();
                    state = STATE_RECORDING;
                    ivTouchRecord.setImageResource(R.drawable.icon_sound_record_ing);
                    // Recording is capped at 60 seconds; the STATE_RECORDING tick counts this
                    // down.
                    countdown = 60;
                    sendEmptyMessageDelayed(STATE_RECORDING, 1000L);
                    break;
                }

                case STATE_RECORDING: {
                    tvTime.setTextColor(ContextCompat.getColor(MineSoundRecordActivity.this, R.color.rose));
                    countdown--;
                    tvTime.setText(TimeFormatter.formatPlaybackTime(countdown * 1000L));
                    // Reaching zero ends the recording as if the finger were lifted, i.e. 60 ticks
                    // after it started.
                    if (countdown <= 0) {
                        showPlaybackUi();
                    } else {
                        sendEmptyMessageDelayed(STATE_RECORDING, 1000L);
                    }
                    break;
                }

                case STATE_PLAYBACK: {
                    tvTime.setTextColor(ContextCompat.getColor(MineSoundRecordActivity.this, R.color.rose));
                    // Counts up one second per tick but stops at the clip length: the recorded
                    // audioDuration, else the stored sound length, else 0 without a user. For
                    // example, with length 5 the display holds at 5 while ticks go on until
                    // playback ends.
                    countdown = Math.min(countdown + 1, audioFile == null ? (App.currentUser == null ? 0 : App.currentUser.getSoundLength()) : (int) audioDuration);
                    tvTime.setText(TimeFormatter.formatPlaybackTime(countdown * 1000L));
                    sendEmptyMessageDelayed(STATE_PLAYBACK, 1000L);
                    break;
                }
            }
        }
    };

    @BindView(R.id.iv_touch_record)
    public AppCompatImageView ivTouchRecord;
    @BindView(R.id.btn_function)
    public AppCompatImageView btnFunction;
    @BindView(R.id.tv_time)
    public AppCompatTextView tvTime;
    @BindView(R.id.tip)
    public AppCompatTextView tip;
    @BindView(R.id.btn_reset)
    public TUITextView btnReset;
    @BindView(R.id.btn_confirm)
    public TUITextView btnConfirm;

    private void requestRecordPermission() {
        // The subscriber receives true only when every requested permission was granted.
        PermissionManager.of(this).requestAll("android.permission.RECORD_AUDIO").subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean allGranted) throws Exception {
                if (allGranted) {
                    permissionDenied = false;
                    // `recorder` stays null until this grant, and the touch listener is attached
                    // here too.
                    initRecorder();
                } else {
                    permissionDenied = true;
                    PermissionRequireDialog dialog = new PermissionRequireDialog(MineSoundRecordActivity.this, "权限申请", "在设置-应用-情说-权限中开启麦克风权限，以正常使用语音、直播功能");
                    // The dialog cannot be dismissed, so the user must either open settings or
                    // leave the screen.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setListener(new PermissionRequireDialog.OnPermissionActionListener() {
                        @Override
                        public void onSettingsClick() {
                            ActivityNavigator.openCurrentAppSettings();
                        }

                        @Override
                        public void onCancelClick() {
                            MineSoundRecordActivity.this.finish();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    // Back to hold-to-record, with a full 60-second display and reset and confirm hidden.
    private void resetToPrepareUi() {
        state = STATE_PREPARE;
        countdown = 60;
        btnFunction.setVisibility(View.GONE);
        ivTouchRecord.setVisibility(View.VISIBLE);
        ivTouchRecord.setImageResource(R.drawable.icon_sound_record_pre);
        tip.setText(R.string.sound_record_pre);
        tvTime.setTextColor(ContextCompat.getColor(this, R.color.dark_919191));
        tvTime.setText(TimeFormatter.formatPlaybackTime(countdown * 1000L));
        btnReset.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.GONE);
    }

    // Stops all pending ticks before finishing the recorder, so no recording tick runs on a
    // finished recorder.
    private void showPlaybackUi() {
        state = STATE_PLAYBACK;
        messageHandler.removeCallbacksAndMessages(null);
        AudioRecorder.RecordResult result = recorder.finishRecording();
        btnFunction.setVisibility(View.VISIBLE);
        ivTouchRecord.setVisibility(View.GONE);
        btnFunction.setImageResource(R.drawable.icon_sound_record_play);
        tip.setText(R.string.sound_record_play);
        // A null result leaves no clip, so confirm later shows its missing-file toast.
        if (result == null) {
            tvTime.setText(TimeFormatter.formatPlaybackTime(0L));
            audioFile = null;
            audioDuration = 0;
        } else {
            tvTime.setText(TimeFormatter.formatPlaybackTime(result.duration));
            audioFile = result.file;
            audioDuration = result.duration;
        }
        btnReset.setVisibility(View.VISIBLE);
        btnConfirm.setVisibility(View.VISIBLE);
    }

    private void initRecorder() {
        // Recordings are written under the default cache path.
        this.recorder = AudioRecorder.create(new File(FileUtils.getDefaultCachePath()));
        // Without an existing voice the recording is uploaded straight away
        this.uploadWithoutConfirm = App.currentUser == null || EmptyUtils.isEmptyCharSequence(App.currentUser.getSoundUrl());
        if (uploadWithoutConfirm) {
            resetToPrepareUi();
        } else {
            // A user with a stored sound starts in playback mode showing the stored length.
            // Confirm stays hidden until showPlaybackUi runs after a new recording.
            state = STATE_PLAYBACK;
            btnFunction.setVisibility(View.VISIBLE);
            ivTouchRecord.setVisibility(View.GONE);
            btnFunction.setImageResource(R.drawable.icon_sound_record_play);
            tip.setText(R.string.sound_record_play);
            tvTime.setTextColor(ContextCompat.getColor(this, R.color.rose));
            // The stored length is in seconds here, scaled by 1000 like countdown elsewhere.
            tvTime.setText(TimeFormatter.formatPlaybackTime(App.currentUser.getSoundLength() * 1000L));
            btnReset.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
        }
        ivTouchRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Only the prepare state starts a recording; presses in any other state do
                        // nothing here.
                        if (state == STATE_PREPARE) {
                            messageHandler.removeCallbacksAndMessages(null);
                            messageHandler.sendEmptyMessageDelayed(STATE_IDLE, 150L);
                        }
                        break;
                    }

                    // A cancelled gesture discards any recording in progress and restores the
                    // prepare screen. The time shows whatever value countdown had reached.
                    case MotionEvent.ACTION_CANCEL: {
                        state = STATE_PREPARE;
                        messageHandler.removeCallbacksAndMessages(null);
                        if (recorder.isRecording()) {
                            recorder.cancelRecording();
                        }
                        ivTouchRecord.setImageResource(R.drawable.icon_sound_record_pre);
                        tip.setText(R.string.sound_record_pre);
                        tvTime.setTextColor(ContextCompat.getColor(MineSoundRecordActivity.this, R.color.dark_919191));
                        tvTime.setText(TimeFormatter.formatPlaybackTime(countdown * 1000L));
                        btnReset.setVisibility(View.GONE);
                        btnConfirm.setVisibility(View.GONE);
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        // Lifting during recording keeps the clip. Lifting before the 150 ms delay
                        // removes the pending start message, so nothing is recorded.
                        if (state == STATE_RECORDING) {
                            showPlaybackUi();
                        } else {
                            messageHandler.removeCallbacksAndMessages(null);
                        }
                        break;
                    }
                }
                // Consuming the event keeps the later ACTION_UP and ACTION_CANCEL coming to this
                // listener.
                return true;
            }
        });
        // Paired with removeListener in onDestroy.
        AudioPlayer.getInstance().addListener(this);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_mine_sound_record;
    }

    @Override
    public void onContentViewSet(Bundle bundle) {
        StatusBarUtils.setLightMode(this, true);
        requestRecordPermission();
        // The credential request does not wait for the permission result.
        presenter.loadCredential();
    }

    @Override
    public void onStartPlay(String url) {
        // The count-up starts one second after playback begins.
        messageHandler.sendEmptyMessageDelayed(STATE_PLAYBACK, 1000L);
    }

    @Override
    public void onStopPlay(String url) {
        // A stop or an error resets the screen the same way a finished playback does.
        onPlayFinish(url);
    }

    @Override
    public void onPlayError(String url) {
        onPlayFinish(url);
    }

    @Override
    public void onPlayFinish(String url) {
        // Guarded on STATE_PLAYING, so player callbacks in other states change nothing.
        if (state == STATE_PLAYING) {
            state = STATE_PLAYBACK;
            btnFunction.setImageResource(R.drawable.icon_sound_record_play);
            tip.setText(R.string.sound_record_play);
            // Only the playback tick is removed; tvTime keeps the last value shown.
            messageHandler.removeMessages(STATE_PLAYBACK);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // recorder is null when the permission was never granted.
        if (recorder != null) {
            recorder.cancelRecording();
        }
        AudioPlayer.getInstance().removeListener(this);
        AudioPlayer.getInstance().stopPlayback();
        // Drops pending ticks so the handler no longer touches the views after destruction.
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Handled on the UI thread: the body carries the uploaded path, which goes to the
        // presenter with audioDuration.
        if (event.tag.equals("reply_upload_voice_back")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpLoadImageBean bean = (UpLoadImageBean) event.body;
                    // A null or empty path stops here with a toast and no presenter call.
                    if (bean.getPath() == null || bean.getPath().equals("")) {
                        showToast("音频路径异常！");
                        return;
                    }
                    // The loading dialog stays up until a success or error event hides it.
                    showLoadingDialog("");
                    presenter.uploadRecord(bean.getPath(), audioDuration);
                }
            });
        }

        if (event.tag.equals("up_load_img_success")) {
            hideLoadingDialog();
        }

        if (event.tag.equals("event_register_upload_error")) {
            hideLoadingDialog();
            showToast((String) event.body);
        }
        // Fetches a new credential, which re-initialises the uploader through showCredential.
        if (event.tag.equals("up_load_invalid_access_key_id_voice")) {
            presenter.loadCredential();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Retries after the user returns, for example from app settings; initRecorder runs again
        // on grant.
        if (permissionDenied) {
            requestRecordPermission();
        }
    }

    @Override
    public void showCredential(@NotNull QCloudCredentialBean credential) {
        this.credential = credential;
        // The first credential takes RadioUploader's shared instance; later credentials
        // re-initialise that same instance.
        if (uploader != null) {
            uploader.init(getContext(), this.credential);
        } else {
            uploader = RadioUploader.getInstance();
            uploader.init(getContext(), this.credential);
        }
    }

    @OnClick({R.id.btn_function, R.id.btn_reset, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_function: {
                if (state == STATE_PLAYBACK) {
                    // With no new clip, the stored sound URL is played instead.
                    if (audioFile == null) {
                        AudioPlayer.getInstance().play(this, App.currentUser.getSoundUrl());
                    } else {
                        AudioPlayer.getInstance().playPath(audioFile.getAbsolutePath());
                    }
                    // Clears any old tick; onStartPlay schedules the count-up once the player
                    // reports the start.
                    messageHandler.removeCallbacksAndMessages(null);
                    state = STATE_PLAYING;
                    countdown = 0;
                    tvTime.setTextColor(ContextCompat.getColor(this, R.color.rose));
                    tvTime.setText(TimeFormatter.formatPlaybackTime(countdown));
                    btnFunction.setImageResource(R.drawable.icon_sound_record_stop);
                    tip.setText(R.string.sound_record_stop);
                } else if (state == STATE_PLAYING) {
                    // Stopping resets the time to zero and returns to the ready-to-play state.
                    AudioPlayer.getInstance().stopPlayback();
                    messageHandler.removeCallbacksAndMessages(null);
                    countdown = 0;
                    state = STATE_PLAYBACK;
                    tvTime.setText(TimeFormatter.formatPlaybackTime(0L));
                    btnFunction.setImageResource(R.drawable.icon_sound_record_play);
                    tip.setText(R.string.sound_record_play);
                }
                break;
            }

            case R.id.btn_reset: {
                // Playback and ticks are stopped before the clip file is deleted.
                AudioPlayer.getInstance().stopPlayback();
                messageHandler.removeCallbacksAndMessages(null);
                if (audioFile != null) {
                    // Only a clip recorded here is deleted; with no audioFile, reset just returns
                    // to the prepare screen.
                    audioFile.delete();
                    audioFile = null;
                }
                resetToPrepareUi();
                break;
            }

            case R.id.btn_confirm: {
                // Checks run in order: clip present, then credential, then file path.
                if (audioFile == null) {
                    showToast("获取音频文件失败！");
                } else if (uploader == null) {   //上传签名未获取或获取失败
                    showToast("获取上传签名异常，请稍候再试");
                    presenter.loadCredential();
                } else {
                    if (audioFile.getAbsolutePath() == null) {
                        showToast("获取音频文件路劲失败！");
                    } else {
                        // The first voice uploads at once behind a loading dialog, which the
                        // success or error event hides.
                        if (uploadWithoutConfirm) {
                            showLoadingDialog("");
                            uploader.upload(audioFile.getAbsolutePath(), 101);
                        } else {
                            // Replacing an existing voice asks for confirmation first; cancel
                            // leaves everything as it was.
                            CommonDialog.Builder builder = new CommonDialog.Builder(this);
                            CommonDialog dialog = builder.setTitle(getString(R.string.confirm_dialog_record_title)).setContent(getString(R.string.confirm_dialog_record_sub_title)).setIcon(R.drawable.icon_dialog_image_hook).setCancelText("取消").setConfirmText("确认").setListener(new CommonDialog.ButtonClickListener() {
                                @Override
                                public void onConfirm() {
                                    uploader.upload(audioFile.getAbsolutePath(), 101);
                                }

                                @Override
                                public void onCancel() {
                                }
                            }).build();
                            dialog.show();
                        }
                    }
                }
                break;
            }
        }
    }
}
