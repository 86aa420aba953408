package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that does not scroll by itself: it is as tall as all its items and leaves
 * scrolling to the page around it.
 */
public class DisableRecyclerView extends RecyclerView {

    public DisableRecyclerView(Context context) {
        this(context, null);
    }

    public DisableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
