/*
 * The options arrive as a Parcelable extra put in by start. onContentViewSet decodes the source
 * file once, shows it, and wires the cancel and confirm buttons. crop then reuses both the options
 * and the decoded bitmap kept in fields. Each path sets a result before it calls finish.
 */
package com.quanevan.qingshuomentor.module.regitser.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;
import com.quanevan.qingshuomentor.module.regitser.crop.CropOptions;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops the picked or photographed image to the centre area of the options' aspect ratio, scaled
 * to their size when one is given, and writes it to the options' output file. The result code is
 * 999 with the output Uri as data; cancelling returns RESULT_CANCELED.
 */
public class CropImageActivity extends BaseActivity {
    public static final String EXTRA_OPTIONS = "crop_options";
    public static final int RESULT_CROPPED = 999;

    public CropOptions options;
    public Bitmap source;

    public static void start(Activity activity, CropOptions options, int requestCode) {
        start(activity, CropImageActivity.class, options, requestCode);
    }

    /**
     * This package-private overload lets a subclass open itself with the same extra and behaviour.
     */
    static void start(Activity activity, Class<? extends CropImageActivity> cls, CropOptions options, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls).putExtra(EXTRA_OPTIONS, options), requestCode);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        options = getIntent().getParcelableExtra(EXTRA_OPTIONS);
        // Missing options and an undecodable file both leave source null, and the single check
        // below handles both cases.
        source = options == null ? null : BitmapFactory.decodeFile(options.getSourceUri().getPath());
        if (source == null) {
            showToast("图片加载失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.img_crop)).setImageBitmap(source);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> crop());
    }

    public void crop() {
        // The ratio falls back to 1, a square, unless both target sizes are positive.
        // getAspectRatio is used only in that case.
        float ratio = options.getWidth() > 0 && options.getHeight() > 0 ? options.getAspectRatio() : 1f;
        int w = source.getWidth();
        int h = source.getHeight();
        // Take a 4000x3000 source at ratio 1.5. cropW = min(4000, 4500) = 4000, and cropH =
        // min(3000, round(4000 / 1.5) = 2667) = 2667.
        int cropW = Math.min(w, Math.round(h * ratio));
        int cropH = Math.min(h, Math.round(cropW / ratio));
        // Integer halving of the leftover space centres the area. In the example, the y offset is
        // (3000 - 2667) / 2 = 166, so the odd pixel goes to the bottom.
        Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        if (options.getWidth() > 0 && options.getHeight() > 0) {
            // Scaling comes after cropping, so the output is exactly width x height even when
            // rounding left the crop a pixel off the ratio.
            cropped = Bitmap.createScaledBitmap(cropped, options.getWidth(), options.getHeight(), true);
        }
        try (OutputStream out = new FileOutputStream(options.getOutputUri().getPath())) {
            // Quality 90 applies only to lossy formats; PNG ignores it.
            cropped.compress(options.getCompressFormat(), 90, out);
        } catch (IOException e) {
            showToast("图片保存失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The activity returns 999 rather than RESULT_OK, so callers must test for RESULT_CROPPED.
        setResult(RESULT_CROPPED, new Intent().setData(options.getOutputUri()));
        finish();
    }
}
