/*
 * Centered image-and-text placeholder. The chained setters only store an image resource id and a
 * text, and onAttachedToWindow copies them into the inflated image and content views.
 * createHttpFailureLayout builds the network-failure variant with a preset icon and string.
 */
package com.quanevan.qingshuomentor.widget.recycler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.NonNull;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * 带图片和文字的布局
 */
public class ImageTextLayout extends LinearLayout {
    public int imageResId;
    public String text;

    public ImageTextLayout(Context context) {
        this(context, null);
    }

    public ImageTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.empty_image_layout, this);
    }

    public ImageTextLayout setImageRes(@DrawableRes int resId) {
        this.imageResId = resId;
        return this;
    }

    public ImageTextLayout setText(String text) {
        this.text = text;
        return this;
    }

    public ImageTextLayout setTextResource(@StringRes int textResId) {
        // The string is resolved here, at call time, and replaces any text set earlier through
        // setText.
        this.text = getResources().getString(textResId);
        return this;
    }

    public static ImageTextLayout createHttpFailureLayout(@NonNull Context context) {
        return new ImageTextLayout(context)
                .setImageRes(R.drawable.icon_http_failure)
                .setTextResource(R.string.http_failure);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Values reach the child views only on attach. Empty text or a zero image id leaves that
        // part of the inflated layout as declared.
        if (!TextUtils.isEmpty(text)) {
            TextView content = findViewById(R.id.content);
            content.setText(text);
        }
        if (imageResId != 0) {
            ImageView image = findViewById(R.id.image);
            image.setImageResource(imageResId);
        }
    }
}
