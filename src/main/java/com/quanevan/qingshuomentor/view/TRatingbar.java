/*
 * Draws a row of star images for a rating that may be fractional, and optionally lets a tap set a
 * whole-star rating. Star size, spacing, count, rating, the two drawables and touchability come
 * from XML attributes. The constructor reads them once and turns the drawables into square
 * bitmaps. onMeasure sizes the view from those values. onDraw chooses, for each star, the full
 * bitmap, the empty bitmap or a layered partial star. onTouchEvent maps a tap's x position to a
 * star number, applies it through setRating and reports it to the listener.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quanevan.qingshuomentor.R;
import app.util.DensityUtils;
import app.util.NullableDrawableUtils;

public class TRatingbar extends View {

    public static final int DEFAULT_STAR_COUNT = 5;
    public static final int MAX_RATING = 5;
    public static final int MIN_RATING = 0;

    /**
     * SRC_OVER is ordinary alpha compositing, so the partial slice is painted over the base star
     * instead of replacing it.
     */
    public static final PorterDuffXfermode xfermode = new PorterDuffXfermode(
            PorterDuff.Mode.SRC_OVER);
    public OnRatingListener listener;

    /**
     * Kept within MIN_RATING..maxStars by readAttributes and setRating; a fractional part makes
     * onDraw layer one partial star.
     */
    public double rating;
    public int starSpacing;
    /**
     * Raw attribute value; -2 means no size was given, and getStarSize then uses fullDrawable's
     * intrinsic width.
     */
    public int starSize;
    public int maxStars;
    public Drawable fullDrawable;
    public Drawable emptyDrawable;
    public Bitmap fullBitmap;
    public Bitmap emptyBitmap;
    public Paint paint;
    public Rect destRect;
    public boolean touchable = false;

    /**
     * Without attributes nothing is read, so both drawables stay null, maxStars stays 0 and onDraw
     * draws nothing.
     */
    public TRatingbar(Context context) {
        super(context);
        this.paint = new Paint();
        this.destRect = new Rect();
        initPaint();
    }

    public TRatingbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.destRect = new Rect();
        readAttributes(context, attrs);
        initPaint();
    }

    /**
     * Reads the styleable by index, clamps the values and pre-renders both drawables into square
     * bitmaps of getStarSize pixels. For example, rating 7 with maxStars 5 becomes 5, and rating
     * -1 becomes 0.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TRatingbar);
        this.starSize = typedArray.getDimensionPixelOffset(3, -2);
        this.rating = typedArray.getFloat(5, 0);
        this.maxStars = typedArray.getInteger(6, DEFAULT_STAR_COUNT);
        this.starSpacing = typedArray.getDimensionPixelOffset(4, DensityUtils.dpToPx(5.0F));
        this.fullDrawable = NullableDrawableUtils.getDrawableFromAttr(typedArray, 1);
        this.emptyDrawable = NullableDrawableUtils.getDrawableFromAttr(typedArray, 2);
        this.touchable = typedArray.getBoolean(0, touchable);
        // Only negative counts are raised to 1; a count of 0 is kept and draws no stars.
        if (maxStars < 0) {
            maxStars = 1;
        }
        if (rating < MIN_RATING) {
            rating = MIN_RATING;
        } else if (rating > maxStars) {
            rating = maxStars;
        }
        int starSize = getStarSize();
        if (this.fullDrawable != null) {
            this.fullBitmap = scaleDrawable(this.fullDrawable, starSize, starSize, starSize, starSize);
        }
        if (this.emptyDrawable != null) {
            this.emptyBitmap = scaleDrawable(this.emptyDrawable, starSize, starSize, starSize, starSize);
        }
        typedArray.recycle();
    }

    /**
     * Used by drawing, measuring and hit-testing, so all three agree on one size; returns 0 when
     * there is no full drawable.
     */
    private int getStarSize() {
        if (this.fullDrawable == null) {
            return 0;
        }
        return this.starSize == -2 ? this.fullDrawable.getIntrinsicWidth() : this.starSize;
    }

    public double getRating() {
        return this.rating;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both bitmaps are needed below; returning here also covers a view built without
        // attributes.
        if ((this.fullDrawable == null) || (this.emptyDrawable == null)) {
            return;
        }
        // Stars at or past the rating get fullBitmap. Stars wholly below it get emptyBitmap. Any
        // other fractional star is layered.
        for (int idx = 0; idx < this.maxStars; idx++) {
            // Star idx covers the rating range idx..idx+1, and where the rating falls in it picks
            // one of the three branches.
            double rate = idx;
            if (rating <= rate) {
                destRect.top = getPaddingTop();
                destRect.bottom = (fullBitmap.getHeight() + destRect.top);
                // Each star slot is its bitmap width plus starSpacing wide; with width 20 and
                // spacing 5, star 2 spans x 50..70.
                destRect.left = ((fullBitmap.getWidth() + starSpacing) * idx);
                destRect.right = ((idx + 1) * fullBitmap.getWidth() + starSpacing * idx);
                canvas.drawBitmap(this.fullBitmap, null, this.destRect, null);
            } else if (rating >= idx + 1) {
                destRect.top = getPaddingTop();
                destRect.bottom = (fullBitmap.getHeight() + destRect.top);
                destRect.left = ((fullBitmap.getWidth() + starSpacing) * idx);
                destRect.right = ((idx + 1) * fullBitmap.getWidth() + starSpacing * idx);
                canvas.drawBitmap(this.emptyBitmap, null, this.destRect, null);
            } else {
                // partial star: draw the base star, then a slice of the other drawable over it
                destRect.top = getPaddingTop();
                destRect.bottom = (fullBitmap.getHeight() + destRect.top);
                destRect.left = ((fullBitmap.getWidth() + starSpacing) * idx);
                destRect.right = ((idx + 1) * fullBitmap.getWidth() + starSpacing * idx);
                // The base of a partial star is drawn through paint, so the slice drawn next
                // composites over it.
                canvas.drawBitmap(fullBitmap, null, destRect, paint);

                int drawableSize = getStarSize();
                // The drawable keeps full-size bounds but the bitmap is only the fractional width,
                // so only its left part survives; Math.max keeps the width at least 1 when the
                // fraction truncates to 0.
                Bitmap bmp = scaleDrawable(emptyDrawable,
                        Math.max(1, (int) ((rating - rate) * drawableSize)),
                        drawableSize, drawableSize, drawableSize);

                destRect.top = getPaddingTop();
                destRect.bottom = (fullBitmap.getHeight() + destRect.top);
                destRect.left = ((fullBitmap.getWidth() + starSpacing) * idx);
                // Right edge is left plus the fractional width: with rating 2.5, width 20 and
                // spacing 5, left is 50 and right is 2.5*20+2*5 = 60, a 10-pixel slice.
                destRect.right = (int) ((rating * fullBitmap.getWidth()) + (starSpacing * idx));
                canvas.drawBitmap(bmp, null, destRect, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int wMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int hMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int starSize = 0;
        // Adds getStarSize once per star, giving maxStars * getStarSize().
        for (int i = 0; i < this.maxStars; ) {
            starSize += getStarSize();
            i++;
        }
        // 1073741824 is MeasureSpec.EXACTLY; any other mode uses the content width, e.g. 5 stars
        // of 20 with spacing 5 and no padding give 5*20+4*5 = 120.
        if (wMode != 1073741824) {
            width = starSize + starSpacing * (maxStars - 1) + getPaddingLeft() + getPaddingRight();
        }
        if (hMode != 1073741824) {
            // Height fits one row of stars plus vertical padding.
            height = getStarSize() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming the down event lets the matching ACTION_UP reach this view, even when
                // touchable is false.
                return true;
            case MotionEvent.ACTION_UP:
                if (!touchable)
                    return false;

                float x = event.getX();
                float y = event.getY();
                // Taps in the left or top padding, or outside the view, are ignored.
                if ((x < getPaddingLeft()) || (x > getWidth()) || (y < getPaddingTop()) || (y > getHeight()))
                    return false;
                // Each slot is one star plus one spacing wide; e.g. x - paddingLeft = 70 with size
                // 20 and spacing 5 gives 2.8, which the next lines round up to star 3.
                float starPosition = (x - getPaddingLeft()) / (this.starSpacing + getStarSize());
                // any fractional part selects the next whole star
                int i = (int) starPosition;
                if (starPosition * 10.0F % 10.0F != 0.0F) {
                    i = (int) (starPosition + 1.0F);
                }

                // A tap result is kept within 1..maxStars, so a tap never sets 0.
                if (i == 0)
                    i++;
                else if (i > maxStars)
                    i = maxStars;

                // setRating ignores an unchanged value, but the listener below is still told i.
                setRating(i);
                if (listener != null) {
                    listener.onRatingChanged(i);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setOnRatingListener(OnRatingListener listener) {
        this.listener = listener;
    }

    /**
     * Rejects values outside MIN_RATING..maxStars, and the negated comparisons also reject NaN. A
     * real change calls invalidate so onDraw repaints.
     */
    public void setRating(double starCount) {
        if (this.rating == starCount) {
            return;
        }
        if (!(starCount >= MIN_RATING) || !(starCount <= maxStars)) {
            return;
        }
        this.rating = starCount;
        invalidate();
    }

    private void initPaint() {
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so this view draws into a software layer with
        // the xfermode paint.
        setLayerType(1, null);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setXfermode(xfermode);
    }

    /**
     * Renders a drawable into a new ARGB_8888 bitmap. The drawable is laid out at boundWidth x
     * boundHeight, and anything past bitmapWidth x bitmapHeight is cut off. Equal sizes give a
     * plain scaled copy, while a narrower bitmap keeps only the left part.
     */
    public static Bitmap scaleDrawable(Drawable drawable, int bitmapWidth, int bitmapHeight, int boundWidth, int boundHeight) {
        Bitmap dstbmp = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstbmp);
        drawable.setBounds(0, 0, boundWidth, boundHeight);
        drawable.draw(canvas);

        return dstbmp;
    }

    public static abstract interface OnRatingListener {
        /**
         * Receives the whole-star value chosen by a tap, after setRating has been called with it.
         */
        void onRatingChanged(int rating);
    }
}
