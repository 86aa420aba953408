/*
 * Image view whose every constructor reaches the three-argument one. That constructor creates the
 * TUIHelper after the superclass is built, passing the view, its context and the XML attributes,
 * which are null when the view is made in code.
 */
package com.quanevan.qingshuomentor.view.tui;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** AppCompatImageView with the rounded/state background of {@link TUIHelper} (tui* attributes). */
public class TUIImageView extends AppCompatImageView {

    public TUIHelper uiHelper;

    public TUIImageView(Context context) {
        this(context, null);
    }

    public TUIImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TUIImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uiHelper = new TUIHelper(this, context, attrs);
    }

    public TUIHelper getUiHelper() {
        return uiHelper;
    }
}
