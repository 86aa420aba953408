/*
 * Manages one call room over a TrtcClient in a process-wide singleton, and plays the incoming-call
 * ring and vibration. init(context, roomId) must run first: it stores both values and registers
 * this object as the client's TrtcListener. joinRoom() then logs in and enters the room, muting
 * the microphone when the enter result arrives. Client events are forwarded to the registered
 * TrtcCallback, with errors filtered and network quality turned into warning text. The ringer
 * shares one MediaPlayer and savedVolume, and release() exits the room and clears the singleton.
 */
package app.heart.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.heart.activity.HeartPourLiveHouseActivity;
import com.tencent.trtc.TRTCCloudDef;

import app.heart.trtc.TrtcClient;
import app.heart.trtc.TrtcListener;
import app.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements TrtcListener so that the client events registered in init arrive here.
 */
public class TrtcCallManager implements TrtcListener {

    @SuppressLint("StaticFieldLeak")
    public static TrtcCallManager instance;     //单例
    /**
     * Set by init and nulled by release. joinRoom and muteMic call it without a null check.
     */
    public TrtcClient trtcHelper;               //腾讯云的SDK
    public String roomId;
    public Context context;                     //事件上下文
    public MediaPlayer player;                  //播放器
    /**
     * Music-stream volume captured only while player is null; stopRinging restores it.
     */
    public int savedVolume;                     //声音
    /**
     * Must be set before any client event arrives, because the forwarding methods call it without
     * a null check.
     */
    public TrtcCallback callback;               //回调

    public static TrtcCallManager getInstance() {
        if (instance == null) {
            synchronized (TrtcCallManager.class) {
                if (instance == null) {
                    instance = new TrtcCallManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loops the invitation sound with the music stream raised to maximum, replacing any previous
     * player. When a client exists, it also calls setSpeakerphone(false).
     */
    private void playInvitedRing() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (player == null) savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        // 保证每次只唱一条音频
        if (player != null) {
            player.stop();
            player.release();
        }

        player = new MediaPlayer();
        AssetFileDescriptor fileDescriptor = context.getResources().openRawResourceFd(R.raw.on_receive_room_invited);
        try {
            player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Closes the descriptor on the failure path as well, so it does not stay open when the
            // method returns early.
            try {
                fileDescriptor.close();
            } catch (IOException ignored) {
            }
            return; // 播放器设置数据错误则不播放
        }

        player.setLooping(true); // 循环播放
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setVolume(1.0f, 1.0f);
        player.prepareAsync();
        player.setOnPreparedListener(mp -> player.start());


        if (trtcHelper != null) {
            setSpeakerphone(false);
        }
    }

    private void startVibration() {
        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {1500, 1500}; // 等待1.5秒，震动1.5秒
            if (vibrator == null) {
                return;
            }
            vibrator.vibrate(pattern, 0); // 循环震动
        }
    }

    /**
     * Registers this manager as the client's listener and enables audio before the room id is
     * stored; call it before joinRoom or startRinging.
     */
    public void init(Context context, String roomId) {
        this.context = context;
        trtcHelper = TrtcClient.getInstance(context);
        trtcHelper.setCallback(this);
        trtcHelper.enableAudio(true);
        this.roomId = roomId;
    }

    /**
     * Passes toasts from the client straight to the callback.
     */
    @Override
    public void onToast(String msg) {
        callback.onToast(msg);
    }

    public void stopVibration() {
        if (context != null) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.cancel();
        }
    }

    public void disconnect() {
        if (trtcHelper != null) {
            trtcHelper.exitRoom();
        }
    }

    /**
     * Exits the room, drops the client's result callback and clears the fields and the singleton.
     * The TrtcCallback field is left as it was.
     */
    public void release() {
        disconnect();
        clearCallback();
        trtcHelper = null;
        roomId = null;
        instance = null;
    }

    public void muteMic() {
        trtcHelper.muteMic();
    }

    /**
     * Normal ringer mode falls through to also vibrate, vibrate mode only vibrates, and silent
     * mode does nothing.
     */
    public void startRinging() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                playInvitedRing();
                // 响铃模式下同时震动
            case AudioManager.RINGER_MODE_VIBRATE:
                startVibration();
                break;
        }
    }

    /**
     * Logs in and enters the room with the current user's IM account and token. The enter result
     * mutes the microphone whatever code comes back.
     */
    public void joinRoom() {
        trtcHelper.login(App.currentUser.getImAccount(), App.currentUser.getToken(), null);
        // 腾讯云 SDKAppID
        trtcHelper.enterRoom(0, roomId, App.currentUser.getImAccount(), App.currentUser.getToken(), (code, message) -> muteMic());
    }

    public void clearCallback() {
        if (trtcHelper != null) {
            trtcHelper.setResultCallback(null);
        }
    }

    /**
     * Every error is logged, but code 0 is not forwarded.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
        LogUtils.error("heart  onError--- 错误日志-->" + errorMsg);
        if (errorCode == 0) {
            return;
        }
        callback.onError3(errorCode, errorMsg);
    }

    public void stopRingingAndVibration() {
        stopVibration();
        stopRinging();
    }

    @Override
    public void onUserMicStateChanged(String iMUserId, boolean isMuted) {
        LogUtils.error("heart 用户麦克风状态回调" + "-------------->" + isMuted + "用户的iM" + "------>" + iMUserId);
        callback.onUserMuteChanged(iMUserId, isMuted);
    }

    /**
     * Only the first quality argument is used. Value 6 sends the "network not usable" texts, 4 and
     * 5 send the "unstable or weak" texts, and any other value sends nothing. A userId equal to
     * the current user's IM account selects the wording about the user's own network, and any
     * other userId selects the wording about the other party.
     */
    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        switch (trtcQuality.quality) {
            case 6: {
                if (trtcQuality.userId.equals(App.currentUser.getImAccount())) {
                    callback.onNetworkWarning("检测到您的网络不可用，请确认网络连接是否正常");
                } else {
                    callback.onNetworkWarning("对方网络信号异常");
                }
                break;
            }

            case 5 :
            case 4 : {
                if (trtcQuality.userId.equals(App.currentUser.getImAccount())) {
                    callback.onNetworkWarning("检测到您的网络不稳定，请确认网络连接是否正常");
                } else {
                    callback.onNetworkWarning("对方网络信号弱");
                }
                break;
            }
        }
    }

    @Override
    public void onUserVoiceReceived(String iMUserId) {
        callback.onMessage(iMUserId);
    }

    @Override
    public void onUserVolume(String iMUserId, int volume) {
        callback.onVolumeChanged(iMUserId, volume);
    }

    /**
     * Only the first callback is kept, and later calls are ignored.
     */
    public void setCallback(TrtcCallback callback) {
        if (this.callback == null)
            this.callback = callback;
    }

    /**
     * Acts only while a player exists: it releases the player, nulls it and restores the saved
     * music volume.
     */
    public void stopRinging() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
    }

    public void setSpeakerphone(boolean isOpen) {
        if (trtcHelper != null) {
            trtcHelper.setMicEnabled(isOpen);
        }
    }

    /**
     * Opens the live house screen only while a manager instance exists.
     */
    public static void startCallActivity(Context ac) {
        if (instance != null) {
            ac.startActivity(new Intent(ac, HeartPourLiveHouseActivity.class));
        }
    }

    /**
     * Speed test results are ignored.
     */
    @Override
    public void onSpeedTestResult(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int finishedCount, int totalCount) {

    }

    public interface TrtcCallback {

        //错误日志
        void onError3(int errorCode, String errorMsg);

        //有人说话就回调
        void onVolumeChanged(String iMUserId, int volume);

        //接收到房间信息
        void onMessage(String iMUserId);

        //用户的麦克风状态回调
        void onUserMuteChanged(String iMUserId, boolean isClose);

        //网络警告
        void onNetworkWarning(String msg);

        //提示
        void onToast(String msg);
    }
}
