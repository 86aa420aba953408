package com.quanevan.qingshuomentor.module.regitser.activity;

import android.app.Activity;

import com.quanevan.qingshuomentor.module.regitser.crop.CropOptions;

/**
 * The crop screen opened for journal pictures (request codes 5 and 6); it crops as
 * {@link CropImageActivity} does.
 */
public class JournalCropImageActivity extends CropImageActivity {

    public static void start(Activity activity, CropOptions options, int requestCode) {
        start(activity, JournalCropImageActivity.class, options, requestCode);
    }
}
