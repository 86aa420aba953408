/*
 * Draws one orange ring centred in the view, its stroke three density-scaled pixels wide; no
 * progress value is kept, so the ring is always a full circle.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The ring drawn around the rocket on the workbench while it waits to launch. */
public class RoundProgressBar extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFF8A3D);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius keeps the whole stroke inside the smaller side: for a 100x80 view at density
        // 2 (stroke 6), r = 40 - 6 = 34.
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
