/*
 * An edit text whose constructor hands its attributes to a TUIHelper, which applies any tui*
 * background and colours at once.
 */
package com.quanevan.qingshuomentor.view.tui;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

/** AppCompatEditText with the rounded/state background of {@link TUIHelper} (tui* attributes). */
public class TUIEditText extends AppCompatEditText {

    public TUIHelper uiHelper;

    public TUIEditText(Context context) {
        this(context, null);
    }

    public TUIEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform's edit text look when the view is inflated with
        // two arguments.
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public TUIEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is kept so code can change its values and call apply() again.
        uiHelper = new TUIHelper(this, context, attrs);
    }

    public TUIHelper getUiHelper() {
        return uiHelper;
    }
}
