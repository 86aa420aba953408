/*
 * Linear layout that creates a TUIHelper in its three-argument constructor, which every
 * constructor reaches. It also builds its own divider drawable from the four values kept in
 * fields.
 */
package com.quanevan.qingshuomentor.view.tui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** LinearLayout with the rounded/state background of {@link TUIHelper} (tui* attributes). */
public class TUILinearLayout extends LinearLayout {

    public TUIHelper uiHelper;

    private int dividerColor;
    private int dividerSize;
    private int dividerPaddingStart;
    private int dividerPaddingEnd;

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

    /** The divider line (shown as setShowDividers says): its colour, thickness and insets. */
    public void setDividerColor(int color) {
        // Each setter stores its value and rebuilds the drawable at once from the other three
        // values as they stand. Unset values are 0, so a colour set before any size gives a line
        // of size 0 until setDividerSize is called.
        dividerColor = color;
        applyDivider();
    }

    public void setDividerSize(int size) {
        dividerSize = size;
        applyDivider();
    }

    public void setDividerPaddingStart(int padding) {
        dividerPaddingStart = padding;
        applyDivider();
    }

    public void setDividerPaddingEnd(int padding) {
        dividerPaddingEnd = padding;
        applyDivider();
    }

    private void applyDivider() {
        GradientDrawable line = new GradientDrawable();
        line.setColor(dividerColor);
        // The same value is used for width and height, so the line has that thickness in either
        // orientation; size 2, for example, gives a 2 x 2 drawable.
        line.setSize(dividerSize, dividerSize);
        // Start and end become the left and right insets, with top and bottom 0, so they are not
        // mirrored in right-to-left layouts.
        setDividerDrawable(new InsetDrawable(line, dividerPaddingStart, 0, dividerPaddingEnd, 0));
    }
}
