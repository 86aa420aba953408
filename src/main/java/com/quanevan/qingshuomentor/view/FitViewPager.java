/*
 * Pager whose height follows the view that callers register for each position through putItemView.
 * While fitEnabled is true, onMeasure measures the current position's view with unbounded height
 * and forces the pager to exactly that height. When fitEnabled is false, the parent's spec passes
 * through unchanged. Views must be registered before the pager is measured.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.collection.SparseArrayCompat;

public class FitViewPager extends DisableViewPager {
    public boolean fitEnabled = true;

    public SparseArrayCompat<View> itemViews = new SparseArrayCompat<>();

    public FitViewPager(Context context) {
        this(context, null);
    }

    public FitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void putItemView(int position, View view) {
        itemViews.put(position, view);
    }

    public boolean isFitEnabled() {
        return fitEnabled;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fitEnabled) {
            int height = 0;
            int index = getCurrentItem();
            // When fewer views are registered than the current index needs, height stays 0 and the
            // pager is measured 0 tall. For example, with two views registered and current item 2,
            // the height is 0.
            if (itemViews.size() > index) {
                View currentView = itemViews.get(index);

                currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = currentView.getMeasuredHeight();
            }

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFitEnabled(boolean fitEnabled) {
        this.fitEnabled = fitEnabled;
    }
}
