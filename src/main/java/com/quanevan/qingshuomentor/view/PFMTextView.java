/*
 * A TextView whose two-argument setTypeface swaps any requested typeface and style for a font
 * loaded from the app's assets.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class PFMTextView extends TextView {
    public PFMTextView(Context context) {
        super(context);
    }

    public PFMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PFMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both arguments are ignored, so style flags have no effect; the font is loaded from assets
     * again on every call.
     */
    @Override
    public void setTypeface(Typeface tf, int style) {
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf");
        super.setTypeface(font);
    }
}
