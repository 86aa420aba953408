package com.quanevan.qingshuomentor.module.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * The app's video player: JiaoZiVideoPlayer's standard player; thumbImageView is its cover.
 */
public class MyJzvdStd extends JzvdStd {

    public ImageView thumbImageView;

    public MyJzvdStd(Context context) {
        super(context);
        thumbImageView = posterImageView;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = posterImageView;
    }
}
