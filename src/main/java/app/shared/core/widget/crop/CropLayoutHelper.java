package app.shared.core.widget.crop;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

/**
 * Cuts a layout's drawing to a rounded rectangle (or a circle) with an optional border, and can
 * drop touches outside that shape. Its attributes, by number: 0 bottom-left radius, 1
 * bottom-right radius, 2 circle, 3 radius of all corners, 4 border colour, 5 border width,
 * 6 top-left radius, 7 top-right radius, 8 touches only inside the shape.
 */
public class CropLayoutHelper {

    public final View view;
    /** Radius of the corners that have none of their own (-1). */
    public float radius;
    public float topLeftRadius = -1;
    public float topRightRadius = -1;
    public float bottomRightRadius = -1;
    public float bottomLeftRadius = -1;
    public boolean circle;
    public int strokeColor;
    public float strokeWidth;
    public boolean touchClip;

    public final Path path = new Path();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public final Region region = new Region();
    public int width;
    public int height;

    public CropLayoutHelper(View view) {
        this.view = view;
        strokePaint.setStyle(Paint.Style.STROKE);
        // the clip is drawn by the view itself
        view.setWillNotDraw(false);
    }

    public CropLayoutHelper setCornerRadius(float radius) {
        this.radius = radius;
        topLeftRadius = topRightRadius = bottomRightRadius = bottomLeftRadius = -1;
        return this;
    }

    /** Applies the values set so far. */
    public void apply() {
        if (view instanceof CropLayout) {
            ((CropLayout) view).onCropChanged();
        } else {
            setSize(view.getMeasuredWidth(), view.getMeasuredHeight());
            view.invalidate();
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        path.reset();
        bounds.set(0, 0, width, height);
        if (circle) {
            path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            float tl = corner(topLeftRadius), tr = corner(topRightRadius);
            float br = corner(bottomRightRadius), bl = corner(bottomLeftRadius);
            path.addRoundRect(bounds, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        }
        region.setPath(path, new Region(0, 0, width, height));
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth * 2);
    }

    public float corner(float value) {
        return value >= 0 ? value : radius;
    }

    public void drawBefore(Canvas canvas) {
        canvas.save();
        if (width > 0 && height > 0) {
            canvas.clipPath(path);
        }
    }

    public void drawAfter(Canvas canvas) {
        if (strokeWidth > 0 && width > 0 && height > 0) {
            // half of the doubled stroke falls inside the clip
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
    }

    /** False when touches are kept to the shape and this one starts outside it. */
    public boolean interceptTouch(MotionEvent ev) {
        if (!touchClip || ev.getAction() != MotionEvent.ACTION_DOWN || width == 0 || height == 0) {
            return true;
        }
        return region.contains((int) ev.getX(), (int) ev.getY());
    }

    /** Reads the attributes from a layout's styleable; each setter names where one sits. */
    public static class Builder {
        public final CropLayoutHelper helper;
        public final TypedArray array;

        public Builder(View view, TypedArray array) {
            helper = new CropLayoutHelper(view);
            this.array = array;
        }

        public Builder setAttribute0(int index) {
            helper.bottomLeftRadius = array.getDimension(index, helper.bottomLeftRadius);
            return this;
        }

        public Builder setAttribute1(int index) {
            helper.bottomRightRadius = array.getDimension(index, helper.bottomRightRadius);
            return this;
        }

        public Builder setAttribute2(int index) {
            helper.circle = array.getBoolean(index, helper.circle);
            return this;
        }

        public Builder setAttribute3(int index) {
            helper.radius = array.getDimension(index, helper.radius);
            return this;
        }

        public Builder setAttribute4(int index) {
            helper.strokeColor = array.getColor(index, helper.strokeColor);
            return this;
        }

        public Builder setAttribute5(int index) {
            helper.strokeWidth = array.getDimension(index, helper.strokeWidth);
            return this;
        }

        public Builder setAttribute6(int index) {
            helper.topLeftRadius = array.getDimension(index, helper.topLeftRadius);
            return this;
        }

        public Builder setAttribute7(int index) {
            helper.topRightRadius = array.getDimension(index, helper.topRightRadius);
            return this;
        }

        public Builder setAttribute8(int index) {
            helper.touchClip = array.getBoolean(index, helper.touchClip);
            return this;
        }

        public CropLayoutHelper build() {
            return helper;
        }
    }
}
