/*
 * A ViewPager whose height follows the page at currentPosition. In onMeasure, a page registered
 * with setViewForPosition is measured with unbounded height, and the pager is then measured at
 * exactly that height. updateHeightForPosition changes the current page and applies the last
 * measured height to the layout params, which requests a new layout.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 高度自适应的ViewPager
 */
public class WrapContentHeightViewPager extends ViewPager {
    /**
     * 不同position下的Item；
     */
    public HashMap<Integer, View> positionViews = new LinkedHashMap<>();

    public int contentHeight = 0;

    public int currentPosition;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parent must supply LinearLayout.LayoutParams because of the cast. The size check assumes
     * pages were registered from position 0 upward.
     */
    public void updateHeightForPosition(int position) {
        currentPosition = position;
        if (positionViews.size() > position) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, contentHeight);
            } else {
                params.height = contentHeight;
            }
            setLayoutParams(params);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, with pages 0 to 2 registered and currentPosition 1, a child that measures
        // 480 px gives the pager an exact height of 480. With no pages registered, the parent's
        // height spec passes through unchanged.
        if (positionViews.size() > currentPosition) {
            View child = positionViews.get(currentPosition);
            //计算当前视图的高度
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            //查看当前视图的高度
            contentHeight = child.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, positionViews.size() == 0 ? heightMeasureSpec :
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Registering the same position again replaces the earlier view.
     */
    public void setViewForPosition(View view, int position) {
        positionViews.put(position, view);
    }
}
