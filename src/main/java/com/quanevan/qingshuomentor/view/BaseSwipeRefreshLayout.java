/*
 * Sets its spinner colour once when built; the one-argument constructor delegates here, so both
 * code and XML inflation get it.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The chat pages' pull-to-load layout, in the app's colour. */
public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

    public BaseSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An opaque ARGB colour; a later setColorSchemeColors call replaces it.
        setColorSchemeColors(0xFF6F5BE8);
    }
}
