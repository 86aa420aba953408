/*
 * Plain view whose constructors all chain to the one that builds its TUIHelper from itself, the
 * context and the XML attributes.
 */
package com.quanevan.qingshuomentor.view.tui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** View with the rounded/state background of {@link TUIHelper} (tui* attributes). */
public class TUIView extends View {

    public TUIHelper uiHelper;

    public TUIView(Context context) {
        this(context, null);
    }

    public TUIView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TUIView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uiHelper = new TUIHelper(this, context, attrs);
    }

    public TUIHelper getUiHelper() {
        return uiHelper;
    }
}
