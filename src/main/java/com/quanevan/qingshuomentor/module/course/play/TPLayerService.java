/*
 * A background Android service for audio playback. It hands clients one TPlayer binder,
 * InnerPlayer, which forwards each call to a single IPlayer built in onCreate. Player events come
 * back through notifyProvider and are broadcast to every IPlayListener registered through the
 * binder. pathProvider swaps a url for a finished local download when the file exists, and
 * receivers pause or stop the player on noisy audio output, phone calls and an app-wide stop
 * broadcast. onCreate must wire the providers and receivers before use, and onDestroy undoes those
 * registrations.
 */
package com.quanevan.qingshuomentor.module.course.play;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.quanevan.qingshuomentor.module.course.aidl.IPlayListener;
import com.quanevan.qingshuomentor.module.course.aidl.PlayRecord;
import com.quanevan.qingshuomentor.module.course.aidl.PlayStatus;
import com.quanevan.qingshuomentor.module.course.aidl.TPlayer;
import com.quanevan.qingshuomentor.utils.PhoneStateHelper;

import androidx.annotation.Nullable;

import app.core.callback.Callback2;
import app.util.AppContext;
import app.util.SpUtils;
import app.util.LogUtils;
import app.download.manager.DownloadManagerHolder;

import java.io.File;
import java.util.List;

import io.reactivex.functions.Consumer;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

/**
 * 音频播放 后台播放服务
 */
public class TPLayerService extends Service {

    public static final String TAG = "TPLayerService";
    /**
     * Null until onCreate runs; the binder, providers and receivers in this class all drive this
     * one instance.
     */
    public IPlayer iPlayer;

    /**
     * The same object is returned from every onBind call, so all clients share one player and one
     * listener list.
     */
    public InnerPlayer innerPlayer;

    //对外通知
    public RemoteCallbackList<IPlayListener> listenerList = new RemoteCallbackList<>();

    //播放器回调
    public NotifyProvider notifyProvider = new NotifyProvider() {

        @Override
        public void notifyPlayFinish(int index, boolean autoPlayNext) {
            // beginBroadcast returns how many listeners are currently registered and must be
            // paired with finishBroadcast, which the finally block guarantees even if a runtime
            // exception escapes.
            int i = listenerList.beginBroadcast();
            try {
                // A RemoteException from one listener is caught per listener, so listeners after
                // it still get this event.
                for (int m = 0; m < i; m++) {
                    try {
                        listenerList.getBroadcastItem(m).onPlayFinish(index, autoPlayNext);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                listenerList.finishBroadcast();
            }
        }

        // Same broadcast pattern as notifyPlayFinish, but a RemoteException from one listener is
        // logged and the loop goes on to the rest.
        @Override
        public void notifyPlayStatusChange(PlayStatus playStatus) {
            int i = listenerList.beginBroadcast();
            try {
                for (int m = 0; m < i; m++) {
                    try {
                        listenerList.getBroadcastItem(m).onPlayStatusChange(playStatus);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                listenerList.finishBroadcast();
            }
        }

    };

    /**
     * Order matters: the providers are set on iPlayer before anything can start playback, and each
     * receiver registered here has a matching unregister in onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        innerPlayer = new InnerPlayer();
        iPlayer = new MediaPlayerImpl();

        //播放器回调监听
        iPlayer.setNotifyProvider(notifyProvider);

        //播放本地路径转换
        iPlayer.setPathProvider(pathProvider);

        //初始化播放模式
        int playMode = SpUtils.getInt("media_play_mode", 1);
        // Reads the stored mode under "media_play_mode", passing 1 as the fallback;
        // InnerPlayer.setPlayMode in this class forwards the mode without writing it back under
        // this key.
        iPlayer.setPlayMode(playMode);

        //初始化自动播放
        iPlayer.setAutoPlayNext(true);

        //耳机拔出
        registerReceiver(headsetReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        //关闭播放广播接收
        registerReceiver(stopReceiver, new IntentFilter(ACTION_STOP));

        //电话监听
        PhoneStateHelper.register(this, phoneStateChangedReceiver);

        //播放完成时若未自动播放下一个 则恢复自动播放
        try {
            // Registered through innerPlayer, this in-process listener joins listenerList and gets
            // the same events as remote clients. Whenever a finish event reports autoPlayNext as
            // false it switches it back on, so turning it off holds only until the next finish.
            innerPlayer.register(new IPlayListener.Stub() {

                @Override
                public void onPlayStatusChange(PlayStatus playStatus) throws RemoteException {
                }

                @Override
                public void onPlayFinish(int index, boolean isAutoPlayNext) throws RemoteException {
                    if (!isAutoPlayNext) {
                        innerPlayer.setAutoPlayNext(true);
                    }
                }

            });
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return innerPlayer;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed while started.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(headsetReceiver);
        unregisterReceiver(stopReceiver);
        PhoneStateHelper.unregister(this, phoneStateChangedReceiver);
        // Playback is stopped before kill, and kill unregisters every listener and makes later
        // register calls fail.
        iPlayer.stop();
        listenerList.kill();
    }

    //本地路径转换
    public PathProvider pathProvider = new PathProvider() {
        @SuppressLint("CheckResult")
        @Override
        public void onPathTransform(String url, Callback2<String> callBack) {
            // The subscription is not kept, so it cannot be cancelled here; callBack gets one
            // answer for each record the observable emits.
            DownloadManagerHolder.getInstance().getDownloadRecord(url).subscribe((Consumer<DownloadRecord>) downloadEntity -> {
                // Only an entity with status COMPLETED is checked for a local file; every other status
                // falls through to the remote url.
                if (downloadEntity.getFlag() == DownloadFlag.COMPLETED) {
                    // For example, save path "/sdcard/dl" and name "a.mp3" give
                    // "/sdcard/dl/a.mp3"; the exists check covers a file removed after its
                    // download finished.
                    final String path = downloadEntity.getSavePath() + File.separator + downloadEntity.getSaveName();
                    if (new File(path).exists()) {
                        callBack.call(path);
                        return;
                    }
                }
                callBack.call(url);
            });
        }
    };

    //耳机广播
    public BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // ACTION_AUDIO_BECOMING_NOISY is sent when audio output is about to move to the
                // speaker, such as when headphones are unplugged, so playback pauses instead of
                // suddenly playing aloud.
                iPlayer.pause();
            }
        }
    };

    // 外部停止播放广播
    public static final String ACTION_STOP = TPLayerService.class.getName() + ".ACTION_STOP";
    /**
     * Any code holding the app context can stop playback without binding; if the service is not
     * running, stopReceiver is not registered and the broadcast has no effect.
     */
    public static void stopMediaPlay() {
        AppContext.getApp().sendBroadcast(new Intent(ACTION_STOP));
    }
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_STOP.equals(intent.getAction())) {
                LogUtils.debugTag(TAG, "收到停止的广播");
                // Stops the player only; the service itself and its binder stay alive.
                iPlayer.stop();
            }
        }
    };

    //来电话去电话等 监听
    public PhoneStateHelper.AbsPhoneStateChangedReceiver phoneStateChangedReceiver =
            new PhoneStateHelper.AbsPhoneStateChangedReceiver() {
                // Ringing and outgoing calls both pause; the answered, ended and cancelled
                // callbacks are empty, so playback does not resume by itself after a call.
                @Override
                public void onIncomingCallReceived(Context ctx, String number, long start) {

                    if (iPlayer != null) {
                        iPlayer.pause();
                    }

                }

                @Override
                public void onIncomingCallAnswered(Context ctx, String number, long start) {

                }

                @Override
                public void onIncomingCallEnded(Context ctx, String number, long start, long end) {

                }

                @Override
                public void onOutgoingCallStarted(Context ctx, String number, long start) {

                    if (iPlayer != null) {
                        iPlayer.pause();
                    }

                }

                @Override
                public void onOutgoingCallEnded(Context ctx, String number, long start, long end) {

                }

                @Override
                public void onIncomingCallCanceled(Context ctx, String number, long start) {

                }
            };

    //内部代理impl 通知接口 对外对内管理
    public class InnerPlayer extends TPlayer.Stub {

        /**
         * The private constructor means only the enclosing service can create the binder.
         */
        private InnerPlayer() {
        }

        @Override
        public void play(int index) throws RemoteException {
            // Calls from another process run on a binder thread and are passed straight to iPlayer
            // without switching threads.
            iPlayer.play(index);
        }

        @Override
        public void playList(List<PlayRecord> list, boolean autoPlay, int loopMode, boolean autoPlayNext, boolean localPlay) throws RemoteException {
            // All five arguments go to iPlayer unchanged; this class checks none of them.
            iPlayer.playList(list, autoPlay, loopMode, autoPlayNext, localPlay);
        }

        @Override
        public void pause() throws RemoteException {
            iPlayer.pause();
        }

        @Override
        public void resume() throws RemoteException {
            iPlayer.resume();
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return iPlayer.isPlaying();
        }

        @Override
        public void seek(int seek) throws RemoteException {
            iPlayer.seek(seek);
        }

        @Override
        public void seekRelative(int seek) throws RemoteException {
            iPlayer.seekRelative(seek);
        }

        @Override
        public void stop() throws RemoteException {
            iPlayer.stop();
        }

        @Override
        public void playNext() throws RemoteException {
            iPlayer.playNext();
        }

        @Override
        public void playPrevious() throws RemoteException {
            iPlayer.playPrevious();
        }

        @Override
        public void switchPlay(int index) throws RemoteException {
            iPlayer.switchPlay(index);
        }

        @Override
        public PlayStatus getPlayStatus() throws RemoteException {
            return iPlayer.getPlayStatus();
        }

        @Override
        public void setPlayMode(int playMode) throws RemoteException {
            iPlayer.setPlayMode(playMode);
        }

        @Override
        public int getPlayMode() {
            return iPlayer.getPlayMode();
        }

        @Override
        public void setAutoPlayNext(boolean autoPlay) {
            iPlayer.setAutoPlayNext(autoPlay);
        }

        @Override
        public boolean isAutoPlayNext() {
            return iPlayer.isAutoPlayNext();
        }

        /**
         * RemoteCallbackList drops a listener on its own when that listener's process dies, and
         * registering the same binder twice keeps a single entry.
         */
        @Override
        public void register(IPlayListener listener) throws RemoteException {
            listenerList.register(listener);
        }

        @Override
        public void unregister(IPlayListener listener) throws RemoteException {
            // Removes the entry by the listener's binder, so the client must pass the same
            // listener object it registered.
            listenerList.unregister(listener);
        }

    }

}
