/*
 * Keeps an opened flag and flips it in performClick. It draws the flag as a pill, purple when on
 * and grey when off, with a white knob at the matching end.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a tap flips it before the click listener runs, so the listener reads the new
 * state with isOpened().
 */
public class SwitchView extends View {

    public boolean opened;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // setOpened also invalidates, so the new state is drawn.
        setOpened(!opened);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48x28 dp unless the parent's measure spec limits or fixes the size; at density
        // 2 that is 96x56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(opened ? 0xFF6F5BE8 : 0xFFD7D7D7);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob's centre sits one radius in from the chosen end, and its radius is 2 dp
        // smaller, leaving a rim of track around it.
        canvas.drawCircle(opened ? w - r : r, r, r - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
