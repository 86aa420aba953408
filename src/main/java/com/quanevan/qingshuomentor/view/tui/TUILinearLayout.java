package com.quanevan.qingshuomentor.view.tui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** LinearLayout with the rounded/state background of {@link TUIHelper} (tui* attributes). */
public class TUILinearLayout extends LinearLayout {

    public TUIHelper uiHelper;

    public TUILinearLayout(Context context) {
        this(context, null);
    }

    public TUILinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TUILinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uiHelper = new TUIHelper(this, context, attrs);
    }

    public TUIHelper getUiHelper() {
        return uiHelper;
    }
}
