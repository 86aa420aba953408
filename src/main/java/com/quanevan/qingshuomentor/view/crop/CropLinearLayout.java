/*
 * Wraps a LinearLayout so that a CropLayoutHelper, configured from XML attributes, can paint
 * beneath and above the children and decide whether touch events reach them. The helper is created
 * once in the constructor and gets the view's size only from onSizeChanged.
 */
package com.quanevan.qingshuomentor.view.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.quanevan.qingshuomentor.R;
import app.shared.core.widget.crop.CropLayout;
import app.shared.core.widget.crop.CropLayoutHelper;

public class CropLinearLayout extends LinearLayout implements CropLayout {

    public CropLayoutHelper cropHelper;

    public CropLinearLayout(Context context) {
        this(context, null);
    }

    public CropLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With no XML attributes the builder is given a null array and the helper keeps its own
        // defaults.
        if (attrs == null)
            cropHelper = new CropLayoutHelper.Builder(this, null).build();
        else {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CropLinearLayout);
            // Arguments are attribute indexes in the styleable array
            cropHelper = new CropLayoutHelper.Builder(this, array)
                    .setAttribute0(0)
                    .setAttribute3(3)
                    .setAttribute7(7)
                    .setAttribute8(8)
                    .setAttribute2(2)
                    .setAttribute1(1)
                    .setAttribute6(6)
                    .setAttribute5(5)
                    .setAttribute4(4)
                    .build();
            // Recycled only after build() has returned, because the builder reads the array during
            // the chain; it must not be touched afterwards.
            array.recycle();
        }
    }

    @Override
    public void onCropChanged() {
        // Only redraws; the helper keeps whatever size the last onSizeChanged gave it.
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Helper paints first, then the children, then the helper again on top of them.
        cropHelper.drawBefore(canvas);
        super.dispatchDraw(canvas);
        cropHelper.drawAfter(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A false from interceptTouch skips dispatch to the children and reports the event as not
        // handled.
        return cropHelper.interceptTouch(ev) && super.dispatchTouchEvent(ev);
    }

    @Override
    public CropLayoutHelper getCropLayoutHelper() {
        return cropHelper;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cropHelper.setSize(w, h);
    }
}
