package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for LoopView (a wheel picker, not served): the platform's NumberPicker showing the
 * given labels; the selected item is the index of the label at the wheel's centre.
 */
public class LoopView extends NumberPicker {
    private boolean loop = true;

    public LoopView(Context context) {
        super(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNotLoop() {
        loop = false;
        setWrapSelectorWheel(false);
    }

    public void setCenterTextColor(int color) {
        setTextColor(color);
    }

    public void setOuterTextColor(int color) {
    }

    @Override
    public void setTextSize(float sizeSp) {
        super.setTextSize(sizeSp * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItemsVisibleCount(int count) {
    }

    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        setWrapSelectorWheel(loop);
    }

    public void setInitPosition(int position) {
        setValue(position);
    }

    public int getSelectedItem() {
        return getValue();
    }
}
