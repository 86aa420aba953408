/*
 * Extends JzvdStd with aliases for some of its views and a listener that hears start, playing and
 * pause. Each hook runs the superclass's handling first and then calls the listener if one is set.
 */
package com.quanevan.qingshuomentor.module.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

/**
 * The app's video player: JiaoZiVideoPlayer's standard player; thumbImageView and coverView are its
 * cover, durationView its total time. The course page hears its start, play and pause.
 */
public class MyJzvdStd extends JzvdStd {

    public interface VideoCallBackOnClickListener {
        void videoPause();

        void videoPlay();

        void videoStart();
    }

    public ImageView thumbImageView;
    public ImageView coverView;
    public TextView durationView;
    private VideoCallBackOnClickListener videoCallBack;

    public MyJzvdStd(Context context) {
        super(context);
        // The aliases are read after the superclass constructor returns, so they hold the views
        // set by then; both image fields point at the same poster view.
        thumbImageView = coverView = posterImageView;
        durationView = totalTimeTextView;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = coverView = posterImageView;
        durationView = totalTimeTextView;
    }

    public void setVideoCallBackOnClickListener(VideoCallBackOnClickListener listener) {
        videoCallBack = listener;
    }

    /**
     * This goes through the overridden onStatePause, so setting the paused look also calls
     * videoPause; showPlayingState likewise calls videoPlay.
     */
    public void showPausedState() {
        onStatePause();
    }

    public void showPlayingState() {
        onStatePlaying();
    }

    @Override
    public void startVideo() {
        super.startVideo();
        if (videoCallBack != null) videoCallBack.videoStart();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (videoCallBack != null) videoCallBack.videoPlay();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (videoCallBack != null) videoCallBack.videoPause();
    }
}
