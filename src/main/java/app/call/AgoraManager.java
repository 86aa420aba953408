/*
 * Runs one shared call session on the Agora RtcEngine. init stores the Activity and room config,
 * initEngine builds the engine around eventHandler, and joinChannel, startTimer and the mic,
 * camera and speaker helpers then act on that engine. Ringing does not go through the engine: it
 * uses the one mediaPlayer field and the vibrator, each tone raises STREAM_MUSIC to maximum after
 * saving the old level, and stopRingtone restores that level. Engine callbacks become toasts and
 * calls on the single CallListener. release clears the static instance and roomConfig and drops
 * the engine, so getInstance afterwards builds a fresh, uninitialised manager.
 */
package app.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.AgoraBean;
import com.quanevan.qingshuomentor.module.chat.bean.ChatRoomConfig;
import com.quanevan.qingshuomentor.module.regitser.bean.QCloudCredentialBean;

import app.analytics.AppEventBus;
import app.cloud.upload.LogUploader;
import app.constants.ErrorMessages;
import app.rx.SchedulerTransformer;
import app.util.LogUtils;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.RtcEngineConfig;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Agora单例管理类
 */
public class AgoraManager implements LogUploader.LogUploadListener {

    public static final String TAG = "AgoraManagerTag";
    @SuppressLint("StaticFieldLeak")
    public static AgoraManager instance;
    /**
     * Created by initEngine and null before that and after release. playBalanceWarning,
     * enableBeautyVideo and some handler callbacks call it directly, so initEngine must run first.
     */
    public RtcEngine rtcEngine; //声网RtcEngine
    public boolean isSpeakerOn; //声音输出设备
    public boolean isConnected; //是否正在通话
    public boolean isRinging; //是否正在响铃
    public QCloudCredentialBean credentials;
    /**
     * When set, joinChannel mutes local audio right after joining. A remote video start or the
     * first decoded remote audio unmutes it again.
     */
    public AgoraBean agoraBean;
    /**
     * Set once through setCallListener. Every use is guarded, so events are simply dropped while
     * it is null.
     */
    public CallListener listener;
    /**
     * Subscription of the running call timer. startTimer disposes a live one before subscribing
     * again, so only one timer ticks.
     */
    public Disposable disposable;
    /**
     * Holds milliseconds. Tick n of startTimer stores n * 1000, so the fourth tick (n = 3) gives
     * 3000.
     */
    public long elapsedSeconds = 0; //流逝时长（毫秒）
    /**
     * Static, so it is shared across instances and survives until release clears it. startRinging
     * and playInvitedTone read isMaster from it, so init must set it first.
     */
    public static ChatRoomConfig roomConfig; //聊天室配置
    /**
     * The single player behind every tone. Each tone method stops and releases the current one
     * before building its own, so at most one is held.
     */
    public MediaPlayer mediaPlayer;
    public Activity activity;
    /**
     * STREAM_MUSIC level that stopRingtone restores. playCallingRing saves it only when no player
     * exists. When the stay tone chains into the ring, this keeps the level saved before the raise
     * to maximum, not the maximum itself.
     */
    public int savedVolume;
    /**
     * The SDK writes its log here (set in initEngine), and onSuccess deletes this file after an
     * upload.
     */
    public static String logFilePath = "/storage/emulated/0/Android/data/com.quanevan.qingshuomentor/agorasdk.log";
    /**
     * Made anew by each init, with this object as listener, so upload results arrive in onSuccess
     * and onError.
     */
    public LogUploader callController = null;

    public AgoraManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AgoraManager getInstance() {
        if (instance == null) {
            synchronized (AgoraManager.class) {
                if (instance == null) {
                    instance = new AgoraManager();
                }
            }
        }
        return instance;
    }

    public static ChatRoomConfig getRoomConfig() {
        return roomConfig;
    }

    /**
     * 播放响铃
     */
    private void playCallingRing() {
        //设置播放
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        //循环播放时，播放预存数据 可以刚开始不停的设置音量最大值
        if (mediaPlayer == null) savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Flags 0 change the volume without showing the system volume UI.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

        // Here a running player is usually the finished stay tone whose completion called this
        // method. It is released so only one player is ever held.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // The descriptor is closed once setDataSource has taken it. On IOException the method
        // returns before looping and prepare are set, so nothing plays.
        AssetFileDescriptor afd = activity.getResources().openRawResourceFd(R.raw.voip_calling_ring);
        try {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(1.0f, 1.0f);
        // prepareAsync returns at once. Playback starts only from the prepared listener below.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
    }

    /**
     * 播放等电话
     */
    public void playStayTone() {
        //设置播放
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        //循环播放时，播放预存数据 可以刚开始不停的设置音量最大值
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Unlike playCallingRing, the level was saved unconditionally just above, before this
        // raise to maximum.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        AssetFileDescriptor afd = activity.getResources().openRawResourceFd(R.raw.voip_calling_stay);
        try {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mediaPlayer.setLooping(false);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
        // The stay tone does not loop. When it ends, the looping calling ring replaces this player.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playCallingRing();
            }
        });
    }

    /**
     * 播放余额不足警告
     */
    public void playBalanceWarning() {
        // Plays through the engine's audio effect manager rather than mediaPlayer. It needs an
        // engine, and it leaves the saved ringing volume untouched.
        rtcEngine.getAudioEffectManager().playEffect(998, "/assets/balance_less.mp3", 0, 1.0, 0.0, 80.0, false);
    }

    /**
     * 震动一次
     */
    public void vibrateOnce() {
        // A single 1000 ms buzz. Does nothing when no Activity is stored or the vibrator service
        // is missing.
        if (activity != null) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null) return;
            vibrator.vibrate(1000);
        }
    }


    /**
     * 规律震动
     */
    private void vibratePattern() {
        if (activity != null) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // With repeat index 0, vibrate waits 1500 ms, buzzes 1500 ms and repeats from the
            // start until stopVibrate cancels it.
            long[] pattern = {1500, 1500};
            if (vibrator == null) return;
            vibrator.vibrate(pattern, 0);
        }
    }

    /**
     * 播放邀请响应铃声
     */
    private void playInvitedTone() {
        //设置播放
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        //循环播放时，播放预存数据 可以刚开始不停的设置音量最大值
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        AssetFileDescriptor afd = activity.getResources().openRawResourceFd(R.raw.on_receive_room_invited);
        try {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
        // On the master side the speakerphone is switched off while the invite tone loops. This
        // reads roomConfig, which init must have set.
        if (instance != null) {
            if (roomConfig.isMaster())
                setSpeakerphoneEnabled(false);
        }
    }

    /**
     * Handed to the engine in initEngine. Its two counters belong to this handler object, so they
     * persist for as long as this manager lives.
     */
    public IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        // Stays 0 until the first connected message. That first connection shows no toast; later
        // reconnections do.
        public int connectedFlag = 0;
        // No toast for the first three network type callbacks. With counts 0, 1 and 2 the test
        // fails, and only the fourth callback onward can toast.
        public int networkTypeChanges = 0;

        @Override
        public void onAudioRouteChanged(int routing) {
            super.onAudioRouteChanged(routing);
        }

        @Override
        public void onError(int err) {
            if (err != 0) {
                // The code is always appended in brackets. If the mapped text is empty, msg is
                // just "(code)", which showToast drops for the codes it filters.
                String msg = ErrorMessages.sdkErrorMessage(err) + "(" + err + ")";
                if (!msg.equals("")) showToast(msg);
            }
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            String msg = ErrorMessages.networkStatusMessage(state, reason).trim();
            // Matches the trimmed connected text exactly. The first match only sets connectedFlag;
            // every later match shows the toast.
            if (msg.equals("网络已连接")) {
                if (connectedFlag == 1) showToast(msg);
                connectedFlag = 1;
            } else {
                if (!msg.equals("")) showToast(msg);
            }
            // Reason 3 also posts the agora_close_process tag on the event bus, whatever toast was
            // shown above.
            if (reason == 3) {
                AppEventBus.postTag("agora_close_process");
            }
        }

        /**
         * 本地发送的视频流的统计信息的回调
         */
        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            // The quality text is looked up twice, once to test for empty and once to show it.
            if (!ErrorMessages.callQualityMessage(stats.qualityAdaptIndication).equals(""))
                showToast(ErrorMessages.callQualityMessage(stats.qualityAdaptIndication));
        }

        @Override
        public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
            // State 1 unmutes the local audio that joinChannel may have muted, then notifies the
            // listener. Without a listener neither happens.
            if (state == 1 && listener != null) {
                rtcEngine.muteLocalAudioStream(false);
                listener.onRemoteVideoStarted(uid);
            }
        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            if (!ErrorMessages.callQualityMessage(stats.quality).equals(""))
                showToast(ErrorMessages.callQualityMessage(stats.quality));
        }

        @Override
        public void onNetworkTypeChanged(int type) {
            // The count is raised after the test, so it covers every callback, including the
            // silent ones.
            if (networkTypeChanges > 2 && !ErrorMessages.networkSwitchMessage(type).equals(""))
                showToast(ErrorMessages.networkSwitchMessage(type));
            networkTypeChanges++;
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            // The listener hears every departure. Only reason 1 also toasts and tears the manager
            // down through release.
            if (listener != null) listener.onUserLeft(uid);
            if (reason == 1) {
                showToast(ErrorMessages.leaveReasonMessage(reason));
                release();
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            if (listener != null) {
                listener.onJoinSuccess(uid);
            }
        }

        @Override
        public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
            // Unmutes local audio even with no listener set, ending the mute joinChannel applies
            // when an agoraBean is present.
            rtcEngine.muteLocalAudioStream(false);
            if (listener != null) listener.onFirstAudioDecoded(uid);
        }
    };

    @SuppressLint("SdCardPath")
    public void initEngine() {
        try {
            RtcEngineConfig config = new RtcEngineConfig();
            RtcEngineConfig.LogConfig logConfig = new RtcEngineConfig.LogConfig();
            // File size 1024 * 10 = 10240, written to logFilePath.
            logConfig.fileSize = 1024 * 10;
            logConfig.filePath = logFilePath;
            logConfig.level = 15; //设定SDK的输出 log 过滤器
            config.mLogConfig = logConfig;
            config.mAppId = "YOUR_AGORA_APP_ID";
            config.mEventHandler = eventHandler;
            // The stored Activity is the engine's context, so init must run before this.
            config.mContext = activity;
            rtcEngine = RtcEngine.create(config);
            rtcEngine.setChannelProfile(0);
            // Volume reports every 200 ms with smoothing 3, and local voice activity detection is
            // on.
            rtcEngine.enableAudioVolumeIndication(200, 3, true);
            rtcEngine.enableLocalVoicePitchCallback(10);
            rtcEngine.setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
        } catch (Exception e) {
            LogUtils.errorTag(TAG, Log.getStackTraceString(e));
            // A creation failure is logged, then rethrown unchecked with the stack trace text, so
            // the caller fails unless it catches RuntimeException.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * The static instance is cleared first, so the next getInstance builds a new manager. The
     * engine leaves its channel before its reference is dropped, and the static roomConfig is
     * cleared too.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            rtcEngine = null;
        }
        if (roomConfig != null) {
            roomConfig = null;
        }
    }

    /**
     * 切换前后摄像头
     */
    public void switchCamera() {
        if (rtcEngine != null) rtcEngine.switchCamera();
    }

    /**
     * 切换前后摄像头
     */
    public void toggleCamera() {
        if (rtcEngine != null) rtcEngine.switchCamera();
    }

    /**
     * 关闭本地麦克风
     */
    public void muteMic() {
        if (rtcEngine != null) rtcEngine.muteLocalAudioStream(true);
    }

    /**
     * 打开本地麦克风
     */
    public void unmuteMic() {
        if (rtcEngine != null) rtcEngine.muteLocalAudioStream(false);
    }

    /**
     * 开启视频、美颜并设置视频编码参数
     */
    public void enableBeautyVideo() {
        // Needs an engine. Beauty option values are passed as they stand. Video is encoded at
        // 640x360, 15 fps, bitrate argument 0, in fixed portrait orientation.
        rtcEngine.enableVideo();
        rtcEngine.setBeautyEffectOptions(true, new BeautyOptions(2, 0.9f, 0.7f, 0.5f, 1.0f));
        rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    public void setCallListener(CallListener callListener) {
        // Only the first listener is kept. Later calls are ignored while one is set.
        if (listener == null) listener = callListener;
    }

    /**
     * Must precede the tone, vibration and engine methods, which read activity and roomConfig.
     */
    public void init(Activity activity, ChatRoomConfig config) {
        this.activity = activity;
        roomConfig = config;
        callController = new LogUploader();
        callController.setListener(this);
    }

    public void setCredentials(QCloudCredentialBean bean) {
        credentials = bean;
    }

    public void setAgoraBean(AgoraBean bean) {
        agoraBean = bean;
    }

    /**
     * 开始响铃
     */
    public void startRinging() {
        // The master side plays the stay tone, which then hands over to the looping ring. The
        // other side follows the ringer mode: silent or any unknown mode does nothing, vibrate
        // only vibrates, and normal plays the invite tone and vibrates.
        if (roomConfig.isMaster()) {
            playStayTone();
        } else {
            AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            switch (audio.getRingerMode()) {
                default:
                case AudioManager.RINGER_MODE_SILENT:
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    vibratePattern();
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    playInvitedTone();
                    vibratePattern();
                    break;
            }
        }
    }

    /**
     * 停止震动
     */
    public void stopVibrate() {
        if (activity != null) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();
        }
    }

    public void joinChannel(String channel, String token, boolean muteMic) {
        if (rtcEngine != null && channel != null && token != null) {
            // Joins only when the engine, channel and token are all non-null; otherwise it returns
            // silently. The uid is the current user's id turned to text and parsed as an int, so
            // an id outside int range makes parseInt throw.
            rtcEngine.joinChannel(channel, token, "Extra Optional Data", Integer.parseInt(String.valueOf(App.currentUser.getUserId())));
            if (agoraBean != null) {
                rtcEngine.muteLocalAudioStream(true);
            }
        }
    }

    public void startTimer() {
        elapsedSeconds = 0;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Emits 0, 1, 2 and so on, the first at once and then once per second, on threads chosen
        // by the app's scheduler transformer.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(new SchedulerTransformer<>())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the Disposable here lets the next startTimer stop this one.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Tick 5 stores 5000, which onDurationTick receives as milliseconds.
                        elapsedSeconds = aLong * 1000; //单位毫秒
                        if (listener != null) {
                            listener.onDurationTick(elapsedSeconds);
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

    public void setSpeakerphoneEnabled(boolean enabled) {
        if (rtcEngine != null) rtcEngine.setEnableSpeakerphone(enabled);
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public boolean isSpeakerphoneEnabled() {
        if (rtcEngine != null) return rtcEngine.isSpeakerphoneEnabled();
        return false;
    }

    private boolean isBluetoothHeadsetOn(Context context) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // On API 23 and up, returns true on the first Bluetooth SCO or A2DP output device listed.
        // Older versions read the AudioManager's SCO and A2DP flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : devices) {
                final int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true;
                } else if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    return true;
                }
            }
            return false;
        } else {
            return mAudioManager.isBluetoothScoOn() || mAudioManager.isBluetoothA2dpOn();
        }
    }

    /**
     * 判断是否插有线耳麦
     *
     * @return true 表示插入
     */
    public boolean isHeadsetPlugged(Context context) {
        // With a null receiver, registerReceiver returns the last sticky headset-plug broadcast
        // without subscribing. When there is none, requireNonNull throws, the catch logs it, and
        // the method returns false.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        boolean hasDevice = false;
        try {
            Objects.requireNonNull(intent, "headset device does not exist!");
            // The headset state extra reads 1 when plugged. Any other value, or a missing extra,
            // counts as unplugged.
            boolean plugged = intent.getIntExtra("state", 0) == 1;
            String audioType = intent.getStringExtra("name");
            boolean hasMic = intent.getIntExtra("", 0) == 1;
            Log.d(TAG, String.format("headset exists? %b, audio type: %s, microphone exists? %b", plugged, audioType, hasMic));
            hasDevice = plugged;
        } catch (NullPointerException e) {
            Log.i(TAG, "headset unplugged.");
        }
        return hasDevice;
    }

    /**
     * 停止铃声并恢复音量
     */
    public void stopRingtone() {
        // The volume is restored only when a player existed, so a second call changes nothing.
        // Vibration is left running.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
    }

    /**
     * 设置本地麦克风静音
     */
    public void setMicMuted(boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(mute);
        }
    }

    private void showToast(String msg) {
        // Three exact strings are dropped. runOnUiThread lets engine callbacks show toasts
        // whatever thread they arrive on.
        if (!msg.equals("18") && !msg.equals("(18)") && !msg.equals("(123)")) {
            if (activity != null) activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
        }
    }

    @Override
    public void onError(String s) {
    }

    /**
     * 上传日志成功之后要删除日志
     */
    @Override
    public void onSuccess(String s) {
        // After a successful upload the SDK log file is deleted. onError does nothing, so a
        // failed upload leaves the file in place.
        if (logFilePath != null && !logFilePath.equals("")) {
            String logFile = logFilePath;
            File f = new File(logFile);
            // Only an existing regular file is deleted. The result of delete is ignored.
            if (f.exists() && !f.isDirectory()) {
                f.delete();
            }
        }
    }

    /**
     * Fed by eventHandler and the call timer, always behind a null check. onDurationTick receives
     * milliseconds.
     */
    public interface CallListener {
        void onJoinSuccess(int uid);

        void onUserLeft(int uid);

        void onRemoteVideoStarted(int uid);

        void onDurationTick(long duration);

        void onFirstAudioDecoded(int uid);
    }
}
