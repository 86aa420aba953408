/*
 * Wraps a RelativeLayout so that a CropLayoutHelper, configured from XML attributes, can paint
 * beneath and above the children and decide whether touch events reach them. The helper is built
 * once in the constructor and gets the view's size only from onSizeChanged.
 */
package com.quanevan.qingshuomentor.view.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.quanevan.qingshuomentor.R;
import app.shared.core.widget.crop.CropLayout;
import app.shared.core.widget.crop.CropLayoutHelper;

public class CropRelativeLayout extends RelativeLayout implements CropLayout {

    public CropLayoutHelper cropHelper;

    public CropRelativeLayout(Context context) {
        this(context, null);
    }

    public CropRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When there are no XML attributes, the builder receives a null array and the helper falls
        // back to its own defaults.
        if (attrs == null)
            cropHelper = new CropLayoutHelper.Builder(this, null).build();
        else {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CropRelativeLayout);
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
            // the chain; it is not valid afterwards.
            array.recycle();
        }
    }

    @Override
    public void onCropChanged() {
        // No size update here; the helper keeps the size from the last onSizeChanged.
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Order matters: drawBefore paints under the children and drawAfter paints over them.
        cropHelper.drawBefore(canvas);
        super.dispatchDraw(canvas);
        cropHelper.drawAfter(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When interceptTouch returns false, the children are skipped and the event counts as not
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
