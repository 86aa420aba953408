/*
 * Wraps one Agora RtcEngine call session in a process-wide singleton, together with the ring
 * sounds and vibration for an incoming or outgoing call. The calls need this order: init(activity)
 * stores the activity and a fresh non-master room config, initRtcEngine() builds the engine with
 * eventHandler and starts muted, and joinChannel() joins and unmutes. The SDK reports through
 * eventHandler, which forwards events to the registered AgoraCallback and shows toasts through
 * showMessage. The ring methods share one MediaPlayer and savedVolume: they raise the music stream
 * to maximum while ringing, and stopRinging puts it back. release() leaves the channel and clears
 * the static instance and room config.
 */
package app.heart.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;

import app.constants.ErrorMessages;
import app.cloud.upload.LogUploader;
import app.analytics.AppEventBus;
import app.util.LogUtils;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.RtcEngineConfig;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.IOException;

/**
 * Implements LogUploader.LogUploadListener so that the uploader created in init reports back here,
 * and onSuccess then deletes the local SDK log file.
 */
public class AgoraCallManager implements LogUploader.LogUploadListener {

    /**
     * Static singleton. release() clears it, so the next getInstance() builds a new object with
     * empty fields.
     */
    @SuppressLint("StaticFieldLeak")
    public static AgoraCallManager instance;
    /**
     * Null until initRtcEngine and again after release; the methods that null-check it do nothing
     * in those periods.
     */
    public RtcEngine rtcEngine;
    /**
     * The one player shared by every ring method. Non-null means a ring is preparing or playing,
     * and each new ring stops and releases the previous player before replacing it.
     */
    public MediaPlayer player;
    public Activity activity;
    public AgoraCallback callback;
    /**
     * Captured only while player is null, so a ring that replaces another ring does not overwrite
     * the user's volume with the maxed value; stopRinging restores it.
     */
    public int savedVolume;
    public LogUploader roomController = null;

    /**
     * Static. init recreates it as non-master and release nulls it, so startRinging depends on
     * init having run after the last release.
     */
    public static ChatRoomConfig chatRoomConfig;
    /**
     * Used both as the SDK log file path in initRtcEngine and as the file that onSuccess deletes
     * after a successful upload.
     */
    public static String logFilePath = "/storage/emulated/0/Android/data/com.quanevan.qingshuomentor/agorasdk.log";
    public static final String logTag = "AgoraManagerTag";

    /**
     * Passed to the engine config in initRtcEngine. Its callbacks are not assumed to run on the UI
     * thread, which is why showMessage posts toasts through runOnUiThread.
     */
    public IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        // 1 表示已经连接过一次
        public int connectionState = 0;
        // Counts network-type changes for this handler. The check runs before the increment, so
        // the first three changes (count 0, 1, 2) stay silent and the fourth sees 3 and may show a
        // message.
        public int networkChangeCount = 0;

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // The join is logged only when a callback is registered, because the log call sits
            // inside the null check.
            if (callback != null) {
                callback.onJoinSuccess(uid);
                LogUtils.errorTag("onJoinChannelSuccess", "uid------------------>" + uid);
            }
        }

        //网络类型改变，前几次不提示
        @Override
        public void onNetworkTypeChanged(int type) {
            // Shows a toast only when the mapped message is non-empty; the count still increases
            // on every event.
            if (networkChangeCount > 2 && !ErrorMessages.networkSwitchMessage(type).equals("")) {
                showMessage(ErrorMessages.networkSwitchMessage(type));
            }
            ++networkChangeCount;
        }

        @Override
        public void onError(int err) {
            if (err != 0) {
                // The text is always the mapped message followed by the code in parentheses. For
                // example, code 18 with an empty mapping becomes "(18)", which showMessage then
                // drops.
                String errMsg = ErrorMessages.sdkErrorMessage(err) + "(" + err + ")";

                if (!errMsg.equals("")) {
                    showMessage(errMsg);
                }
            }
        }

        // 网络连接
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            // Trimmed so that the exact equality check against the connected text below is not
            // broken by surrounding spaces.
            String msg = ErrorMessages.networkStatusMessage(state, reason).trim();
            // The first connected state only sets connectionState to 1 without a toast. Any later
            // connected state, such as after a drop, is shown as a reconnection.
            if (msg.equals("网络已连接")) {
                // 首次连接不提示，重连时提示
                if (connectionState == 1) {
                    showMessage(msg);
                }
                connectionState = 1;
            } else if (!msg.equals("")) {
                showMessage(msg);
            }
            //踢人离开房间
            if (reason == Constants.CONNECTION_CHANGED_BANNED_BY_SERVER) {
                // Closing after a server ban is left to whoever listens for this tag on the app
                // event bus.
                AppEventBus.postTag("agora_close_process");
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            // Reports with totalVolume of 10 or less are dropped. Otherwise the first speaker's
            // uid, as a string, and that speaker's volume are forwarded; an empty speaker array
            // forwards "0" with the total volume.
            if (callback != null && totalVolume > 10) {
                if (speakers.length != 0) {
                    callback.onVolumeChanged(speakers[0].uid + "", speakers[0].volume);
                } else {
                    callback.onVolumeChanged("0", totalVolume);
                }
            }
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            // Maps the local video adaptation indicator to a message and toasts it when the
            // mapping is non-empty.
            if (!ErrorMessages.callQualityMessage(stats.qualityAdaptIndication).equals("")) {
                showMessage(ErrorMessages.callQualityMessage(stats.qualityAdaptIndication));
            }
        }

        // 网络质量
        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            // Uses the same quality-to-text mapping for each remote audio stats report, so any
            // report with a non-empty mapping toasts again.
            if (!ErrorMessages.callQualityMessage(stats.quality).equals("")) {
                showMessage(ErrorMessages.callQualityMessage(stats.quality));
            }
        }

        // 远端用户进入房间
        @Override
        public void onUserJoined(int uid, int elapsed) {
            if (callback != null) {
                callback.onUserJoined(uid);
            }
        }

        // 远端用户离开房间
        @Override
        public void onUserOffline(int uid, int reason) {
            if (callback != null) {
                callback.onUserOffline(uid);
            }

            // The callback is told first. When reason is 1, the leave text is shown and the whole
            // manager is released, which leaves the channel and clears the singleton.
            if (reason == 1) {
                showMessage(ErrorMessages.leaveReasonMessage(reason));
                release();
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            if (callback != null) {
                callback.onUserMuteAudio(uid, muted);
            }
        }
    };

    public static ChatRoomConfig getChatRoomConfig() {
        return chatRoomConfig;
    }

    /**
     * Creates the instance lazily under the class lock. The second null check inside the lock
     * stops a thread that waited on the lock from creating a second instance.
     */
    public static AgoraCallManager getInstance() {
        if (instance == null) {
            synchronized (AgoraCallManager.class) {
                if (instance == null) {
                    instance = new AgoraCallManager();
                }
            }
        }
        return instance;
    }

    /**
     * Exact texts "18", "(18)" and "(123)" are never shown. Nothing is shown while no activity is
     * set, and the toast is posted to the UI thread because engine callbacks call this method.
     */
    private void showMessage(String msg) {
        // 屏蔽不必要提示
        if (!msg.equals("18") && !msg.equals("(18)") && !msg.equals("(123)")) {
            if (activity != null) {
                activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
            }
        }
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    /**
     * Loops the invitation sound. It first saves the music volume (only when no player exists) and
     * then raises the stream to its maximum, so stopRinging must run afterwards to restore the
     * volume.
     */
    private void playInvitedRing() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (player == null) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        // Flags 0 changes the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        // 保证每次只唱一条音频
        if (player != null) {
            player.stop();
            player.release();
        }

        player = new MediaPlayer();
        // The raw resource is read through its descriptor and offset. The descriptor is closed
        // once setDataSource has copied what it needs, and an IOException returns without playing.
        AssetFileDescriptor fileDescriptor = activity.getResources().openRawResourceFd(R.raw.on_receive_room_invited);
        try {
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
            return; // 播放器设置数据错误则不播放
        }

        player.setLooping(true); // 循环播放
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setVolume(1.0f, 1.0f);
        // Preparation is asynchronous, and playback starts from the prepared listener instead of
        // here.
        player.prepareAsync();
        player.setOnPreparedListener(mp -> player.start());


        if (instance != null) {
            // Reads the static room config, so this method needs init to have run since the last
            // release.
            if (chatRoomConfig.isMaster()) {
                setSpeakerphone(false);
            }
        }
    }

    /**
     * The pattern {1500, 1500} with repeat index 0 repeats wait and vibrate until stopVibration
     * cancels it. Without an activity or a vibrator service, it does nothing.
     */
    private void startVibration() {
        if (activity != null) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {1500, 1500}; // 等待1.5秒，震动1.5秒
            if (vibrator == null) {
                return;
            }
            vibrator.vibrate(pattern, 0); // 循环震动
        }
    }

    /**
     * Looping calling ring, reached through the completion listener of playStayRing. Because that
     * player is still non-null at that point, savedVolume keeps the volume captured before the
     * first ring.
     */
    private void playCallingRing() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (player == null) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        // 保证每次只唱一条音频
        if (player != null) {
            player.stop();
            player.release();
        }

        player = new MediaPlayer();
        AssetFileDescriptor fileDescriptor = activity.getResources().openRawResourceFd(R.raw.voip_calling_ring);
        try {
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
            return; // 播放器设置数据错误则不播放
        }

        player.setLooping(true); // 循环播放
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setVolume(1.0f, 1.0f);
        player.prepareAsync();
        player.setOnPreparedListener(mp -> player.start());
    }

    // 初始化
    public void initRtcEngine() {
        // Must follow init, because the activity becomes the engine context. Any failure while
        // creating or configuring the engine is logged and rethrown as an unchecked exception that
        // carries the stack trace.
        try {
            // 开启rtc log
            RtcEngineConfig config = new RtcEngineConfig();
            RtcEngineConfig.LogConfig logConfig = new RtcEngineConfig.LogConfig();
            // Writes SDK logs to the same path that onSuccess later deletes.
            logConfig.filePath = logFilePath;
            logConfig.fileSize = 1024;
            logConfig.level = 15;
            config.mLogConfig = logConfig;
            config.mAppId = "YOUR_AGORA_APP_ID";
            // Routes every engine event to the handler defined above.
            config.mEventHandler = eventHandler;
            config.mContext = activity;
            // 创建引擎
            rtcEngine = RtcEngine.create(config);
            // 设置频道场景
            rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            // 音频配置
            rtcEngine.enableAudioVolumeIndication(200, 3, true);

            rtcEngine.enableLocalVoicePitchCallback(10);
            // 设置客户端角色
            rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
            // The engine starts with the local audio stream muted, and joinChannel unmutes it once
            // the join is requested.
            muteAudio();
        } catch (Exception e) {
            LogUtils.errorTag(logTag, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Both mute helpers are no-ops while the engine is null, so they can run before init or after
     * release.
     */
    public void muteAudio() {
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(true);
        }
    }

    public void unmuteAudio() {
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(false);
        }
    }

    /**
     * Does nothing unless the engine exists and both token and channel name are non-null.
     */
    public void joinChannel(String token, String channelName) {
        if (rtcEngine != null) {
            if (token != null && channelName != null) {
                // The uid is the current user's id turned into text and parsed, so
                // Integer.parseInt throws NumberFormatException if that text is not within int
                // range.
                rtcEngine.joinChannel(token, channelName, "Extra Optional Data", Integer.parseInt(String.valueOf(App.currentUser.getUserId())));
                unmuteAudio();
            }
        }
    }

    /**
     * Call before initRtcEngine and startRinging. Each call replaces the room config with a
     * non-master one and creates a new log uploader that reports to this manager.
     */
    public void init(Activity activity) {
        this.activity = activity;
        chatRoomConfig = new ChatRoomConfig();
        chatRoomConfig.setMaster(false);
        roomController = new LogUploader();
        roomController.setListener(this);
    }

    /**
     * Calls the engine without a null check, so it needs initRtcEngine first. It sets 640x360 at
     * 15 fps in fixed portrait orientation.
     */
    public void setupVideo() {
        rtcEngine.enableVideo();
        rtcEngine.setBeautyEffectOptions(true, new BeautyOptions(2, 0.9f, 0.7f, 0.5f, 1.0f));
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    /**
     * The master plays the stay ring, which then chains into the calling ring. For others, normal
     * ringer mode falls through to also vibrate, vibrate mode only vibrates, and silent mode does
     * nothing.
     */
    public void startRinging() {
        if (chatRoomConfig.isMaster()) {
            playStayRing();
        } else {
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            switch (audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_NORMAL:
                    playInvitedRing();
                    // 响铃模式下同时震动
                case AudioManager.RINGER_MODE_VIBRATE:
                    startVibration();
                    break;
            }
        }
    }

    /**
     * Plays the stay sound once. Its completion listener starts the looping calling ring, which
     * replaces this player.
     */
    public void playStayRing() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (player == null) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        // 保证每次只唱一条音频
        if (player != null) {
            player.stop();
            player.release();
        }

        player = new MediaPlayer();
        AssetFileDescriptor fileDescriptor = activity.getResources().openRawResourceFd(R.raw.voip_calling_stay);
        try {
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
            return; // 播放器设置数据错误则不播放
        }

        player.setLooping(false); // 单次播放
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setVolume(1.0f, 1.0f);
        player.prepareAsync();
        player.setOnPreparedListener(mp -> player.start());
        // Fires only after a full playback. A stopRinging call before then releases the player, so
        // the chain does not continue.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playCallingRing();
            }
        });
    }

    /**
     * Acts only while a player exists: it stops and releases it, nulls it so that the next ring
     * captures a fresh volume, and restores the saved music volume.
     */
    public void stopRinging() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
    }

    /**
     * Requires an activity; the vibrator service is not null-checked here.
     */
    public void stopVibration() {
        if (activity != null) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();
        }
    }

    /**
     * Only the first callback is kept, and later calls are ignored. A fresh instance after release
     * starts without one.
     */
    public void setCallback(AgoraCallback callback) {
        if (this.callback == null)
            this.callback = callback;
    }

    public void setSpeakerphone(boolean isOpen) {
        if (rtcEngine != null) {
            rtcEngine.setEnableSpeakerphone(isOpen);
        }
    }

    /**
     * Mutes first, then clears the static singleton, leaves the channel and drops the engine and
     * the static room config. Ringing and vibration are not stopped here.
     */
    public void release() {
        muteAudio();
        if (instance != null) {
            instance = null;
        }
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            rtcEngine = null;
        }
        if (chatRoomConfig != null) {
            chatRoomConfig = null;
        }
    }

    // 删除本地日志文件
    @Override
    public void onSuccess(String url) {

        // Without a path there is nothing to delete.
        if (logFilePath == null || logFilePath.equals("")) {
            return;
        }

        String dirPath = logFilePath;
        File file = new File(dirPath);
        // Deletes only a regular file; a directory at that path is left alone.
        if (file.exists() && !file.isDirectory()) {
            file.delete();
        }
    }

    /**
     * An upload failure is ignored, so the local log file stays in place.
     */
    @Override
    public void onError(String message) {

    }

    /**
     * Receives the session events forwarded by eventHandler. Every method is called only when a
     * callback is registered.
     */
    public interface AgoraCallback {

        //加入成功
        void onJoinSuccess(int uid);

        //音量回调
        void onVolumeChanged(String uid, int volume);

        //远端用户成功加入回调
        void onUserJoined(int uid);

        //远端用户离开
        void onUserOffline(int uid);

        //远端用户静音操作回调
        void onUserMuteAudio(int uid, boolean isOpen);
    }

}
