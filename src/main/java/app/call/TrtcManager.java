/*
 * Manages one TrtcClient for a call room. init stores the context and room id, registers this
 * object as the client's listener and logs in; startCall or joinRoom then use the static roomId
 * with the current user's id and token. Client events come back through the TrtcListener methods
 * and go to the one TrtcEventListener, with network quality turned into warning text and speed
 * test results passed to an optional listener. The invite tone raises STREAM_MUSIC to maximum and
 * stopAudio restores the saved level. release stops sound, destroys the client and clears the
 * static fields, so getInstance then builds a new manager.
 */
package app.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import app.heart.trtc.TrtcClient;
import app.heart.trtc.TrtcListener;
import app.heart.trtc.TrtcResultCallback;
import app.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;

public class TrtcManager implements TrtcListener {
	/**
	 * Bitrate and frame rate that configureVideo sets on the encoder.
	 */
	public static final int VIDEO_BITRATE = 550;
	public static final int DEFAULT_LEVEL = 15;
	public Context context;
	@SuppressLint("StaticFieldLeak")
	public static TrtcManager instance;
	/**
	 * Static: set by init and nulled by release. login, joinRoom, destroyClient, switchCamera and
	 * configureVideo use it unchecked, so init must come first.
	 */
	public static TrtcClient trtcClient;
	/**
	 * Empty until init and again after release.
	 */
	public static String roomId = "";
	public TXLivePlayer txPlayer;
	public int savedVolume;
	public MediaPlayer player;
	/**
	 * Turns true when the startCall result arrives, error or not. release clears the client's
	 * result callback only then.
	 */
	public boolean isReady = false;
	/**
	 * First listener set wins. The forwarding methods call it unchecked, so it must be set before
	 * client events arrive.
	 */
	public TrtcEventListener callback;
	public SpeedTestListener speedTestListener;

	public TrtcManager() {
	}

	/**
	 * The second check inside the lock keeps two racing threads from each creating an instance.
	 */
	public static TrtcManager getInstance() {
		if (instance == null) {
			synchronized (TrtcManager.class) {
				if (instance == null) {
					instance = new TrtcManager();
				}
			}
		}
		return instance;
	}

	public static String getRoomId() {
		return roomId;
	}

	public interface TrtcEventListener {
		void onRemoteUserEnter(String userId);
		void onUserLeft(String userId);
		void onRemoteStreamState(String userId, boolean hasReceiveStream);
		void onCallError(int code, String msg);
		default void onUserVolume(String userId, int volume) {
		}
		void onNetworkWarning(String msg);
		default void showToast2(String msg) {
		}
	}

	public interface SpeedTestListener {
		void onResult(TRTCCloudDef.TRTCSpeedTestResult result, int completedCount, int totalCount);
	}

	/**
	 * 开始初始化Trtc套件，拿到CloudClient
	 * @param context 应用上下文
	 * @param roomId 房间id
	 */
	public void init(Context context, String roomId) {
		this.context = context;
		trtcClient = TrtcClient.getInstance(context);
		trtcClient.setCallback(this);
		trtcClient.setEnabled(true);
		TrtcManager.roomId = roomId; //设置房间id
		login(); //登录腾讯云
	}

	/**
	 * 开始发起通话
	 * @param anchorId 主播id
	 * @param callType 呼叫类型
	 */
	public void startCall(final String anchorId, final int callType) {
		// isReady becomes true on any result, error or not. For callType 20 a room that could not
		// be entered is left.
		trtcClient.call(0 /* SDKAppID */, roomId, anchorId, String.valueOf(App.currentUser.getUserId()), App.currentUser.getToken(), callType, (errorCode, errorMsg) -> {
			isReady = true;
			if (20 == callType && errorCode != 0) leaveRoom();
		});
	}

	/**
	 * 停止震动
	 */
	public void stopVibrate() {
		if (context != null) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) vibrator.cancel();
		}
	}

	/**
	 * 暂停trtcClient
	 */
	public void pauseClient() {
		if (trtcClient != null) trtcClient.pause();
	}

	/**
	 * 恢复trtcClient
	 */
	public void resumeClient() {
		// Resuming only turns the microphone back on through the client.
		if (trtcClient != null) trtcClient.setMicEnabled(true);
	}

	/**
	 * 释放所有资源
	 */
	public void release() {
		// Sound and vibration stop before the client is paused and destroyed. The statics are
		// cleared after destroyClient, which needs the client still set.
		stopAudio(); //停止铃声播放
		stopVibrate();
		pauseClient();
		if (isReady()) clearCallback();
		destroyClient();
		trtcClient = null;
		roomId = "";
		instance = null;
		if (txPlayer != null) txPlayer.stopPlay(true);
		txPlayer = null;
	}

	/**
	 * 销毁TrtcClient
	 */
	public void destroyClient() {
		// Needs trtcClient from init. There is no null check here.
		trtcClient.destroy();
	}

	/**
	 * 停止所有音频播放
	 */
	public void stopAllSounds() {
		stopAudio();
		stopVibrate();
	}

	/**
	 * 获取TRTCCloud实例
	 * @return TRTCCloud
	 */
	public TRTCCloud getTrtcCloud() {
		if (trtcClient != null) return trtcClient.getTrtcCloud();
		return null;
	}

	/**
	 * 初始化直播播放器
	 * @param context 应用context
	 */
	public void initPlayer(Context context) {
		this.context = context;
		txPlayer = new TXLivePlayer(context);
		TXLivePlayConfig config = new TXLivePlayConfig();
		// The playback cache adapts between 1 and 5 seconds.
		config.setAutoAdjustCacheTime(true);
		config.setMinAutoAdjustCacheTime(1.0f);
		config.setMaxAutoAdjustCacheTime(5.0f);
		txPlayer.setConfig(config);
	}

	/**
	 * 登录腾讯云
	 */
	public void login() {
		trtcClient.login(String.valueOf(App.currentUser.getUserId()), App.currentUser.getToken());
	}

	/**
	 * 发起通话的回调是否已返回
	 * @return boolean
	 */
	public boolean isReady() {
		return isReady;
	}

	/**
	 * 加入腾讯云TRTC房间
	 */
	public void joinRoom() {
		// The nickname and avatar are published before entering the room.
		trtcClient.setSelfProfile(App.currentUser.getNickname(), App.currentUser.getAvatar(), null);
		trtcClient.enterRoom(0 /* SDKAppID */, roomId, String.valueOf(App.currentUser.getUserId()), App.currentUser.getToken(), new TrtcResultCallback() {
			@Override
			public void onResult(int code, String message) {
				// A room that could not be entered is left.
				if (code != 0) leaveRoom();
			}
		});
	}

	/**
	 * 离开房间
	 */
	public void leaveRoom() {
		if (trtcClient != null) trtcClient.exitRoom();
	}

	/**
	 * 播放邀请响应铃声
	 */
	public void playInvitedTone() {
		//设置播放
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		//循环播放时，播放预存数据 可以刚开始不停的设置音量最大值
		if (player == null) savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The volume is saved only when no player exists, so a repeat call keeps the level from
		// before the first raise.
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

		if (player != null) {
			player.stop();
			player.release();
		}
		player = new MediaPlayer();
		AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.on_receive_room_invited);
		try {
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		player.setLooping(true);
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setVolume(1.0f, 1.0f);
		player.prepareAsync();
		player.setOnPreparedListener(mp -> player.start());
		// With a client present, setVideoMuted(true) is applied, which passes true to
		// setHandsFree.
		if (trtcClient != null) setVideoMuted(true);
	}

	/**
	 * 震动一次
	 */
	public void vibrateOnce() {
		if (context != null) {
			Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator == null) return;
			vibrator.vibrate(1000);
		}
	}

	/**
	 * 切换前后摄像头
	 */
	public void switchCamera() {
		trtcClient.getTrtcCloud().switchCamera();
	}

	/**
	 * 配置视频编码参数
	 */
	public void configureVideo() {
		trtcClient.enableVideo();
		TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
		// videoResolution and videoResolutionMode take raw values as they stand. fps and bitrate
		// come from the class constants.
		param.videoResolution = 108;
		param.videoFps = DEFAULT_LEVEL;
		param.videoBitrate = VIDEO_BITRATE;
		param.videoResolutionMode = 1;
		trtcClient.getTrtcCloud().setVideoEncoderParam(param);
	}

	/**
	 * 开始响铃
	 */
	public void startRinging() {
		playInvitedTone();
	}

	public void setCallback(TrtcEventListener callback) {
		// Only the first listener sticks. Nothing in this class clears it, and release does not
		// either.
		if (this.callback == null) this.callback = callback;
	}

	public void setSpeedTestListener(SpeedTestListener listener) {
		if (speedTestListener == null) speedTestListener = listener;
	}

	@Override
	public void onRemoteUserEnter(String userId) {
		callback.onRemoteUserEnter(userId);
	}

	@Override
	public void onUserOffline(String userId) {
		callback.onUserLeft(userId);
	}

	@Override
	public void onRemoteStreamState(String userId, boolean hasReceive) {
		callback.onRemoteStreamState(userId, hasReceive);
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		LogUtils.error("heart onError----->" + errorMessage + "----code---->" + errorCode);
		// Every error is logged, but code 0 is not forwarded.
		if (errorCode == 0) {
			return;
		}
		callback.onCallError(errorCode, errorMessage);
	}

	@Override
	public void onUserVolume(String userId, int volume) {
		callback.onUserVolume(userId, volume);
	}

	@Override
	public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
		// Quality 4 or 5 picks the unstable or weak warning, and 6 picks the unavailable or
		// abnormal one; any other value stays silent. Which text is chosen depends on whether the
		// reported userId equals the current user's id.
		switch (trtcQuality.quality) {
			case 4:
			case 5:
				if (trtcQuality.userId.equals(App.currentUser.getUserId()))
					callback.onNetworkWarning("检测到您的网络不稳定，请确认网络连接是否正常");
				else
					callback.onNetworkWarning("对方网络信号弱");
				break;
			case 6:
				if (trtcQuality.userId.equals(App.currentUser.getUserId()))
					callback.onNetworkWarning("检测到您的网络不可用，请确认网络连接是否正常");
				else
					callback.onNetworkWarning("对方网络信号异常");
				break;
		}
	}

	@Override
	public void onSpeedTestResult(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int finishedCount, int totalCount) {
		if (speedTestListener != null) speedTestListener.onResult(trtcSpeedTestResult, finishedCount, totalCount);
	}

	@Override
	public void onToast(String msg) {
		// Forwards to showToast2, which does nothing unless the listener overrides it.
		callback.showToast2(msg);
	}

	/**
	 * 清除结果回调
	 */
	public void clearCallback() {
		if (trtcClient != null) trtcClient.setResultCallback(null);
	}

	/**
	 * 停止铃声和震动
	 */
	public void stopAudio() {
		// The volume is restored only when a player existed. stopVibrate runs either way.
		if (player != null) {
			player.stop();
			player.release();
			player = null;
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
		}
		stopVibrate();
	}

	/**
	 * Passes the flag straight to the client's setHandsFree.
	 */
	public void setVideoMuted(boolean mute) {
		if (trtcClient != null) trtcClient.setHandsFree(mute);
	}
}
