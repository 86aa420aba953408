/*
 * Draws a horizontal row of pagerCount page markers, filled circles when style is 0 and
 * full-height bars for any other style, painting the marker at index in colorLight and the rest in
 * colorHint. onMeasure reports the row's content width from getMinDrawWidth. onSizeChanged stores
 * half of any extra width in startOffset, which onDraw adds to center the row. Most setters store
 * a value, then request a redraw, a new layout, or both.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.R;
import app.util.DensityUtils;

public class PagerIndicatorView extends View {
    public Paint paint;
    public int style = 0;
    public int pagerCount = 0;
    public int index = 0;
    public int startOffset;
    public int colorHint = 0xffe5e5e5;
    public int colorLight = 0xff919191;
    public int pointRadius = DensityUtils.dpToPx(3.0F);
    public int lineWidth = DensityUtils.dpToPx(9.0F);
    public int lineHeight = DensityUtils.dpToPx(1.5F);
    public int indicatorPadding = DensityUtils.DP_12;

    public PagerIndicatorView(Context context) {
        super(context);
        paint = new Paint();
        initPaint();
    }

    public PagerIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        // Attributes are read by position in the styleable array, each defaulting to the field's
        // initial value.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicatorView);
        style = attributes.getInt(8, style);
        pagerCount = attributes.getInt(7, pagerCount);
        index = attributes.getInt(2, index);
        colorHint = attributes.getColor(0, colorHint);
        colorLight = attributes.getColor(1, colorLight);
        pointRadius = attributes.getDimensionPixelOffset(6, pointRadius);
        lineWidth = attributes.getDimensionPixelOffset(4, lineWidth);
        lineHeight = attributes.getDimensionPixelOffset(3, lineHeight);
        indicatorPadding = attributes.getDimensionPixelOffset(5, indicatorPadding);
        attributes.recycle();
        initPaint();
    }

    private void initPaint() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * A dot row needs the diameter, a bar row the bar height.
     */
    private int getMinDrawHeight() {
        if (style == 0) {
            return pointRadius << 1;
        } else {
            return lineHeight;
        }
    }

    /**
     * Markers plus the gaps between them: radius 9, padding 36 and three dots give 18 * 3 + 2 * 36
     * = 126.
     */
    private int getMinDrawWidth() {
        if (style == 0) {
            return (pointRadius << 1) * pagerCount + (pagerCount - 1) * indicatorPadding;
        } else {
            return lineWidth * pagerCount + (pagerCount - 1) * indicatorPadding;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < pagerCount; i++) {
            if (index == i) {
                paint.setColor(colorLight);
            } else {
                paint.setColor(colorHint);
            }
            if (style == 0) {
                // Each center moves one diameter plus one gap per marker, so with the numbers
                // above centers land at 9, 63 and 117, on the vertical middle.
                canvas.drawCircle(startOffset + pointRadius + i * ((indicatorPadding + (pointRadius << 1))), getHeight() >> 1, pointRadius, paint);
            } else {
                // Bars span the full view height; lineHeight only sets the measured height when
                // the height spec is not exact.
                canvas.drawRect(startOffset + i * (indicatorPadding + lineWidth), 0f,
                        startOffset + i * (indicatorPadding + lineWidth) + lineWidth, getHeight(), paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width ignores its spec; height honors an exact spec and otherwise uses the content
        // height.
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : getMinDrawHeight();
        setMeasuredDimension(getMinDrawWidth(), h);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // If the view is laid out wider than its content, say 200 for 126, the row starts at (200
        // - 126) >> 1 = 37; at the measured width the offset is 0.
        startOffset = ((w - getMinDrawWidth()) >> 1);
    }

    public void setColorHint(int colorHint) {
        this.colorHint = colorHint;
        invalidate();
    }

    public void setColorLight(int colorLight) {
        this.colorLight = colorLight;
        invalidate();
    }

    /**
     * setIndex and selectIndex both store and redraw, so an index outside 0..pagerCount - 1
     * highlights no marker.
     */
    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }

    public void setIndicatorLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setIndicatorLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        requestLayout();
        invalidate();
    }

    public void setIndicatorPadding(int indicatorPadding) {
        this.indicatorPadding = indicatorPadding;
        requestLayout();
        invalidate();
    }

    public void setIndicatorPointRadius(int pointRadius) {
        this.pointRadius = pointRadius;
        requestLayout();
        invalidate();
    }

    /**
     * Count and style change the content width, so a new layout is requested to re-measure and
     * recompute startOffset.
     */
    public void setPager(int pagerCount) {
        this.pagerCount = pagerCount;
        requestLayout();
    }

    public void setStyle(int style) {
        this.style = style;
        requestLayout();
    }

    public void selectIndex(int index) {
        this.index = index;
        invalidate();
    }
}
