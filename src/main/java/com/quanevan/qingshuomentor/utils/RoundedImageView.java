/*
 * Clips the view to a rounded-rectangle outline whose radius is read from cornerRadius each time
 * the outline is built.
 */
package com.quanevan.qingshuomentor.utils;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.DensityUtils;

/**
 * Image view whose picture is clipped to rounded corners.
 */
public class RoundedImageView extends AppCompatImageView {

    private float cornerRadius = DensityUtils.DP_4;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline spans the view's current width and height, so it follows the size
                // the view has when the outline is built.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        // invalidateOutline makes the provider run again so the new radius takes effect; changing
        // the field alone would not update the clip.
        invalidateOutline();
    }
}
