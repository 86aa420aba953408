/*
 * Draws up to maxCount bitmaps as bordered circles in a row, each overlapping the one before it by
 * overlap pixels. addImage puts a keyed placeholder at the front of items and asks the ImageLoader
 * for its bitmap. The loader's callback fills the placeholder and triggers a relayout and redraw.
 * onMeasure and onDraw both size the row from the same first min(size, maxCount) entries, so the
 * newest images take the leftmost slots.
 */
package com.quanevan.qingshuomentor.module.selectuser.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.quanevan.qingshuomentor.R;
import app.core.callback.Callback2;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class OverlappingMultiImageView extends View {

    public int maxCount = 3;
    public int overlap = DensityUtils.dpToPx(8f);
    public int borderWidth = DensityUtils.dpToPx(1f);
    public int borderColor = Color.WHITE;
    public int radius = DensityUtils.dpToPx(14f);
    public Paint paint = new Paint();
    public Matrix matrix = new Matrix();
    public List<Pair<String, Bitmap>> items = new ArrayList<>();
    /**
     * Must be set before addImage, which calls it unconditionally.
     */
    public ImageLoader<String> loadListener;

    public interface ImageLoader<T> {
        void load(T data, Callback2<Bitmap> callback);
    }

    public OverlappingMultiImageView(Context context) {
        super(context);
        initPaint();
    }

    public OverlappingMultiImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlappingMultiImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initPaint so the paint picks up any border width and color
        // set in XML.
        readAttributes(attrs);
        initPaint();
    }

    private void initPaint() {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
    }

    public int getCount() {
        return items.size();
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int startX = radius + borderWidth;
        int maxDrawCount = Math.min(items.size(), maxCount);
        for (int i = 0; i < maxDrawCount; ++i) {
            Pair<String, Bitmap> item = items.get(i);
            // Placeholders are skipped without advancing startX, while onMeasure still counts
            // their width.
            if (item.second == null) {
                continue;
            }
            // 绘制图片
            paint.setStyle(Paint.Style.FILL);
            // Offsetting the shader by the slot's left edge moves each bitmap under its own
            // circle.
            paint.setShader(createShader(item.second, startX - radius - borderWidth));
            canvas.drawCircle(startX, getMeasuredHeight() >> 1, radius, paint);
            // 绘制边框
            paint.setStyle(Paint.Style.STROKE);
            paint.setShader(null);
            canvas.drawCircle(startX, getMeasuredHeight() >> 1, radius, paint);
            // Each step is one slot, the diameter plus both borders, minus overlap. With radius
            // 14, border 1 and overlap 8 the centers are 15, 37 and 59.
            startX += (radius << 1) + (borderWidth << 1) - overlap;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxDrawCount = Math.min(items.size(), maxCount);
        // The measure specs are ignored. With the numbers above, three items give a width of 3 ×
        // 30 − 2 × 8 = 74 pixels and a height of 30, and no items give width 0.
        int width = maxDrawCount * ((radius << 1) + (borderWidth << 1)) - Math.max(maxDrawCount - 1, 0) * overlap;
        int height = (radius << 1) + (borderWidth << 1);
        setMeasuredDimension(width, height);
    }

    public void setLoadListener(ImageLoader<String> loadListener) {
        this.loadListener = loadListener;
    }

    public void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.OverlappingMultiImageView);
        maxCount = ta.getInt(R.styleable.OverlappingMultiImageView_omiv_maxCount, maxCount);
        overlap = ta.getDimensionPixelOffset(R.styleable.OverlappingMultiImageView_omiv_overlap, overlap);
        borderWidth = ta.getDimensionPixelOffset(R.styleable.OverlappingMultiImageView_omiv_borderWidth, borderWidth);
        borderColor = ta.getColor(R.styleable.OverlappingMultiImageView_omiv_borderColor, borderColor);
        radius = ta.getDimensionPixelOffset(R.styleable.OverlappingMultiImageView_omiv_radius, radius);
        ta.recycle();
    }

    public void addImage(final String key, String imgUrl) {
        // A duplicate key adds a second entry rather than replacing the first.
        items.add(0, new Pair<>(key, null));
        loadListener.load(imgUrl, new Callback2<Bitmap>() {
            @Override
            public void call(Bitmap res) {
                // The key is looked up again because items may have shifted meanwhile. If the
                // entry was removed first, nothing is stored.
                for (int i = 0; i < items.size(); ++i) {
                    if (items.get(i).first.equals(key)) {
                        items.set(i, new Pair<>(key, res));
                        break;
                    }
                }
                requestLayout();
                invalidate();
            }
        });
    }

    public void removeImage(String key) {
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).first.equals(key)) {
                items.remove(i);
                break;
            }
        }
        requestLayout();
        invalidate();
    }

    public void clear() {
        items.clear();
        requestLayout();
        invalidate();
    }

    private BitmapShader createShader(Bitmap bitmap, int offsetX) {
        float scale = 1f;
        float offX = 0f;
        final int srcH = bitmap.getHeight();
        final int srcW = bitmap.getWidth();
        final int dHeight = radius << 1;
        matrix.set(null);
        // With a positive radius this compares srcW with srcH. A wider bitmap is scaled by height
        // to the diameter and centered horizontally; otherwise it is scaled by width. Example:
        // 200×100 with diameter 28 gives scale 0.28 and offX (28 − 56) / 2 = −14.
        if (srcW * dHeight > dHeight * srcH) {
            scale = dHeight / (float) srcH;
            offX = (dHeight - scale * srcW) * 0.5f;
        } else {
            scale = dHeight / (float) srcW;
        }
        // 缩放
        matrix.setScale(scale, scale);
        // offX is rounded to a whole pixel before the slot offset is added, and the image moves
        // down one pixel.
        matrix.postTranslate(((int)(offX + 0.5f)) + offsetX, 1f);
        // 着色器
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(matrix);
        return bitmapShader;
    }
}
