/*
 * NestedScrollView that stretches its child to fill the viewport, and that reports a zero scroll
 * delta when a child asks to be brought on screen. Focus changes inside it therefore never move
 * the scroll position.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 自适应高度的滚动页面
 */

public class FitNestedScrollView extends NestedScrollView {
    public FitNestedScrollView(Context context) {
        this(context, null);
    }

    public FitNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 设置填充视图
        this.setFillViewport(true);
    }

    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // 子视图获取焦点时不自动滚动
        return 0;
    }
}
