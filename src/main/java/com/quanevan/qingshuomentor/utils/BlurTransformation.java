/*
 * Shrinks the source by SAMPLING and averages each pixel, per ARGB channel, with the 9 by 9 block
 * around it (RADIUS 4 each way). It then draws the small result scaled up onto a pool bitmap the
 * size of the source. Shrinking first makes the blur cheap and widens it, since each small pixel
 * covers 8 by 8 source pixels.
 */
package com.quanevan.qingshuomentor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the picture (a shrunk copy, box-blurred, drawn back at full size).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.quanevan.qingshuomentor.utils.BlurTransformation";
    private static final int SAMPLING = 8;
    private static final int RADIUS = 4;

    public BlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // An 800 by 600 source gives 100 by 75; the max keeps sources under 8 pixels from
        // producing a zero size.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // Neighbours outside the image are clamped to the nearest edge pixel, so n always
                // reaches 81 and edge pixels are averaged with repeats of themselves.
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    int yy = Math.min(height - 1, Math.max(0, y + dy));
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int xx = Math.min(width - 1, Math.max(0, x + dx));
                        int c = pixels[yy * width + xx];
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                blurred[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        small = Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888);
        // The result keeps the source's size, not outWidth and outHeight.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Scaling by, for example, 800/100 = 8 stretches the small bitmap over the whole result;
        // the filter flag smooths the enlargement.
        canvas.scale((float) result.getWidth() / width, (float) result.getHeight() / height);
        canvas.drawBitmap(small, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * All instances blur alike, so any two are equal and share one hash and disk-cache key, which
     * lets Glide reuse cached results.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
