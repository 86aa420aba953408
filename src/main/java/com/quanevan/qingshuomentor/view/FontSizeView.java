/*
 * A horizontal font-size slider: evenly spaced ticks with a round thumb, labelled by a small "A",
 * "标准" and a large "A". init reads the styled attributes and builds the paints. onSizeChanged lays
 * out tickCount + 1 tick points between the side paddings and places the thumb on defaultPosition.
 * onDraw paints the labels, line, ticks and thumb. onTouchEvent snaps the thumb to a tick within
 * half a step and reports that tick's index through ChangeCallback. onDraw reads points, so the
 * view must have been sized before it draws.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quanevan.qingshuomentor.R;

import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体设置
 */
public class FontSizeView extends View {
    /**
     * 默认文字颜色
     */
    public int defaultColor = Color.rgb(0x97, 0x98, 0x9a);
    /**
     * 默认内边距
     */
    public int defaultPadding;
    /**
     * 默认的分段总数
     */
    public int defaultTickCount = 5;
    /**
     * 默认的滑块颜色
     */
    public int defaultThumbColor = Color.WHITE;

    /**
     * 默认刻度线宽度
     */
    public int defaultStrokeWidth;
    /**
     * 默认字体位置
     */
    public int defaultPosition = 1;

    public Paint linePaint;
    public Paint leftLabelPaint;
    public Paint rightLabelPaint;
    public Paint middleLabelPaint;
    public Paint thumbPaint;

    // 分段数量
    public int tickCount = defaultTickCount;
    // 刻度的纵坐标
    public float centerY;
    // 说明文字的颜色
    public int textColor = Color.BLACK;
    // 文字标签的颜色
    public int labelColor = Color.BLACK;
    public int rightLabelSize = 24;
    public float rightLabelWidth;
    public int middleLabelSize = 12;
    public float middleLabelWidth;
    public int leftLabelSize = 14;
    public float leftLabelWidth;
    public int thumbColor = Color.WHITE;
    //滑块X轴
    public float thumbX = 0;

    public int viewHeight;
    public int viewWidth;
    /**
     * Pixel distance between neighbouring ticks, set in onSizeChanged.
     */
    public int stepWidth;
    /**
     * Tick centres, tickCount + 1 entries, rebuilt on each size change.
     */
    public List<Point> points = new ArrayList<>();
    public int padding;
    public int strokeWidth;
    public ChangeCallback changeCallback;
    /**
     * Index of the last tick the thumb snapped to; it keeps its old value when a touch lands
     * between ticks.
     */
    public int selectedIndex;

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The defaults are set before the attributes are read, because readAttribute uses them as
        // fallbacks.
        this.defaultStrokeWidth = DensityUtils.dpToPx(1);
        this.defaultPadding = DensityUtils.dpToPx(24);
        this.padding = this.defaultPadding;
        this.strokeWidth = DensityUtils.dpToPx(1);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FontSizeView);
        int attrCount = array.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int attr = array.getIndex(i);
            this.readAttribute(attr, array);
        }

        array.recycle();

        // The paints are built after the attributes are read, so custom colours, sizes and stroke
        // width take effect.
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(ContextCompat.getColor(context, R.color.round_corner_progress_bar_progress_default));
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(strokeWidth);

        leftLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftLabelPaint.setColor(labelColor);
        leftLabelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        leftLabelPaint.setTextSize(DensityUtils.spToPx(leftLabelSize));
        // The label width is used to centre each label over its tick.
        leftLabelWidth = leftLabelPaint.measureText("A");


        rightLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightLabelPaint.setColor(labelColor);
        rightLabelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        rightLabelPaint.setTextSize(DensityUtils.spToPx(rightLabelSize));
        rightLabelWidth = rightLabelPaint.measureText("A");


        middleLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        middleLabelPaint.setColor(ContextCompat.getColor(context, R.color.color_v2_9b9b9d));
        middleLabelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        middleLabelPaint.setTextSize(DensityUtils.spToPx(middleLabelSize));
        middleLabelWidth = middleLabelPaint.measureText("标准");

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(thumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);

        // A software layer is used so the thumb circle's shadow layer is drawn;
        // hardware-accelerated drawing renders shadow layers only on text on older Android
        // versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        thumbPaint.setShadowLayer(4, 0, 0, Color.rgb(0xb5, 0xb5, 0xb5));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // All labels sit 75 px above the track. The middle label is drawn at points[1], so at
        // least two points (tickCount of 1 or more) must exist.
        canvas.drawText("A", points.get(0).x - leftLabelWidth / 2, viewHeight / 2 - 75, leftLabelPaint);
        canvas.drawText("标准", points.get(1).x - middleLabelWidth / 2, viewHeight / 2 - 75, middleLabelPaint);
        canvas.drawText("A", points.get(points.size() - 1).x - rightLabelWidth / 2 - 10, viewHeight / 2 - 75, rightLabelPaint);
        // 进度条横线
        canvas.drawLine(points.get(0).x, viewHeight / 2, points.get(points.size() - 1).x, viewHeight / 2, linePaint);

        for (Point p : points) {
            // 刻度线
            canvas.drawLine(p.x + 1, viewHeight / 2 - 9, p.x + 1, viewHeight / 2 + 9, linePaint);
        }

        // The thumb is kept inside [padding, viewWidth - padding], so a raw touch x that did not
        // snap still draws within the track.
        if (thumbX < padding) {
            thumbX = padding;
        }
        if (thumbX > viewWidth - padding) {
            thumbX = viewWidth - padding;
        }

        // 按钮
        canvas.drawCircle(thumbX + 1, centerY, padding - 3, thumbPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewHeight = h;
        viewWidth = w;

        centerY = h / 2;

        // Example: w=1080, padding=72, tickCount=5 gives 936/5=187 (integer division), so
        // stepWidth is 187. Points start at x=72, 259, 446.
        stepWidth = (w - padding * 2) / tickCount;
        // The list is cleared so that a resize replaces the ticks and does not append to them.
        points.clear();
        for (int i = 0; i <= tickCount; i++) {
            points.add(new Point(padding + stepWidth * i, viewHeight / 2));
        }

        // defaultPosition must be between 0 and tickCount, or the lookup fails.
        thumbX = points.get(defaultPosition).x;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        thumbX = event.getX();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP: {
                // The thumb snaps only when the touch is within half a step of a tick. Otherwise
                // selectedIndex is unchanged and the callback below gets the previous index again.
                if (findNearestPoint(thumbX) != null) {
                    thumbX = points.get(selectedIndex).x;
                    invalidate();
                }

                // The callback runs on every down, move and up event, so it can receive the same
                // index many times in one gesture.
                if(changeCallback != null){
                    changeCallback.onValueSelected(selectedIndex);
                }

                break;
            }
        }
        // The view always consumes the event, so it keeps receiving the rest of the gesture.
        return true;
    }

    // 按 FontSizeView 样式属性的下标读取
    private void readAttribute(int attr, TypedArray array) {
        // The numbers are indices into R.styleable.FontSizeView, so they must follow
        // that array's order.
        if (attr == 4) {
            textColor = array.getColor(attr, this.defaultColor);
        } else if (attr == 1) {
            thumbColor = array.getColor(attr, this.defaultThumbColor);
        } else if (attr == 5) {
            strokeWidth = array.getDimensionPixelSize(attr, this.defaultStrokeWidth);
        } else if (attr == 2) {
            padding = array.getDimensionPixelSize(attr, this.defaultPadding);
        } else if (attr == 9) {
            // tickCount divides the track width in onSizeChanged, so it must be positive.
            tickCount = array.getInteger(attr, defaultTickCount);
        } else if (attr == 8) {
            labelColor = array.getColor(attr, labelColor);
        } else if (attr == 6) {
            leftLabelSize = array.getInteger(attr, leftLabelSize);
        } else if (attr == 7) {
            middleLabelSize = array.getInteger(attr, middleLabelSize);
        } else if (attr == 0) {
            rightLabelSize = array.getInteger(attr, rightLabelSize);
        } else if (attr == 3) {
            defaultPosition = array.getInteger(attr, defaultPosition);
        }
    }

    private Point findNearestPoint(float x) {
        // Ticks are checked in order and the first one within the threshold wins; half-step
        // windows around neighbouring ticks cannot overlap.
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            float w = Math.abs(point.x - x);
            // stepWidth / 2 is integer division. With stepWidth 187, a touch snaps within 93px of
            // a tick.
            if (w < (stepWidth ) / 2) {
                selectedIndex = i;
                return point;
            }
        }

        return null;
    }
    public void setChangeCallbackListener(ChangeCallback listener) {
        this.changeCallback = listener;
    }

    /**
     * Stores the index that onSizeChanged uses for the thumb's start tick, reports it to the
     * callback right away, and redraws.
     */
    public void setDefaultPosition(int position) {
        this.defaultPosition = position;

        if (this.changeCallback != null) {
            this.changeCallback.onValueSelected(position);
        }

        invalidate();
    }

    public interface ChangeCallback{
        void onValueSelected(int selectedIndex);
    }
}
