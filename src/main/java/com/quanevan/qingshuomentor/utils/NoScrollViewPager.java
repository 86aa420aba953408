/*
 * A ViewPager whose swipe paging can be switched off. While noScroll is true, which is the
 * default, the pager neither intercepts nor handles touch events, so they pass on to the current
 * page's child views.
 */
package com.quanevan.qingshuomentor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    public boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if(noScroll)
         return false;
        else
         return super.onTouchEvent(arg0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if(noScroll)
         return false;
        else
         return super.onInterceptTouchEvent(arg0);
    }

    /**
     * Passing true turns swiping off, and passing false restores the normal ViewPager touch
     * handling.
     */
    public void setNoScroll(boolean scroll) {
        this.noScroll = scroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }
}
