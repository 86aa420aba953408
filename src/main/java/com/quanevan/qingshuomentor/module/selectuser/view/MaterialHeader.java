/*
 * A pull-to-refresh header that slides a circular progress image down from above its top edge and
 * can also paint a filled wave under the pulled area. The drag callback a(boolean, float, int,
 * int, int) turns the pull offset into arc length, alpha, rotation and translation for the circle.
 * When showWave is set, it also turns the offset into the values dispatchDraw uses for the wave.
 * The state callback resets the circle when a pull begins, b(...) calls start on progressDrawable,
 * and a(j_2, boolean) stops it, shrinks the circle and sets isFinished.
 */
package com.quanevan.qingshuomentor.module.selectuser.view;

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
import com.scwang.smartrefresh.header.material.CircleImageView;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import d.b.x0;

import h.u.a.a.c.a;
import h.u.a.b.c.g_2;
import h.u.a.b.c.i_2;
import h.u.a.b.c.j_2;
import h.u.a.b.d.b;
import h.u.a.b.d.c_2;
import androidx.core.content.ContextCompat;

/**
 * 刷新的Header，圆形进度样式
 */
public class MaterialHeader extends InternalAbstract implements g_2 {

    public final static int LARGE = 0;
    public final static int SMALL = 1;
    public final static int BACKGROUND_COLOR = 0xFFFAFAFA;//背景的颜色
    public final static float MAX_ARC = 0.8f;
    // 圆圈的直径
    @x0
    public final static int SMALL_SIZE_DP = 40;
    @x0
    public final static int LARGE_SIZE_DP = 56;
    //显示波形
    public boolean showWave = false;
    //显示箭头
    public boolean showArrow = true;
    public Path wavePath;
    public Paint wavePaint;
    /**
     * These hold the pull offset up to the header height and the part beyond it. They are written
     * only when showWave is set or in edit mode, and are read by dispatchDraw and by onLayout's
     * preview branch.
     */
    public int currentOffset;
    public int extraOffset;//超出部分的拖动值
    /**
     * Set when a refresh finishes and cleared when a new pull starts. While it is set, offset
     * updates that do not come from dragging return early without touching the circle.
     */
    public boolean isFinished;
    public a progressDrawable;
    public ImageView circleImage;
    public int circleSize;//ImageView的尺寸
    /**
     * Last state given to the state callback; while it is b.Refreshing, the drag callback ignores
     * offsets.
     */
    public b refreshState;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        b_3 = c_2.h;

        setMinimumHeight(h.u.a.b.h.b.a(60.0F));
        progressDrawable = new a(this);
        progressDrawable.a(BACKGROUND_COLOR);
        progressDrawable.setAlpha(255);
        progressDrawable.a(new int[]{ContextCompat.getColor(context, R.color.baseColor)});
        circleImage = new CircleImageView(context, BACKGROUND_COLOR);
        circleImage.setImageDrawable(progressDrawable);
        circleImage.setAlpha(0.0F);
        addView(circleImage);

        // Converts dp to pixels: at density 3.0 the circle is 40 × 3 = 120 px, and the cast drops
        // any fraction.
        circleSize = (int) (SMALL_SIZE_DP * getResources().getDisplayMetrics().density);

        wavePath = new Path();
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setStyle(Paint.Style.FILL);//画笔的风格

        // Attributes are read by index from the MaterialHeader styleable; each one falls back to
        // the current field value or a fixed color when absent.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaterialHeader);
        showWave = ta.getBoolean(4, showWave);
        showArrow = ta.getBoolean(1, showArrow);
        wavePaint.setColor(ta.getColor(0, 0xff11bbff));
        // Paint shadow layers on shapes are not drawn under hardware acceleration on older Android
        // versions, so the view switches to a software layer whenever a shadow is set.
        if (ta.hasValue(3)) {
            final int radius = ta.getDimensionPixelOffset(3, 0);
            final int color = ta.getColor(2, 0xff000000);
            wavePaint.setShadowLayer(radius, 0, 0, color);
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        ta.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        /**
         * 布局的实现
         */
        final View circleView = circleImage;
        final int width = getMeasuredWidth();
        final int circleWidth = circleView.getMeasuredWidth();
        final int circleHeight = circleView.getMeasuredHeight();
        // Only the layout-editor preview draws a full, visible circle centred on currentOffset. At
        // runtime the circle sits just above the header's top edge: a width of 1080 and a 120 px
        // circle give left 480, top −120, right 600 and bottom 0. The drag callback's translation
        // then brings it into view.
        if (isInEditMode() && currentOffset > 0) {
            circleView.layout(width / 2 - circleWidth / 2, currentOffset - circleHeight / 2, width / 2 + circleWidth / 2, circleHeight + currentOffset - circleHeight / 2);
            progressDrawable.a(true);
            progressDrawable.a(0.0F, MAX_ARC);
            progressDrawable.a(1.0F);
            circleView.setAlpha(1f);
            circleView.setVisibility(View.VISIBLE);
        } else {
            circleView.layout(width / 2 - circleWidth / 2, -circleHeight, width / 2 + circleWidth / 2, 0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The header takes whatever size its parent offers, while the circle is measured at
        // exactly circleSize in both directions.
        super.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        circleImage.measure(MeasureSpec.makeMeasureSpec(circleSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(circleSize, MeasureSpec.EXACTLY));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The path runs from the top-left corner down to currentOffset, curves to the right edge
        // with its control point pushed down by 1.9 × extraOffset, then returns to the top. For
        // example, offsets of 100 and 50 put the control point at y 195. The wave is drawn before
        // the children so the circle stays on top.
        if (showWave) {
            wavePath.reset();
            wavePath.lineTo(0, currentOffset);
            wavePath.quadTo(getMeasuredWidth() / 2f, currentOffset + extraOffset * 1.9f, getMeasuredWidth(), currentOffset);
            wavePath.lineTo(getMeasuredWidth(), 0);
            canvas.drawPath(wavePath, wavePaint);
        }
        super.dispatchDraw(canvas);
    }

    public MaterialHeader setShowArrow(boolean show) {
        showArrow = show;
        return this;
    }

    public MaterialHeader setShowWave(boolean show) {
        showWave = show;
        return this;
    }

    public MaterialHeader setSize(int size) {
        // Any other value is ignored. The drawable is removed from the image and set again after
        // progressDrawable.b(size), so the image view takes it afresh.
        if (size == LARGE || size == SMALL) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            if (size == LARGE) {
                circleSize = (int) (LARGE_SIZE_DP * metrics.density);
            } else {
                circleSize = (int) (SMALL_SIZE_DP * metrics.density);
            }
            circleImage.setImageDrawable(null);
            progressDrawable.b(size);
            circleImage.setImageDrawable(progressDrawable);
        }
        return this;
    }

    public MaterialHeader setProgressBackgroundColorSchemeColor(@ColorInt int color) {
        circleImage.setBackgroundColor(color);
        progressDrawable.a(color);
        return this;
    }

    public MaterialHeader setProgressBackgroundColorSchemeResource(@ColorRes int colorRes) {
        return setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public MaterialHeader setColorSchemeColors(@ColorInt int... colors) {
        progressDrawable.a(colors);
        return this;
    }

    public MaterialHeader setColorSchemeResources(@ColorRes int... colorResIds) {
        final Context context = getContext();
        int[] colorRes = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colorRes[i] = ContextCompat.getColor(context, colorResIds[i]);
        }
        return setColorSchemeColors(colorRes);
    }

    @Deprecated
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Only the first color is used, and only for the wave; an empty array changes nothing.
        if (colors.length > 0) {
            wavePaint.setColor(colors[0]);
        }
    }

    @Override
    public void a(@NonNull i_2 kernel, int height, int maxDragHeight) {
        if (!showWave) {
            kernel.a(this, false);
        }
        // Edit mode seeds both offsets with half the height, so a height of 100 gives 50 and 50
        // for the preview in onLayout and dispatchDraw.
        if (isInEditMode()) {
            currentOffset = extraOffset = height / 2;
        }
    }

    @Override
    public void a(@NonNull j_2 refreshLayout, @NonNull b oldState, @NonNull b newState) {
        final View circleView = circleImage;
        refreshState = newState;

        // Only the start of a pull does anything here. It clears isFinished and restores the
        // translation and the scale that the finish callback set to zero, so the circle can show
        // again.
        switch (newState) {
            case PullDownToRefresh:
                isFinished = false;
                circleView.setVisibility(VISIBLE);//显示下拉箭头
                circleView.setTranslationY(0);
                circleView.setScaleX(1f);
                circleView.setScaleY(1f);
                break;
            default:
                break;
        }
    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        if (refreshState == b.Refreshing) {
            return;
        }
        //有水波纹
        if (showWave) {
            // The offset is split at headerHeight: offset 150 with a header of 100 gives
            // currentOffset 100 and extraOffset 50. postInvalidate then leads to dispatchDraw.
            currentOffset = Math.min(offset, headerHeight);
            extraOffset = Math.max(0, offset - headerHeight);
            postInvalidate();
        }
        // After release, once the drawable is running or the refresh has finished, the circle is
        // neither updated nor moved.
        if (!isDragging && (progressDrawable.isRunning() || isFinished)) {
            return;
        }
        /**
         * 下拉的实现部分
         */
        if (refreshState != b.Refreshing) {
            // With headerHeight 100, offset 70 gives dragPercent 0.7, adjustedPercent (0.7 − 0.4)
            // × 5/3 = 0.5, no tension since extraOS is −30, and rotation −0.25 + 0.2 = −0.05.
            // Offset 150 gives adjustedPercent 1, tensionSlingshotPercent 0.5, tensionPercent
            // (0.125 − 0.015625) × 2 ≈ 0.219 and rotation ≈ 0.5875. adjustedPercent stays 0 until
            // the pull passes 40% of the header height.
            float originalDragPercent = 1f * offset / headerHeight;
            float dragPercent = Math.min(1f, Math.abs(originalDragPercent));
            float adjustedPercent = (float) Math.max(dragPercent - .4, 0) * 5f / 3f;
            float extraOS = Math.abs(offset) - headerHeight;
            float slingshotDist = headerHeight;
            // Pull beyond the header is capped at twice headerHeight, so tensionSlingshotPercent
            // runs from 0 to 2.
            float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
            float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
            float strokeStart = 0f;
            float rotation = -0.25f + .4f * adjustedPercent + tensionPercent * 2;

            progressDrawable.a(showArrow);
            // The arc end grows with adjustedPercent but stops at MAX_ARC: 0.5 gives 0.4, and 1
            // gives 0.8.
            progressDrawable.a(strokeStart, Math.min(MAX_ARC, adjustedPercent * MAX_ARC));
            progressDrawable.a(Math.min(1f, adjustedPercent));

            progressDrawable.b((rotation * .5f));
        }
        // The circle follows the finger until the offset exceeds circleSize, then moves at half
        // speed. With circleSize 120, offset 70 gives min(70, 95) = 70, and offset 300 gives
        // min(300, 210) = 210.
        circleImage.setTranslationY(Math.min(offset, offset / 2f + circleSize / 2f));
        // Alpha reaches 1 once the offset is a quarter of circleSize: 20 px of 120 gives about
        // 0.67, and 30 px gives 1.
        circleImage.setAlpha(Math.min(1f, offset * 4f / circleSize));
    }

    @Override
    public void b(@NonNull j_2 refreshLayout, int height, int maxDragHeight) {
        progressDrawable.start();
    }

    @Override
    public int a(@NonNull j_2 layout, boolean success) {
        final View circleView = circleImage;
        // The circle is shrunk to zero scale rather than hidden; the next PullDownToRefresh state
        // restores scale 1.
        progressDrawable.stop();
        circleView.animate().scaleX(0).scaleY(0);
        isFinished = true;
        return 0;
    }
}
