/*
 * Text view whose constructors chain down to the three-argument one. That constructor creates the
 * TUIHelper from the view, its context and its XML attributes after the superclass is built.
 */
package com.quanevan.qingshuomentor.view.tui;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/** AppCompatTextView with the rounded/state background of {@link TUIHelper} (tui* attributes). */
public class TUITextView extends AppCompatTextView {

    public TUIHelper uiHelper;

    public TUITextView(Context context) {
        this(context, null);
    }

    public TUITextView(Context context, AttributeSet attrs) {
        // Passing the theme's textViewStyle, not 0, keeps the theme's default text appearance for
        // views inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TUITextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uiHelper = new TUIHelper(this, context, attrs);
    }

    public TUIHelper getUiHelper() {
        return uiHelper;
    }
}
