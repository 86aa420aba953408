/*
 * A pull-down refresh header for SmartRefreshLayout that draws a circular spinner and, optionally,
 * a filled wave behind it. As the drag changes, the layout calls onMoving, which sets the
 * spinner's trim, arrow scale and rotation, the circle's offset and alpha, and the wave's shape.
 * onReleased starts the spinner, onFinish stops it and shrinks the circle, and a new pull-down in
 * onStateChanged restores the circle. The circle is laid out just above the top edge and moved
 * into view by translationY.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.quanevan.qingshuomentor.R;
import com.scwang.smart.refresh.header.material.CircleImageView;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;


import com.scwang.smart.refresh.header.material.MaterialProgressDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import androidx.core.content.ContextCompat;

/**
 * 多彩圆形进度
 */
public class MaterialHeader extends SimpleComponent implements RefreshHeader {
    /**
     * End trim used for the spinner in the edit-mode preview.
     */
    public static final float PROGRESS_MAX_END = 0.8f;
    public static final int COLOR_BACKGROUND = 0xfffafafa;
    //<editor-fold desc="STYLE">
    public static final int STYLE_LARGE = 0;
    public static final int STYLE_DEFAULT = 1;
    //</editor-fold>
    @VisibleForTesting
    public static final int DEFAULT_SIZE_DP = 40;
    @VisibleForTesting
    public static final int LARGE_SIZE_DP = 56;
    public boolean showWave = false;
    public boolean showIndicator = true;
    public MaterialProgressDrawable progressDrawable;
    public ImageView circleView;
    /**
     * Circle size in pixels, used to measure the circle and in onMoving's offset and alpha math.
     */
    public int circleSize;
    /**
     * Set by onFinish and cleared on a new pull-down. While it is set and no drag is active,
     * onMoving leaves the spinner and circle alone.
     */
    public boolean finished;
    public RefreshState refreshState;
    //<editor-fold desc="wave">
    public int waveBulge;
    public int waveY;
    public Path wavePath;
    public Paint wavePaint;
    //</editor-fold>

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        mSpinnerStyle = SpinnerStyle.MatchLayout;
        setMinimumHeight(SmartUtil.dp2px(100.0F));

        progressDrawable = new MaterialProgressDrawable(this);
        progressDrawable.setAlpha(255);
        progressDrawable.setColorSchemeColors(new int[]{ContextCompat.getColor(context, R.color.baseColor)});

        circleView = new CircleImageView(context, COLOR_BACKGROUND);
        circleView.setImageDrawable(progressDrawable);
        // Starts transparent. onMoving raises the alpha as the drag grows.
        circleView.setAlpha(0f);
        addView(circleView);
        // 40dp in pixels. At density 3 this is 120.
        circleSize = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);

        //<editor-fold desc="wave">
        wavePath = new Path();
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);
        // Attributes are read by index. Index 0 is the wave color, 1 shows the indicator, 2 is the
        // shadow color, 3 is the shadow radius and 4 shows the wave.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaterialHeader);

        showWave = ta.getBoolean(4, showWave);
        showIndicator = ta.getBoolean(1, showIndicator);
        wavePaint.setColor(ta.getColor(0, 0xff11bbff));
        if (ta.hasValue(3)) {
            int shadowRadius = ta.getDimensionPixelOffset(3, 0);
            int shadowColor = ta.getColor(2, 0xff000000);
            wavePaint.setShadowLayer(shadowRadius,0,0,shadowColor);
            // The shadow is set only when index 3 has a value, and the view then switches to a
            // software layer.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        ta.recycle();
        //</editor-fold>
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        if (!showWave) {
            kernel.requestDefaultTranslationContentFor(this, false);
        }
        // In the layout editor the wave is placed at half height so the preview shows it.
        if (isInEditMode()) {
            waveY = height / 2;
            waveBulge = waveY;
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        progressDrawable.start();
    }

    /**
     * Values other than the two styles are ignored. At density 2, STYLE_LARGE gives 112px and
     * STYLE_DEFAULT gives 80px. The drawable is cleared and set again around updateSizes so the
     * ImageView reads its new size.
     */
    public MaterialHeader setProgressStyle(int style) {
        if (style == STYLE_LARGE || style == STYLE_DEFAULT) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            if (style == STYLE_LARGE) {
                circleSize = (int) (LARGE_SIZE_DP * metrics.density);
            } else {
                circleSize = (int) (DEFAULT_SIZE_DP * metrics.density);
            }
            circleView.setImageDrawable(null);
            progressDrawable.updateSizes(style);
            circleView.setImageDrawable(progressDrawable);
        }
        return this;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The path runs from the top-left corner down to waveY, curves through a control point at
        // mid-width and waveY plus 1.9 times the bulge to the right edge at waveY, then goes up to
        // the top-right corner. Filling it closes the shape. It is drawn before the children so
        // the circle sits on top.
        if (showWave) {
            wavePath.reset();
            wavePath.lineTo(0, waveY);
            wavePath.quadTo(getMeasuredWidth() / 2f, waveY + waveBulge * 1.9f, getMeasuredWidth(), waveY);
            wavePath.lineTo(getMeasuredWidth(), 0);
            canvas.drawPath(wavePath, wavePaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        final ImageView circleView = this.circleView;
        final int width = getMeasuredWidth();
        final int cWidth = circleView.getMeasuredWidth();
        final int cHeight = circleView.getMeasuredHeight();
        if (isInEditMode() && waveY > 0) {
            int cl = width / 2 - cWidth / 2;
            int ct = waveY - cHeight / 2;
            circleView.layout(cl, ct, width / 2 + cWidth / 2, ct + cHeight);
            progressDrawable.showArrow(true);
            progressDrawable.setStartEndTrim(0f, PROGRESS_MAX_END);
            progressDrawable.setArrowScale(1f);
            circleView.setAlpha(1f);
            circleView.setVisibility(VISIBLE);
        } else {
            // The circle's bottom is placed at 0, so it starts hidden above the header until
            // onMoving translates it.
            int cl = width / 2 - cWidth / 2;
            int ct = -cHeight;
            circleView.layout(cl, ct, width / 2 + cWidth / 2, 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The header takes the full spec sizes. The circle is measured at exactly circleSize in
        // both directions.
        super.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        int measuredHeight = MeasureSpec.makeMeasureSpec(circleSize, MeasureSpec.EXACTLY);
        circleView.measure(MeasureSpec.makeMeasureSpec(circleSize, MeasureSpec.EXACTLY), measuredHeight);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        final View circleView = this.circleView;
        refreshState = newState;
        switch (newState) {
            // A new pull-down undoes onFinish's shrink and any leftover translation.
            case PullDownToRefresh:
                finished = false;
                circleView.setVisibility(VISIBLE);
                circleView.setTranslationY(0f);
                circleView.setScaleX(1f);
                circleView.setScaleY(1f);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        final View circleView = this.circleView;
        progressDrawable.stop();
        // Shrinks the circle to nothing. finished then keeps onMoving from redrawing it while the
        // layout springs back.
        circleView.animate().scaleX(0f).scaleY(0f);
        finished = true;
        return 0;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // While refreshing, drag updates change nothing.
        if (refreshState == RefreshState.Refreshing) {
            return;
        }
        if (showWave) {
            // waveY follows the offset up to the header height, and the bulge grows with the
            // overshoot past it. For example, height 300 and offset 420 give waveY 300 and a bulge
            // of 120.
            waveY = Math.min(offset, height);
            waveBulge = Math.max(0, offset - height);
            postInvalidate();
        }
        // After release, once the spinner runs or the refresh has finished, the spinner and circle
        // are no longer updated.
        if (!isDragging && (progressDrawable.isRunning() || finished)) {
            return;
        }
        // Always true here because of the early return above.
        if (refreshState != RefreshState.Refreshing) {
            float totalHeight = height;
            final float dragPercent = Math.min(1f, Math.abs(offset * 1.0f / totalHeight));
            // 拖动超过 40% 后才开始显示进度
            final float adjustedPercent = (float) Math.max(dragPercent - 0.4, 0.0) * 5.0f / 3.0f;
            final float extraOS = Math.abs(offset) - height;

            float slingshotDist = height * 2f;
            // The overshoot past the height is clamped to twice the height and divided by the
            // height, giving a range of 0 to 2. A negative overshoot becomes 0.
            float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist) / totalHeight);
            // With x the value above, this is (x/4 − (x/4)²) × 2, which rises to 0.5 at x = 2. At
            // height 300 and offset 420, x = 0.4 and the tension is 0.18.
            float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
            float originEndTrim = 0.8f;
            final float endTrim = 0.8f * adjustedPercent;
            // With adjustedPercent 1 and tension 0.5, the rotation is (−0.25 + 0.4 + 1) × 0.5 =
            // 0.575.
            final float rotation = (-0.25f + 0.4f * adjustedPercent + tensionPercent * 2) * 0.5f;
            progressDrawable.showArrow(showIndicator);
            progressDrawable.setStartEndTrim(0f, Math.min(originEndTrim, endTrim));
            progressDrawable.setArrowScale(Math.min(1f, adjustedPercent));
            progressDrawable.setProgressRotation(rotation);
        }
        // The circle follows the drag one to one until the offset equals circleSize, then moves at
        // half speed. With circleSize 120, offset 100 gives 100 and offset 300 gives 210.
        float targetY = Math.min(offset, offset / 2.0f + circleSize / 2.0f);
        circleView.setTranslationY(targetY);
        // Alpha reaches 1 at a quarter of circleSize, which is 30px when circleSize is 120.
        float alpha = Math.min(1, offset * 4.0f / circleSize);
        circleView.setAlpha(alpha);
    }

    public MaterialHeader setColorSchemeColors(@ColorInt int... colors) {
        progressDrawable.setColorSchemeColors(colors);
        return this;
    }

    /**
     * Resolves each color resource through ContextCompat, then passes the colors on.
     */
    public MaterialHeader setColorSchemeRes(@ColorRes int... colorRes) {
        final Context context = getContext();
        int[] colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            colors[i] = ContextCompat.getColor(context, colorRes[i]);
        }
        return setColorSchemeColors(colors);
    }

    /**
     * Sets the fill behind the spinner.
     */
    public MaterialHeader setCircleColor(@ColorInt int color) {
        circleView.setBackgroundColor(color);
        return this;
    }

    public MaterialHeader setPrimaryColorRes(@ColorRes int res) {
        return setCircleColor(ContextCompat.getColor(getContext(), res));
    }

    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Only the first color is used, as the wave color. An empty array changes nothing.
        if (colors.length > 0) {
            wavePaint.setColor(colors[0]);
        }
    }

    public MaterialHeader setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public MaterialHeader setShowWave(boolean showWave) {
        this.showWave = showWave;
        return this;
    }

}
