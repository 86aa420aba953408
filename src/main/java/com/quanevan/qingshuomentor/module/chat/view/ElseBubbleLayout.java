/*
 * Chat bubble container on TUIRelativeLayout that gets a white bubble with rounded corners when it
 * is created. Callers can switch it to a shape with all four corners rounded, or remove the
 * background.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.view.tui.TUIRelativeLayout;

import app.util.DensityUtils;

public class ElseBubbleLayout extends TUIRelativeLayout{
    public ElseBubbleLayout(Context context) {
        this(context, null);
    }

    public ElseBubbleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElseBubbleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBubbleStyle();
    }
    // Rounds three corners and leaves one sharp, on a white background
    public void setBubbleStyle() {
        // No bottom-left radius is set, so that corner stays square; apply() pushes the shape to
        // the view.
        getUiHelper().setTopLeftRadius(DensityUtils.DP_8).setTopRightRadius(DensityUtils.DP_8).setBottomRightRadius(DensityUtils.DP_8).setSolidColor(0xFFFFFFFF).apply();
    }
    public void setNullStyle(){
        // Removes the whole background, the bubble shape included.
        setBackground(null);
    }
    public void setBubbleStyleCircle(){
        // Rounds all four corners by 8 dp; no solid color is set in this call.
        getUiHelper().setTopLeftRadius(DensityUtils.DP_8).setTopRightRadius(DensityUtils.DP_8).setBottomLeftRadius(DensityUtils.DP_8).setBottomRightRadius(DensityUtils.DP_8).apply();
    }
}
