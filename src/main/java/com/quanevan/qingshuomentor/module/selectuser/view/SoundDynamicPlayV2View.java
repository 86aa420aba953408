/*
 * Shows an audio clip's length and a play control, and mirrors the shared AudioPlayer singleton in
 * three states: idle, loading and playing. The view registers as a player listener when attached
 * and unregisters when detached. togglePlay or playAndCount start playback and move the view to
 * LOADING. The player's callbacks then switch it to PLAYING or back to IDLE only when the reported
 * path equals audioUrl. The three color fields use -2 to mean unset, and then the layout's default
 * drawables and colors are kept.
 */
package com.quanevan.qingshuomentor.module.selectuser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUILinearLayout;

import app.network.RetrofitClient;
import app.call.AgoraManager;
import app.rx.SchedulerTransformer;
import app.util.AppContext;
import app.util.AudioPlayer;
import app.util.EmptyUtils;
import app.util.NullableDrawableUtils;
import app.network.CompatResponseObserver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class SoundDynamicPlayV2View extends ConstraintLayout implements AudioPlayer.PlayListener{

    /**
     * Source-retained marker for the int states accepted by setState; any other value is stored
     * but changes nothing on screen.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayState{
        int IDLE = 0;
        int LOADING = 1;
        int PLAYING = 2;
    }

    /**
     * 450 ms per full turn of the loading icon.
     */
    public static final int ROTATE_DURATION = 900 / 2;
    /**
     * 450 ms per fade. With REVERSE repeat mode the container takes 900 ms to fade to half opacity
     * and back.
     */
    public static final int ALPHA_DURATION = 900 / 2;
    public String audioUrl;
    public TUILinearLayout container;
    public AppCompatImageView statusIcon;
    public AppCompatImageView playIcon;
    public AppCompatTextView lengthText;
    public View shadowView;
    public Animation rotateAnimation;
    public Animation alphaAnimation;
    /**
     * togglePlay treats any value other than IDLE as playing and stops playback.
     */
    public int state;
    /**
     * -2 marks the color as unset; applyColors and setState check for it before tinting.
     */
    public int containerColor = -2;
    public int shadowColor = -2;
    public int innerColor = -2;
    public boolean stopOnDetach = false;
    public Context context;

    public SoundDynamicPlayV2View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundDynamicPlayV2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        int type = 0;
        if (attrs != null) {
            // The attributes are read by position in the styleable: 0 is the container color, 1
            // the inner color, 2 the shadow color and 3 the layout type.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SoundDynamicPlayView);
            containerColor = ta.getColor(0, containerColor);
            shadowColor = ta.getColor(2, shadowColor);
            innerColor = ta.getColor(1, innerColor);
            type = ta.getInt(3, 0);
            ta.recycle();
        }
        // Type 0, which is also the default without attributes, inflates the normal layout; any
        // other value inflates the small one.
        if (type == 0) {
            LayoutInflater.from(context).inflate(R.layout.dynamic_sound_play_view_normal_v2, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.dynamic_sound_play_view_small_2, this);
        }
        // The views must be found before applyColors and setState, which both use them.
        findViews();
        initAnimations();
        applyColors();
        setState(PlayState.IDLE);
    }

    private void initAnimations() {
        rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(ROTATE_DURATION);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(ALPHA_DURATION);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
    }

    private void findViews() {
        container = findViewById(R.id.container);
        statusIcon = findViewById(R.id.iv_status);
        playIcon = findViewById(R.id.iv_play);
        lengthText = findViewById(R.id.tv_length);
        shadowView = findViewById(R.id.shadow);
    }

    /**
     * 停止播放音频
     */
    private void stopIfPlaying() {
        if (EmptyUtils.isEmptyCharSequence(audioUrl)) {
            return;
        }

        String currentPath = AudioPlayer.getInstance().getCurrentPath();
        // Playback is stopped only if the player is on this view's clip, so this never cuts off
        // audio started for another clip.
        if (!EmptyUtils.isEmptyCharSequence(currentPath) && currentPath.equals(audioUrl)) {
            AudioPlayer.getInstance().stopPlayback();
        }
    }

    public void setDynamicAudio(String audioUrl, int audioLength) {
        this.audioUrl = audioUrl;
        // The length is shown followed by a right double quotation mark.
        lengthText.setText(audioLength + "\u201d");

        // Below 30 uses the first background, 30 through 60 inclusive the second, and above 60 the
        // third. For example, a length of 60 gets the second.
        if (audioLength < 30 ) {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_dynamic_radio_1));
        } else if (audioLength >= 30 && audioLength <= 60) {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_dynamic_radio_2));
        } else {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_dynamic_radio_3));
        }
        // Syncs with the player, so a view rebound to the clip already playing shows PLAYING
        // rather than IDLE.
        String currentPath = AudioPlayer.getInstance().getCurrentPath();
        if (AudioPlayer.getInstance().isPlaying() && !EmptyUtils.isEmptyCharSequence(currentPath) && currentPath.equals(audioUrl)) {
            setState(PlayState.PLAYING);
        } else {
            setState(PlayState.IDLE);
        }
    }

    public void setAudio(String audioUrl, int audioLength) {
        this.audioUrl = audioUrl;
        lengthText.setText(audioLength + "\u201d");

        // Here the middle band ends below 60. 30 through 59 use the second background and 60 or
        // more the fourth, so a length of 60 is shown differently than in setDynamicAudio.
        if (audioLength < 30 ) {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_home_radio_1));
        } else if (audioLength < 60) {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_home_radio_2));
        } else {
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_home_radio_4));
        }
        String currentPath = AudioPlayer.getInstance().getCurrentPath();
        if (AudioPlayer.getInstance().isPlaying() && !EmptyUtils.isEmptyCharSequence(currentPath) && currentPath.equals(audioUrl)) {
            setState(PlayState.PLAYING);
        } else {
            setState(PlayState.IDLE);
        }
    }
    public void setAudioFixed(String audioUrl, int audioLength) {
        this.audioUrl = audioUrl;
        lengthText.setText(audioLength + "\u201d");

            // The background is the same for every length.
            container.setBackground(ContextCompat.getDrawable(context, R.drawable.v2_home_radio_4));

        String currentPath = AudioPlayer.getInstance().getCurrentPath();
        if (AudioPlayer.getInstance().isPlaying() && !EmptyUtils.isEmptyCharSequence(currentPath) && currentPath.equals(audioUrl)) {
            setState(PlayState.PLAYING);
        } else {
            setState(PlayState.IDLE);
        }
    }
    /**
     * Called once from the constructor. The color setters only store values, so new colors appear
     * when this runs again, and for innerColor also on the next setState.
     */
    public void applyColors() {
        if (containerColor != -2) {
            container.getUiHelper().setSolidColor(containerColor).apply();
        }
        if (shadowColor != -2) {
            shadowView.setBackground(NullableDrawableUtils.tintNullable(ContextCompat.getDrawable(getContext(), R.drawable.sound_dynamic_play_shadow), shadowColor));
        }
        if (innerColor != -2) {
            playIcon.setImageDrawable(NullableDrawableUtils.tintNullable(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_play), innerColor));
            lengthText.setTextColor(innerColor);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so only attached views receive player
        // callbacks.
        AudioPlayer.getInstance().addListener(this);

        // Playback may have started or stopped while the view was detached, so the state is read
        // again from the player.
        String currentPath = AudioPlayer.getInstance().getCurrentPath();
        if (AudioPlayer.getInstance().isPlaying() && !EmptyUtils.isEmptyCharSequence(currentPath) && currentPath.equals(audioUrl)) {
            setState(PlayState.PLAYING);
        } else {
            setState(PlayState.IDLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AudioPlayer.getInstance().removeListener(this);
        // Only after setDetachStopPlay(true) does leaving the window stop this clip; otherwise
        // playback goes on without the view.
        if (this.stopOnDetach) {
            stopIfPlaying();
        }
    }

    public void togglePlay() {
        if (EmptyUtils.isEmptyCharSequence(audioUrl)) {
            return;
        }
        // 如果正在通话中，不允许播放音频
        if (AgoraManager.getRoomConfig() != null){
            Toast.makeText(context, "\u60a8\u6b63\u5728\u901a\u8bdd\uff0c\u8bf7\u7ed3\u675f\u540e\u518d\u8fdb\u2f8f\u6b64\u64cd\u4f5c", Toast.LENGTH_SHORT).show();
            return;
        }
        // Registers again before starting, so the player's callbacks reach this view.
        AudioPlayer.getInstance().addListener(this);
        // From IDLE, playback starts and the view waits in LOADING until onStartPlay. From LOADING
        // or PLAYING, a tap returns to IDLE and stops the clip if the player is on it.
        if (state == PlayState.IDLE) {
            setState(PlayState.LOADING);
            AudioPlayer.getInstance().play(getContext(), audioUrl);
        } else {
            setState(PlayState.IDLE);
            stopIfPlaying();
        }
    }

    /**
     * Behaves like togglePlay, but also reports a play to the server when playback starts.
     */
    public void playAndCount(int type ,String id) {
        if (EmptyUtils.isEmptyCharSequence(audioUrl)) {
            return;
        }
        // 如果正在通话中，不允许播放音频
        if (AgoraManager.getRoomConfig() != null){
            Toast.makeText(context, "\u60a8\u6b63\u5728\u901a\u8bdd\uff0c\u8bf7\u7ed3\u675f\u540e\u518d\u8fdb\u2f8f\u6b64\u64cd\u4f5c", Toast.LENGTH_SHORT).show();
            return;
        }
        AudioPlayer.getInstance().addListener(this);
        if (state == PlayState.IDLE) {
            setState(PlayState.LOADING);
            AudioPlayer.getInstance().play(getContext(), audioUrl);
            Map<String, Object> param = new HashMap<>();
            // Type 1 sends the id as dynamicId; any other type sends it as commentId.
            if (type ==1){
                param.put("dynamicId", id);
            }else{
                param.put("commentId", id);
            }
            // The request goes through SchedulerTransformer and a void observer, so no result is
            // read here.
            RetrofitClient.getApiCompat().updateVoiceCount(param)
                    .compose(new SchedulerTransformer<>())
                    .subscribe(CompatResponseObserver.createVoid());
        } else {
            // Stopping sends no count.
            setState(PlayState.IDLE);
            stopIfPlaying();
        }
    }

    public void setState(@PlayState int state) {
        this.state = state;
        // IDLE clears both animations and restores the static play and listener icons, tinted when
        // innerColor is set.
        if (state == PlayState.IDLE) {
            container.clearAnimation();
            statusIcon.clearAnimation();
            if (innerColor != -2) {
                playIcon.setImageDrawable(NullableDrawableUtils.tintNullable(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_play), innerColor));
            } else {
                playIcon.setImageResource(R.drawable.comment_audio_3);
            }
            if (innerColor != -2) {
                statusIcon.setImageDrawable(NullableDrawableUtils.tintNullable(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_listener), innerColor));
            } else {
                statusIcon.setImageResource(R.drawable.vector_sound_dynamic_listener);
            }
        } else if (state == PlayState.LOADING) {
            // LOADING fades the container and spins the loading icon; the play icon keeps whatever
            // it showed before.
            container.clearAnimation();
            container.startAnimation(alphaAnimation);
            statusIcon.clearAnimation();
            if (innerColor != -2) {
                statusIcon.setImageDrawable(NullableDrawableUtils.tintNullable(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_loading), innerColor));
            } else {
                statusIcon.setImageResource(R.drawable.vector_sound_dynamic_loading);
            }
            statusIcon.startAnimation(rotateAnimation);
        } else if (state == PlayState.PLAYING) {
            container.clearAnimation();
            statusIcon.clearAnimation();
            // The drawable is cast to AnimationDrawable and started, so the resource must be an
            // animation list. It is loaded through the application context and is not tinted with
            // innerColor.
            Drawable animDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(AppContext.getApp(), R.drawable.animation_dynamic_audio_voive_v2);
            playIcon.setImageDrawable(animDrawable);
            ((AnimationDrawable) animDrawable).start();
            if (innerColor != -2) {
                statusIcon.setImageDrawable(NullableDrawableUtils.tintNullable(ContextCompat.getDrawable(getContext(), R.drawable.vector_sound_dynamic_listener), innerColor));
            } else {
                statusIcon.setImageResource(R.drawable.vector_sound_dynamic_listener);
            }
        }
    }

    @Override
    public void onStartPlay(String path) {
        // Any clip starting resets views for other clips to IDLE, so only the view whose audioUrl
        // matches shows PLAYING.
        if (!EmptyUtils.isEmptyCharSequence(audioUrl) && audioUrl.equals(path)) {
            setState(PlayState.PLAYING);
        } else {
            setState(PlayState.IDLE);
        }
    }

    @Override
    public void onPlayFinish(String path) {
        // Finishing, stopping and errors are handled alike: the view returns to IDLE only if the
        // event is for its own clip.
        onPlayError(path);
    }

    @Override
    public void onPlayError(String path) {
        if (!EmptyUtils.isEmptyCharSequence(audioUrl) && path.equals(audioUrl)) {
            setState(PlayState.IDLE);
        }
    }

    @Override
    public void onStopPlay(String path) {
        onPlayError(path);
    }

    // =================================================== 一些api
    public void setContainerColor(int containerColor) {
        // These setters only store values; applyColors must run again to show them.
        this.containerColor = containerColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setInnerColor(int innerColor) {
        this.innerColor = innerColor;
    }

    public void setDetachStopPlay(boolean stopPlay) {
        // When true, detaching stops playback of this view's clip.
        this.stopOnDetach = stopPlay;
    }


}
