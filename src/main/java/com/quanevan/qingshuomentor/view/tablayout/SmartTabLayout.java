package com.quanevan.qingshuomentor.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/** The app's tab strip over a ViewPager: the served SmartTabLayout library's. */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    public SmartTabLayout(Context context) {
        super(context);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
