/*
 * Renders one voice message as a bubble whose width grows with its duration, plays it through the
 * shared AudioPlayer on click, and shows an animated icon only while the player is on this
 * message's path. setData must run first: it stores the sound element and side, inflates the
 * layout and picks the starting icon. getSoundPath resolves the file to play, preferring the
 * element's local path and falling back to a cache path built from its UUID. A click on a received
 * message first notifies the RevClickListener and records the UUID as read before playback starts,
 * stops or switches. A file that is not on disk is downloaded to that cache path and then played.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.TIMSoundMessage;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMSoundElem;

import androidx.annotation.Nullable;

import app.database.DaoManager;
import app.data.bean.ToggleItem;
import app.call.state.ImUtils;
import app.util.AudioPlayer;
import app.util.DensityUtils;
import app.util.EmptyUtils;
import app.util.LogUtils;
import app.ui.toast.ToastHelper;

import java.io.File;

/**
 * Bubble for one voice message. While attached to a window it listens to the shared AudioPlayer and
 * switches its icon between static and animated only when the reported path equals this message's
 * sound path.
 */
public class TIMSoundContainer extends LinearLayout implements AudioPlayer.PlayListener, View.OnClickListener {

    /**
     * Width rules used by setData: each second adds secondWidth to a base of minimumWidth, and the
     * sum is capped at maximumWidth.
     */
    public static final int secondWidth = DensityUtils.dpToPx(8f);
    public static final int minimumWidth = DensityUtils.dpToPx(30f);
    public static final int maximumWidth = DensityUtils.dpToPx(200f);

    /**
     * Assigned from AudioPlayer.getInstance() in the single-argument constructor; attach, detach,
     * setData and onClick all read it.
     */
    public AudioPlayer soundPlayer;

    public Context context;
    public V2TIMSoundElem soundElem;
    public ImageView soundImageView;


    /**
     * True for messages the current user sent. It selects the right-aligned layout and the self
     * drawables, and it skips read-marking and the RevClickListener in onClick.
     */
    public boolean self;

    public RevClickListener clickListener;

    /**
     * Chains to the three-argument constructor, then fetches the player and keeps the context that
     * setData uses to read the time suffix string.
     */
    public TIMSoundContainer(Context context) {
        this(context, null);
        soundPlayer = AudioPlayer.getInstance();
        this.context = context;
    }

    public TIMSoundContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TIMSoundContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Playback may have started or ended while the bubble was detached with no listener, so
        // the icon is synced again here.
        soundPlayer.addListener(this);
        // soundImageView stays null until setData inflates the layout, so a bubble attached before
        // binding skips the sync; setPlaying would otherwise dereference null.
        if (soundImageView != null) {
            setPlaying(isCurrentSoundPlaying());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, a detached bubble would keep receiving player events and could keep
        // animating an icon that is off screen.
        soundPlayer.removeListener(this);
    }

    /**
     * 当前音频是否在播放
     */
    private boolean isCurrentSoundPlaying() {
        // All three must hold: the current path is non-empty, the player is playing, and that path
        // equals getSoundPath(), so a paused or stale path counts as not playing.
        return !EmptyUtils.isEmptyCharSequence(soundPlayer.getCurrentPath())
                && soundPlayer.isPlaying() && soundPlayer.getCurrentPath().equals(getSoundPath());
    }

    /**
     * 音频消息读取
     */
    private void setSoundMsgRead(V2TIMSoundElem msgDetail2) {
        // Read state is stored as an enabled ToggleItem named by the element's UUID, the same key
        // that getSoundPath uses for the cache file.
        ToggleItem toggleItem = new ToggleItem();
        toggleItem.setEnabled(true);
        toggleItem.setName(msgDetail2.getUUID());
        DaoManager.getInstance().getTimSoundMsgReadDao().insertOrReplace(toggleItem);
    }

    /**
     * 获取本地缓存地址
     */
    public String getSoundPath() {
        V2TIMSoundElem soundElem = this.soundElem;
        String path = soundElem.getPath();//本地发送的消息path就有
        // A non-empty path is used only while its file still exists. Otherwise the UUID cache path
        // is returned even if nothing has been downloaded there yet, and playSound covers that
        // case by downloading.
        if (!EmptyUtils.isEmptyCharSequence(path) && new File(path).exists()) {
            return path;
        }
        //本地文件不存在时，使用uuid生成的缓存路径
        return ImUtils.getSoundCachePath(soundElem.getUUID());
    }

    @Override
    public void onClick(View v) {
        // Only received messages notify the listener and get marked read, and this happens before
        // the playback branch on every click, not just the first.
        if (!isSelf()) {
            if (clickListener != null) {
                clickListener.onRevClick();
            }
            setSoundMsgRead(soundElem);//标记为已读
        }
        String soundPath = getSoundPath();
        if (soundPlayer != null) {
            // Three cases: if this path is playing, it stops and the icon resets; if another path
            // is playing, that one stops and this one plays; if the player is idle, this one
            // plays.
            if (soundPlayer.isPlaying()) {
                //点击已播放的音频  点击未播放的音频
                if (!EmptyUtils.isEmptyCharSequence(soundPlayer.getCurrentPath()) && soundPlayer.getCurrentPath().equals(soundPath)) {
                    //点击已播放的音频
                    soundPlayer.stopPlayback();
                    setPlaying(false);
                } else {
                    soundPlayer.stopPlayback();
                    playSound(soundPath);
                }
            } else {
                //点击未播放的音频
                playSound(soundPath);
            }
        }
    }

    @Override
    public void onPlayError(String path) {
        // Stop, finish and error all route here, so any end of playback resets the icon, but only
        // on the bubble whose resolved path matches.
        if (path.equals(getSoundPath()))
            setPlaying(false);
    }

    @Override
    public void onPlayFinish(String path) {
        onPlayError(path);
    }

    @Override
    public void onStartPlay(String path) {
        // The icon turns animated only when the player confirms the start, not at click time, so a
        // download delay shows the static icon until playback begins.
        if (path.equals(getSoundPath()))
            setPlaying(true);
    }

    @Override
    public void onStopPlay(String path) {
        onPlayError(path);
    }

    @SuppressLint("SetTextI18n")
    public void setData(TIMSoundMessage data, boolean isSelf) {
        soundElem = data.getMessage();
        this.self = isSelf;
        LayoutInflater.from(getContext()).inflate(R.layout.item_sound_message, this);
        LinearLayout container = (LinearLayout) findViewById(R.id.ll_container);
        container.setOnClickListener(this);
        // Example: a 5-second clip gives min(200, 30 + 5·8) = 70 dp plus 18 dp, so 88 dp wide.
        // From 22 seconds (30 + 176 = 206 dp) the cap holds it at 200 + 18 dp.
        int length = DensityUtils.dpToPx(18f) + Math.min(maximumWidth, minimumWidth + soundElem.getDuration() * secondWidth);
        container.setLayoutParams(new LinearLayout.LayoutParams(length, LinearLayout.LayoutParams.WRAP_CONTENT));
        soundImageView = (ImageView) findViewById(R.id.img_view);
        PFMTextView tvLeftTime = (PFMTextView) findViewById(R.id.tv_left_time);
        PFMTextView tvRightTime = (PFMTextView) findViewById(R.id.tv_right_time);
        tvLeftTime.setText(data.getMessage().getDuration() + context.getString(R.string.time_point));//自己发送的音频
        tvRightTime.setText(data.getMessage().getDuration() + context.getString(R.string.time_point));//接收到的对方的音频
        if (isSelf) {
            container.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            tvRightTime.setVisibility(GONE);
            // If this message is already playing when bound, the animated drawable is started at
            // once, so a rebound bubble picks up the current state.
            if (!EmptyUtils.isEmptyCharSequence(soundPlayer.getCurrentPath()) && soundPlayer.isPlaying() && isCurrentSoundPlaying()) {
                soundImageView.setImageResource(R.drawable.animation_list_sound_self);
                ((AnimationDrawable) soundImageView.getDrawable()).start();
            } else {
                soundImageView.setImageResource(R.drawable.icon_sound_self_three);
            }
        } else {
            container.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            tvLeftTime.setVisibility(GONE);
            if (!EmptyUtils.isEmptyCharSequence(soundPlayer.getCurrentPath()) && soundPlayer.isPlaying() && isCurrentSoundPlaying()) {
                soundImageView.setImageResource(R.drawable.animation_list_sound_else);
                ((AnimationDrawable) soundImageView.getDrawable()).start();
            } else {
                soundImageView.setImageResource(R.drawable.icon_sound_else_three);
            }
        }

    }


    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    public void setSoundContainerOnClickListener(RevClickListener clickListener) {
        if (this.clickListener == null) {
            this.clickListener = clickListener;
        }
    }


    private void playSound(String path) {
        // The download target is the same path that getSoundPath returns next time, so after one
        // successful download later clicks find the file and play it directly.
        if (new File(path).exists()) { //本地发送的声音或者已经下载过的声音
            soundPlayer.playPath(path);
        } else {
            //接收到的未下载的语音
            soundElem.downloadSound(path, new V2TIMDownloadCallback() {
                @Override
                public void onSuccess() {
                    //下载成功
                    soundPlayer.playPath(path);
                }

                @Override
                public void onError(int code, String desc) {
                    // On failure the SDK's description is shown and logged. The icon is left
                    // untouched because playback never started.
                    ToastHelper.getInstance().show(desc);
                    LogUtils.errorTag("SOUND", "onError", code, desc);
                }

                @Override
                public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

                }
            });
        }
    }

    public boolean isSelf() {
        return self;
    }


    /**
     * Depends on setData having set soundImageView and self. The animation_list drawables must
     * inflate to an AnimationDrawable, or the cast fails.
     */
    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            soundImageView.setImageResource(isSelf() ? R.drawable.animation_list_sound_self : R.drawable.animation_list_sound_else);
            ((AnimationDrawable) soundImageView.getDrawable()).start();
        } else {
            soundImageView.setImageResource(isSelf() ? R.drawable.icon_sound_self_three : R.drawable.icon_sound_else_three);
        }
    }

    /**
     * Invoked only for clicks on received messages, just before the message is marked read.
     */
    public interface RevClickListener {
        void onRevClick();
    }
}
