/*
 * Frame layout drawn as a speech bubble: a rounded rectangle plus a triangular arrow on one side,
 * filled with one color and an optional shadow, with children clipped to that shape. configure
 * stores the geometry and the padding, onSizeChanged builds the Path, and dispatchDraw paints and
 * clips with it. The path is rebuilt only on a size change, so configure must run before the view
 * is laid out.
 */
package com.quanevan.qingshuomentor.widget.triangledialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.FloatRange;

public class TriangleContainer extends FrameLayout {
    public Paint paint;
    public Path path;
    public int cornerRadius;
    /**
     * Values 1 to 4 pick the arrow side. Any other value gives a plain rounded rectangle with no
     * arrow and no extra padding.
     */
    public int arrowDirection;
    public int arrowWidth;
    public int arrowHeight;
    public float arrowPositionRatio;
    public int shadowRadius;

    public TriangleContainer(@NonNull Context context) {
        this(context, null);
    }

    public TriangleContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        path = new Path();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // A software layer lets the paint's shadow layer render on a path, which hardware
        // acceleration ignores for shapes on older platform versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 方向：1 左，2 上，3 右，4 下
     */
    public void configure(int paddingLeft,
                             int paddingTop,
                             int paddingRight,
                             int paddingBottom,
                             int cornerRadius,
                             int arrowDirection,
                             int arrowWidth,
                             int arrowHeight,
                             @FloatRange(from = 0.0, to = 1.0) float arrowPositionRatio,
                             int fillColor,
                             int shadowRadius,
                             int shadowColor) {
        this.cornerRadius = cornerRadius;
        this.arrowDirection = arrowDirection;
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
        this.arrowPositionRatio = arrowPositionRatio;
        this.shadowRadius = shadowRadius;

        paint.setColor(fillColor);
        if (shadowRadius > 0) {
            paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        }

        // The shadow inset goes on every side and the arrow height only on the arrow side, so
        // children sit inside the bubble body.
        switch (arrowDirection) {
            case 1:
                setPadding(paddingLeft + shadowRadius + arrowHeight, paddingTop + shadowRadius, paddingRight + shadowRadius, paddingBottom + shadowRadius);
                break;
            case 2:
                setPadding(paddingLeft + shadowRadius, paddingTop + shadowRadius + arrowHeight, paddingRight + shadowRadius, paddingBottom + shadowRadius);
                break;
            case 3:
                setPadding(paddingLeft + shadowRadius, paddingTop + shadowRadius, paddingRight + shadowRadius + arrowHeight, paddingBottom + shadowRadius);
                break;
            case 4:
                setPadding(paddingLeft + shadowRadius, paddingTop + shadowRadius, paddingRight + shadowRadius, paddingBottom + shadowRadius + arrowHeight);
                break;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The fill is painted first, then the clip keeps child drawing inside the rounded outline
        // and off the shadow margin.
        canvas.drawPath(path, paint);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        RectF bound = new RectF(shadowRadius, shadowRadius, w - shadowRadius, h - shadowRadius);
        switch (arrowDirection) {
            case 1: {
                int maxOffset = Math.max(0, h - shadowRadius * 2 - cornerRadius * 2 - arrowWidth);
                // For example, h=200, shadowRadius=10, cornerRadius=8, arrowWidth=20 and ratio 0.5
                // give maxOffset=144 and offset=72. The base then runs from y=90 to y=110 and the
                // tip lands at y=100, the middle.
                int offset = (int) (maxOffset * arrowPositionRatio);
                bound.left += arrowHeight;
                path.moveTo(bound.left, cornerRadius + shadowRadius + offset);
                path.rLineTo(0, arrowWidth);
                // The tip steps back by (-arrowWidth)>>1, which rounds odd widths down (-25>>1 is
                // -13), and outward by arrowHeight; close() returns to the base start.
                path.rLineTo(-arrowHeight, -arrowWidth >> 1);
                path.close();
                break;
            }
            case 2: {
                int maxOffset = Math.max(0, w - shadowRadius * 2 - cornerRadius * 2 - arrowWidth);
                int offset = (int) (maxOffset * arrowPositionRatio);
                bound.top += arrowHeight;
                path.moveTo(cornerRadius + shadowRadius + offset, bound.top);
                path.rLineTo(arrowWidth, 0);
                path.rLineTo(-arrowWidth >> 1, -arrowHeight);
                path.close();
                break;
            }
            case 3: {
                int maxOffset = Math.max(0, h - shadowRadius * 2 - cornerRadius * 2 - arrowWidth);
                int offset = (int) (maxOffset * arrowPositionRatio);
                bound.right -= arrowHeight;
                path.moveTo(bound.right, cornerRadius + shadowRadius + offset);
                path.rLineTo(0, arrowWidth);
                path.rLineTo(arrowHeight, -arrowWidth >> 1);
                path.close();
                break;
            }
            case 4: {
                int maxOffset = Math.max(0, w - shadowRadius * 2 - cornerRadius * 2 - arrowWidth);
                int offset = (int) (maxOffset * arrowPositionRatio);
                bound.bottom -= arrowHeight;
                path.moveTo(cornerRadius + shadowRadius + offset, bound.bottom);
                path.rLineTo(arrowWidth, 0);
                path.rLineTo(-arrowWidth >> 1, arrowHeight);
                path.close();
                break;
            }
        }
        // Added after the triangle, so the path holds two closed contours that meet along the
        // arrow's base edge and fill as one shape.
        path.addRoundRect(bound, cornerRadius, cornerRadius, Path.Direction.CW);
    }
}
