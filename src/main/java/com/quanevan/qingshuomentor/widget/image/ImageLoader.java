/*
 * Static entry that passes each call straight to Glide.with. The request manager it returns
 * follows the lifecycle of the given activity, fragment or view.
 */
package com.quanevan.qingshuomentor.widget.image;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry to image loading: the request manager that follows the lifecycle of the given screen or view.
 */
public final class ImageLoader {

    /**
     * Private, so the class is used only through its static methods and is never instantiated.
     */
    private ImageLoader() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
