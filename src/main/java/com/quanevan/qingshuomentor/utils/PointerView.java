/*
 * Draws an analog clock face whose hands show the device's current time, with a day look and a
 * night look chosen through setDaytime. The constructor decodes both face bitmaps and reads the
 * time once. While driving is on, tickRunnable rereads the clock, invalidates the view and reposts
 * itself every TICK_INTERVAL_MS, and the attach and detach callbacks pause and resume that loop.
 * onSizeChanged stores the rectangle the face bitmap is stretched into, and onDraw rotates the
 * canvas about the view center to place each hand.
 */
package com.quanevan.qingshuomentor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.R;

import app.util.DensityUtils;

import java.util.Calendar;
import java.util.Date;

public class PointerView extends View {

    /**
     * 每刻的时间间隔
     */
    public static final int TICK_INTERVAL_MS = 250;

    public static final int HOUR_HAND_COLOR = 0xff484E59;
    public static final int MINUTE_HAND_COLOR = 0xffC3CBD9;
    public static final int SECOND_HAND_COLOR = 0xffFC16A3;

    public static final int NIGHT_HOUR_COLOR = 0xfff9fafc;
    public static final int NIGHT_MINUTE_COLOR = 0xffffffff;
    public static final int NIGHT_SECOND_COLOR = 0xffdb6055;

    public static final int HOUR_HAND_WIDTH = DensityUtils.dpToPx(3);
    public static final int MINUTE_HAND_WIDTH = DensityUtils.dpToPx(2);
    public static final int SECOND_HAND_WIDTH = DensityUtils.dpToPx(1.5f);
    public static final int NIGHT_HOUR_WIDTH = DensityUtils.dpToPx(1.5f);
    public static final int NIGHT_MINUTE_WIDTH = DensityUtils.dpToPx(1.5f);
    public static final int NIGHT_SECOND_WIDTH = DensityUtils.dpToPx(.5f);

    /**
     * Reused on every tick to split a timestamp into hour, minute and second in the default time
     * zone.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Set to the full view size in onSizeChanged. It stays empty until the first layout, so the
     * face bitmap draws nothing before then.
     */
    public final Rect bounds = new Rect();

    public final Bitmap nightBitmap;
    public final Bitmap dayBitmap;

    /**
     * 当前的时
     */
    public int hour;
    /**
     * 当前的分
     */
    public int minute;
    /**
     * 当前的秒
     */
    public int second;
    /**
     * 是否在计时
     */
    public boolean driving;
    /**
     * 是否是白天
     */
    public boolean daytime;

    public Paint paint;

    public PointerView(Context context) {
        this(context, null);
    }

    public PointerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        nightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_night_clock);
        dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_daytime_clock);
        initPaint();
        updateTime(System.currentTimeMillis());
    }

    private void initPaint() {
        paint = new Paint();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    private void updateTime(long currentTimeMillis) {
        calendar.setTime(new Date(currentTimeMillis));

        // HOUR_OF_DAY runs from 0 to 23, and onDraw's rotation of hour / 12 * 360 wraps the
        // afternoon hours. For example, 15 gives 450 degrees, which points the same way as the 90
        // degrees of 3 o'clock.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    /**
     * Each run reposts itself, so a single loop continues until removeCallbacks stops it. The time
     * is reread from the clock rather than counted, so late runs cannot make the hands drift.
     */
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            updateTime(System.currentTimeMillis());
            invalidate();
            postDelayed(tickRunnable, TICK_INTERVAL_MS);
        }
    };

    public boolean isDriving() {
        return driving;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (driving) {
            // Removing first ensures that re-attaching never leaves two copies of the loop queued.
            removeCallbacks(tickRunnable);
            postDelayed(tickRunnable, TICK_INTERVAL_MS);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // driving stays true here, so onAttachedToWindow reposts the tick.
        removeCallbacks(tickRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        //白天和晚上
        if (daytime) {
            //时钟底图
            canvas.drawBitmap(dayBitmap, null, bounds, null);
            //时针
            canvas.save();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(HOUR_HAND_COLOR);
            paint.setStrokeWidth(HOUR_HAND_WIDTH);
            // The hour hand moves only on whole hours, so 3:45 rotates it 90 degrees, the same as
            // 3:00.
            canvas.rotate(hour / 12f * 360, getWidth() / 2f, getHeight() / 2f);
            canvas.drawLine(getWidth() / 2f, getHeight() * 0.30f, getWidth() / 2f, getHeight() * 0.53f, paint);
            canvas.restore();

            //分针
            canvas.save();
            paint.setColor(MINUTE_HAND_COLOR);
            paint.setStrokeWidth(MINUTE_HAND_WIDTH);
            // Each hand is drawn as a vertical line pointing up from about the center, and the
            // rotation turns it into place. For example, minute 30 gives 180 degrees and points
            // the hand down.
            canvas.rotate(minute / 60f * 360, getWidth() / 2f, getHeight() / 2f);
            canvas.drawLine(getWidth() / 2f, getHeight() * 0.20f, getWidth() / 2f, getHeight() * 0.55f, paint);
            canvas.restore();

            //秒针
            paint.setColor(SECOND_HAND_COLOR);
            paint.setStrokeWidth(SECOND_HAND_WIDTH);
            // Unlike the other hands, this rotation is not wrapped in save and restore, so the
            // canvas stays rotated for the center dot drawn below. The dot sits on the pivot, so
            // the rotation does not move it.
            canvas.rotate(second / 60f * 360, getWidth() / 2f, getHeight() / 2f);
            canvas.drawLine(getWidth()/2f, getHeight() * 0.12f, getWidth() / 2f, getHeight() * 0.57f, paint);

            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(getWidth()/2f, getHeight()/2f, HOUR_HAND_WIDTH, paint);
        } else{
            //时钟底图
            canvas.drawBitmap(nightBitmap, null, bounds, null);
            //时针
            canvas.save();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(NIGHT_HOUR_COLOR);
            paint.setStrokeWidth(NIGHT_HOUR_WIDTH);
            canvas.rotate(hour / 12f * 360, getWidth() / 2f, getHeight() / 2f);

            canvas.drawLine(getWidth() >> 1, getHeight() * 0.22f, getWidth() / 2f, getHeight() / 2f, paint);
            canvas.restore();

            //分针
            canvas.save();
            paint.setColor(NIGHT_MINUTE_COLOR);
            paint.setStrokeWidth(NIGHT_MINUTE_WIDTH);
            canvas.rotate(minute / 60f * 360, getWidth() / 2f, getHeight() / 2f);

            canvas.drawLine(getWidth() / 2f, getHeight() * 0.12f, getWidth() / 2f, getHeight() / 2f, paint);
            canvas.restore();

            //秒针
            paint.setColor(NIGHT_SECOND_COLOR);
            paint.setStrokeWidth(NIGHT_SECOND_WIDTH);
            canvas.rotate(second / 60f * 360, getWidth() / 2f, getHeight() / 2f);
            canvas.drawLine(getWidth()/2f, getHeight() * 0.04f, getWidth() / 2f, getHeight() * 0.57f, paint);

            paint.setStyle(Paint.Style.FILL);
            // The canvas is still rotated by the second hand here. This dot at 0.57 of the height
            // therefore sits on the hand's tail and turns with it, while the gray hub at the
            // center stays in place.
            canvas.drawCircle(getWidth()/2f, getHeight() *.57f, DensityUtils.dpToPx(3), paint);
            paint.setColor(0xff7b7f8f);
            canvas.drawCircle(getWidth()/2f, getHeight()/2f, DensityUtils.dpToPx(5.5f), paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The whole view becomes the destination rectangle for the face bitmap, so the bitmap is
        // scaled to w by h whatever its own size.
        bounds.set(0, 0, w, h);
    }

    public void setDaytime(boolean daytime) {
        this.daytime = daytime;
        invalidate();
    }

    public void setDrive(boolean drive) {
        // Returning early on an unchanged value prevents a second tick loop from being posted.
        if (driving == drive) {
            return;
        }
        driving = drive;
        if (driving) {
            postDelayed(tickRunnable, TICK_INTERVAL_MS);
        } else {
            removeCallbacks(tickRunnable);
        }
    }

    public boolean isDaytime() {
        return daytime;
    }

}
