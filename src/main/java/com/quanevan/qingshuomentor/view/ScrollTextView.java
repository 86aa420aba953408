/*
 * Keeps its own copy of the given lines and shows the first at once. After startScroll(), a posted
 * runnable advances a wrapping index every three seconds and reposts itself. Detaching cancels the
 * pending post, and reattaching restarts it if startScroll() had been called.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that shows the lines of its list in turn, a few seconds each, once started.
 */
public class ScrollTextView extends AppCompatTextView {

    private static final long INTERVAL = 3000L;

    private final List<String> list = new ArrayList<>();
    private int index;
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (list.isEmpty()) return;
            // Wraps to the start: with three lines the index goes 0, 1, 2, 0.
            index = (index + 1) % list.size();
            setText(list.get(index));
            postDelayed(this, INTERVAL);
        }
    };

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setList(List<String> lines) {
        list.clear();
        list.addAll(lines);
        index = 0;
        setText(list.isEmpty() ? "" : list.get(0));
    }

    public List<String> getList() {
        return list;
    }

    public void startScroll() {
        scrolling = true;
        // Any pending post is cancelled first, so repeated calls never run two cycles at once;
        // with one line or none nothing is scheduled.
        removeCallbacks(next);
        if (list.size() > 1) postDelayed(next, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
