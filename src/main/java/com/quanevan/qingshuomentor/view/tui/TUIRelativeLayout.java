/*
 * Relative layout whose constructors all end in the three-argument one. That constructor creates
 * the TUIHelper from the view, its context and its XML attributes once the superclass has been
 * built.
 */
package com.quanevan.qingshuomentor.view.tui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** RelativeLayout with the rounded/state background of {@link TUIHelper} (tui* attributes). */
public class TUIRelativeLayout extends RelativeLayout {

    public TUIHelper uiHelper;

    public TUIRelativeLayout(Context context) {
        this(context, null);
    }

    public TUIRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TUIRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uiHelper = new TUIHelper(this, context, attrs);
    }

    public TUIHelper getUiHelper() {
        return uiHelper;
    }
}
