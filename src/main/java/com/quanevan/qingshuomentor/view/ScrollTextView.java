package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that shows the lines of its list in turn, one every 3 seconds.
 */
public class ScrollTextView extends AppCompatTextView {

    public List<String> list = new ArrayList<>();
    public int index;
    private final Runnable next = this::showNext;

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void startScroll() {
        removeCallbacks(next);
        index = 0;
        showNext();
    }

    private void showNext() {
        if (list == null || list.isEmpty()) return;
        setText(list.get(index % list.size()));
        index++;
        if (list.size() > 1) postDelayed(next, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
