/*
 * Draws a time string on the seek bar so that it stays centred over the thumb, and tells an
 * optional IndicatorChangeListener where a box of width indicatorSpace centred on the thumb should
 * start. Progress changes arrive through the framework listener installed in initPaint, which
 * invalidates the view. Each onDraw then measures time, works out the thumb's fraction of the
 * track, draws the text and reports the box's left x with the progress. Drag start and stop are
 * forwarded to the listener stored by the IndicatorChangeListener overload of
 * setOnSeekBarChangeListener.
 */
package com.quanevan.qingshuomentor.module.course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.quanevan.qingshuomentor.R;

public class IndicatorSeekBar extends AppCompatSeekBar {
    public Paint paint;
    public Rect textBounds = new Rect();
    public IndicatorChangeListener listener;
    /**
     * Half of this becomes each side's padding in initPaint. Field initialisers run after the
     * super constructor returns and before initPaint, so getResources() already works here and the
     * value is ready when the padding is set.
     */
    public int indicatorWidth = dpToPx(64);  //指示器的宽度

    /**
     * The text drawn over the thumb; onDraw measures and draws this exact string each time.
     */
    public String time = "00:00/00:00";
    //指示器的空白外边距
    public int indicatorSpace = dpToPx(64);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.seekBarStyle);
    }


    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public static IndicatorChangeListener getListener(IndicatorSeekBar bar) {
        return bar.listener;
    }

    /**
     * Scales by the display density and truncates toward zero; at density 2.0, 64 dp gives 128 px.
     */
    public int dpToPx(float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
    }

    /**
     * Converts the value as sp, so the result includes the user's font scale, then truncates to
     * whole pixels for the paint's text size.
     */
    private int toSp(float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dip,
                getResources().getDisplayMetrics());
    }

    private void initPaint() {
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setTextSize(toSp(10));

        //两边的padding为指示器宽度的一半
        setPadding(indicatorWidth / 2, 0, indicatorWidth / 2, 0);

        // Installs the framework listener that drives redraws. A later call to the framework
        // setOnSeekBarChangeListener(OnSeekBarChangeListener) would replace it, which stops both
        // the invalidation and the forwarding below.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, whether from the user or from code, leads to onDraw,
                // which is where the text moves and onPositionChanged fires.
                invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The listener is read at event time, so one set after construction is still
                // reached; with none set, drag events are dropped.
                if (getListener(IndicatorSeekBar.this) != null) {
                    getListener(IndicatorSeekBar.this).onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getListener(IndicatorSeekBar.this) != null) {
                    getListener(IndicatorSeekBar.this).onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    @Override
    public synchronized void onDraw(Canvas c) {
        super.onDraw(c);
        String value = getProgress() + "%";

        // Measured on every draw, so a string changed through setTime is centred by its new width.
        paint.getTextBounds(time, 0, time.length(), textBounds);

        //进度百分比
        float percent = (float) getProgress() / getMax();

        //绘制文字时的X坐标位置
        float textX = (indicatorWidth - textBounds.width()) / 2 - indicatorWidth * percent + percent * getWidth();
        // The thumb centre lies at indicatorWidth/2 + percent*(width - indicatorWidth) because of
        // the padding, and textX puts the text's middle there. For indicatorWidth 64, text width
        // 50, width 400 and half progress: (64-50)/2 = 7 (integer division), 7 - 32 + 200 = 175,
        // so the text spans 175 to 225 around 200. The baseline sits half the text height below
        // the vertical centre.
        c.drawText(time, textX, getHeight() / 2.0F + textBounds.height() / 2.0F, paint);

        // The left x equals the thumb centre minus indicatorSpace/2. With both widths 64 px, width
        // 400 and half progress it is 200 - 32 - 0 = 168. It is reported on every draw, so the
        // listener can get repeated calls at the same position.
        if (listener != null) {
            //指示器左边的X坐标点
            float indicatorLeftX = getWidth() * percent - (indicatorSpace - indicatorWidth) / 2 - indicatorWidth * percent;
            listener.onPositionChanged(this, getProgress(), indicatorLeftX);
        }
    }

    /**
     * Only stores the listener. The framework listener set in initPaint stays in place and keeps
     * forwarding to it.
     */
    public void setOnSeekBarChangeListener(IndicatorChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Does not invalidate, so the new text appears on the next draw, for example after the next
     * progress change.
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Drag start and stop are relayed from the framework listener. onPositionChanged comes from
     * each onDraw with the progress and the indicator's left x in this view's pixels.
     */
    public interface IndicatorChangeListener {

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);

        void onPositionChanged(SeekBar seekBar, int progress, float indicatorLeftX);
    }
}
