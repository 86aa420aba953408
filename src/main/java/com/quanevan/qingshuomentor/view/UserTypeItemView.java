/*
 * A small white-text badge that shows a user's role as 主播, 客服 or 咨询师 on a rounded background, or
 * hides itself for an invalid type. Each role setter sets the text, rebuilds the background
 * through getUiHelper with a 12dp radius, and then makes the view visible.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.util.DensityUtils;

public class UserTypeItemView extends TUITextView {
    public UserTypeItemView(Context context) {
        this(context, null);
    }

    public UserTypeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserTypeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(0xFFFFFFFF);
        int padding = DensityUtils.dpToPx(8f);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        // setTextSize with a float is taken in sp units, so the text is 10sp.
        setTextSize(10f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly 16dp whatever the parent allows; width is still measured
        // from the text and the 8dp side padding.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(16f), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 设置主播类型
    public void setAnchorType() {
        setText("主播");
        // Uses a solid fill, with the three gradient colors set to -2.
        getUiHelper()
                .setCornerRadius(DensityUtils.dpToPx(12f))
                .setSolidColor(0xFFFF9A44)
                .setStartColor(-2)
                .setCenterColor(-2)
                .setEndColor(-2)
                .apply();
        setVisibility(VISIBLE);
    }

    // 设置客服类型
    public void setCustomerType() {
        setText("客服");
        getUiHelper()
                .setCornerRadius(DensityUtils.dpToPx(12f))
                .setSolidColor(ContextCompat.getColor(getContext(), R.color.dark_bdbdbd))
                .setStartColor(-2)
                .setCenterColor(-2)
                .setEndColor(-2)
                .apply();
        setVisibility(VISIBLE);
    }

    // 设置无效类型
    public void setInvalidType() {
        // Only hides the view; the text and background from the last type are left as they were.
        setVisibility(GONE);
    }

    // 设置咨询师类型
    public void setMentorType() {
        setText("咨询师");
        // Uses a top-left to bottom-right gradient between two colors, with the solid color set to
        // -2.
        getUiHelper()
                .setCornerRadius(DensityUtils.dpToPx(12f))
                .setStartColor(0xFFFB894B)
                .setEndColor(0xFFF85863)
                .setOrientation(GradientDrawable.Orientation.TL_BR)
                .setSolidColor(-2)
                .apply();
        setVisibility(VISIBLE);
    }
}
