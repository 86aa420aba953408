/*
 * A message bubble that sets its rounded, coloured background through the helper of its TUI parent
 * class. The default style is applied on construction, and the other methods switch the look of
 * the same view.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUIRelativeLayout;

import app.util.DensityUtils;

public class SelfBubbleLayout extends TUIRelativeLayout {

    public SelfBubbleLayout(Context context) {
        this(context, null);
    }

    public SelfBubbleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfBubbleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default bubble is applied here, so a bubble is drawn before any caller picks a
        // style.
        setBubbleStyle();
    }


    /**
     * Only three corners get a radius here; this method sets nothing for the top-right corner.
     */
    public void setBubbleStyle() {
        getUiHelper()
                .setTopLeftRadius(DensityUtils.DP_15)
                .setBottomLeftRadius(DensityUtils.DP_15)
                .setBottomRightRadius(DensityUtils.DP_15)
                .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_v2_D6E9FF))
                .apply();
    }

    /**
     * Same colour as the default, with all four corners rounded.
     */
    public void setBubbleStyleCircle() {
        getUiHelper().setTopLeftRadius(DensityUtils.DP_15)
                .setBottomLeftRadius(DensityUtils.DP_15)
                .setBottomRightRadius(DensityUtils.DP_15)
                .setTopRightRadius(DensityUtils.DP_15)
                .setSolidColor(ContextCompat.getColor(getContext(), R.color.color_v2_D6E9FF))
                .apply();
    }

    public void setNullStyle() {
        // Clears the background completely; calling one of the style methods again draws the
        // bubble back.
        setBackground(null);
    }

}
