/*
 * Forces every typeface set on the view to a font loaded from the assets folder.
 */
package com.quanevan.qingshuomentor.view.tui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/** TUITextView in the bundled number font, as PFMTextView. */
public class PFTUITextView extends TUITextView {

    public PFTUITextView(Context context) {
        super(context);
    }

    public PFTUITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PFTUITextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The requested typeface and style are ignored, and the font is created from assets anew
        // on each call.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/pf_m_c_black2.ttf"));
    }
}
