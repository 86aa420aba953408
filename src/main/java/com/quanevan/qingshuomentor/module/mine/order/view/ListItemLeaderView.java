/*
 * Draws one node of a vertical timeline beside a list item: a ringed dot centred across the width
 * at height offsetY, with optional lines up to the top edge and down to the bottom edge. The mode
 * decides which pieces are drawn and whether the dot uses the active or the inactive colours.
 * setMode and setModeAndOffset change these at runtime and redraw. Sizes and colours start from
 * the field defaults, and XML attributes can override them in the three-argument constructor.
 */
package com.quanevan.qingshuomentor.module.mine.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quanevan.qingshuomentor.R;
import app.util.DensityUtils;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ListItemLeaderView extends View {

    /**
     * One paint is shared by all draw helpers, and each helper sets its own style, width and
     * colour first, so the order of calls in onDraw does not matter.
     */
    public Paint paint = new Paint();
    public int offsetY = 0;
    public int mode = Mode.MODE_ONE;
    public int activeFillColor = 0xFFFD7A60;
    /**
     * Each stroke colour uses the RGB of its fill with a lower alpha byte, so the outer ring is
     * drawn translucent.
     */
    public int activeStrokeColor = 0x30FD7A60;
    public int inactiveFillColor = 0xFFDEDEDE;
    public int inactiveStrokeColor = 0x50DEDEDE;
    public int lineColor = 0xFFDEDEDE;
    public int radius = DensityUtils.dpToPx(16.0F);
    public int ringWidth = DensityUtils.dpToPx(5.0F);
    public int lineWidth = DensityUtils.dpToPx(5.0F);

    public ListItemLeaderView(Context context) {
        super(context);
        initPaint();
    }

    public ListItemLeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListItemLeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListItemLeaderView);
            // These indexes are positions in the ListItemLeaderView styleable. Each read falls
            // back to the current field value when the attribute is not set.
            mode = typedArray.getInt(8, mode);
            activeFillColor = typedArray.getColor(6, activeFillColor);
            activeStrokeColor = typedArray.getColor(7, activeStrokeColor);
            inactiveFillColor = typedArray.getColor(2, inactiveFillColor);
            inactiveStrokeColor = typedArray.getColor(3, inactiveStrokeColor);
            lineColor = typedArray.getColor(0, lineColor);
            radius = typedArray.getDimensionPixelOffset(4, radius);
            ringWidth = typedArray.getDimensionPixelOffset(5, ringWidth);
            lineWidth = typedArray.getDimensionPixelOffset(1, lineWidth);
            offsetY = typedArray.getDimensionPixelOffset(9, offsetY);
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // MODE_ONE draws an active dot alone, MODE_TWO an inactive dot with a line down,
        // MODE_THREE a line from above with an active dot, and MODE_FOUR lines on both sides of an
        // inactive dot. Any other value draws nothing.
        switch (mode) {
            case Mode.MODE_FOUR:
                drawTopLine(canvas);
                drawDot(canvas, false);
                drawBottomLine(canvas);
                break;
            case Mode.MODE_THREE:
                drawTopLine(canvas);
                drawDot(canvas, true);
                break;
            case Mode.MODE_TWO:
                drawDot(canvas, false);
                drawBottomLine(canvas);
                break;
            case Mode.MODE_ONE:
                drawDot(canvas, true);
                break;
            default:
        }
    }

    private void initPaint() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    private void drawTopLine(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
        // The line ends at offsetY - radius, the dot's outer edge, so it never runs under the dot.
        canvas.drawLine(getMeasuredWidth() >> 1, 0, getMeasuredWidth() >> 1, offsetY - radius, paint);
    }

    private void drawDot(Canvas canvas, boolean isActive) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        if (isActive) {
            paint.setColor(activeStrokeColor);
        } else {
            paint.setColor(inactiveStrokeColor);
        }
        // A stroke is centred on its path, so a path radius of radius - ringWidth/2 makes the ring
        // cover radius - ringWidth to radius. For example, radius 48 px and ringWidth 15 px give a
        // path radius of 41 (integer division) and a ring from 33.5 to 48.5 px.
        canvas.drawCircle(getMeasuredWidth() >> 1, offsetY, radius - ringWidth / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        if (isActive) {
            paint.setColor(activeFillColor);
        } else {
            paint.setColor(inactiveFillColor);
        }
        // The fill stops at about the ring's inner edge (33 px in the example above), so the ring
        // shows around it.
        canvas.drawCircle(getMeasuredWidth() >> 1, offsetY, radius - ringWidth, paint);
    }

    private void drawBottomLine(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
        // Starts at the dot's lower edge, offsetY + radius, and runs to the measured height.
        canvas.drawLine(getMeasuredWidth() >> 1, offsetY + radius, getMeasuredWidth() >> 1, getMeasuredHeight(), paint);
    }

    public void setModeAndOffset(int mode, int offsetY) {
        this.mode = mode;
        this.offsetY = offsetY;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * With source retention the annotation is only a holder for the constants, and nothing checks
     * the ints passed to setMode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        int MODE_ONE = 1;
        int MODE_TWO = 2;
        int MODE_THREE = 3;
        int MODE_FOUR = 4;
    }
}
