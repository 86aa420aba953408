package com.quanevan.qingshuomentor.widget.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * One-line image loads, and image addresses sized for the view that shows them (the cloud image
 * service scales the picture when the address asks for a thumbnail).
 */
public final class ImageLoader2 {

    private ImageLoader2() {
    }

    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url,
                            @DrawableRes int placeholder, @DrawableRes int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /** The address of the picture scaled to at most width x height pixels. */
    public static String request(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || width <= 0 || height <= 0
                || url.contains("?")) {
            return url;
        }
        return url + "?imageMogr2/thumbnail/" + width + "x" + height;
    }

    /** The address of the picture scaled to the view's laid-out size. */
    public static String request(String url, ImageView imageView) {
        return request(url, imageView.getWidth(), imageView.getHeight());
    }
}
