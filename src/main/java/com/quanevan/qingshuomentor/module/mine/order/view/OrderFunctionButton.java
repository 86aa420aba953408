/*
 * Styles a centred text button for order actions in one of three looks (grey outline, orange
 * outline, solid orange), or hides it. The constructor fixes gravity, text size and padding, and
 * resolves the two resource colours once into orangeColor and greyColor. Each style method then
 * sets the visibility, text, colour, typeface, width, background (through getUiHelper) and click
 * listener in a single call, so the last style applied wins. The width depends on the label text.
 */
package com.quanevan.qingshuomentor.module.mine.order.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;

import app.util.AppContext;
import app.util.DensityUtils;

public class OrderFunctionButton extends TUITextView {

    /**
     * Read once from resources in the constructor; the style methods use it as the text colour and
     * as the stroke or fill colour.
     */
    public int orangeColor;
    public int greyColor;

    public OrderFunctionButton(Context context) {
        this(context, null);
    }

    public OrderFunctionButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderFunctionButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);

        setTextSize(14);
        // These padding values are raw pixels, while the widths below go through dpToPx.
        setPadding(8, 0, 8, 0);
        this.orangeColor = ContextCompat.getColor(context, R.color.color_v2_ffb444);
        this.greyColor = ContextCompat.getColor(context, R.color.color_v2_93908e);
    }

    public void setDarkStrokeStyle(String text, View.OnClickListener clickListener) {

        // Each style first makes the button visible again, so a button hidden by setInvalidStyle
        // can be restyled and reused.
        setVisibility(VISIBLE);
        setText(text);
        setTextColor(greyColor);
        setTypeface(Typeface.createFromAsset(AppContext.getApp().getAssets(), "fonts/pf_medium.ttf"));
        // A label that contains this literal gets 110 dp and any other label gets 80 dp; text must
        // not be null, or contains throws.
        if (text.contains("咨询记录")) {
            setWidth(DensityUtils.dpToPx(110.0f));
        } else {
            setWidth(DensityUtils.dpToPx(80.0f));
        }
        // This draws a 0.5 dp outline with 4 dp corners, and a solid colour of 0 is fully
        // transparent, so only the outline shows.
        getUiHelper()
                .setCornerRadius(DensityUtils.DP_4)
                .setStrokeWidth(DensityUtils.DP_0_5)
                .setStrokeColor(greyColor)
                .setSolidColor(0)
                .apply();
        setOnClickListener(clickListener);
    }

    public void setOrangeStrokeStyle(String text, View.OnClickListener clickListener) {

        setVisibility(VISIBLE);
        setText(text);
        setTextColor(orangeColor);
        setTypeface(Typeface.createFromAsset(AppContext.getApp().getAssets(), "fonts/pf_medium.ttf"));
        if (text.contains("咨询记录")) {
            setWidth(DensityUtils.dpToPx(110.0f));
        } else {
            setWidth(DensityUtils.dpToPx(80.0f));
        }
        getUiHelper()
                .setCornerRadius(DensityUtils.DP_4)
                .setStrokeWidth(DensityUtils.DP_0_5)
                .setStrokeColor(orangeColor)
                .setSolidColor(0)
                .apply();
        setOnClickListener(clickListener);
    }

    public void setOrangeSolidStyle(String text, View.OnClickListener clickListener) {

        setVisibility(VISIBLE);
        setText(text);
        setTypeface(Typeface.createFromAsset(AppContext.getApp().getAssets(), "fonts/pf_medium.ttf"));
        if (text.contains("咨询记录")) {
            setWidth(DensityUtils.dpToPx(110.0f));
        } else {
            setWidth(DensityUtils.dpToPx(80.0f));
        }
        // White text sits on the orange fill, and a stroke width of 0 removes the outline that the
        // other two styles draw.
        setTextColor(Color.WHITE);
        getUiHelper()
                .setCornerRadius(DensityUtils.DP_4)
                .setStrokeWidth(0)
                .setSolidColor(orangeColor)
                .apply();
        setOnClickListener(clickListener);
    }

    public void setInvalidStyle() {

        // GONE rather than INVISIBLE, so the button takes no space until a style method shows it
        // again.
        setVisibility(GONE);
    }
}
