/*
 * Wraps a FrameLayout so that a CropLayoutHelper, configured from XML attributes, can paint
 * beneath and above the children and decide whether touch events reach them. The helper is created
 * once in the constructor. It then receives the view's size from onSizeChanged and, unlike in the
 * sibling layouts, from onCropChanged as well, which redraws the view afterwards.
 */
package com.quanevan.qingshuomentor.view.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.quanevan.qingshuomentor.R;
import app.shared.core.widget.crop.CropLayout;
import app.shared.core.widget.crop.CropLayoutHelper;

public class CropFrameLayout extends FrameLayout implements CropLayout {

    public CropLayoutHelper cropHelper;

    public CropFrameLayout(Context context) {
        this(context, null);
    }

    public CropFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without XML attributes the builder gets a null array, so the helper starts from its own
        // defaults.
        if (attrs == null)
            cropHelper = new CropLayoutHelper.Builder(this, null).build();
        else {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CropFrameLayout);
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
            // the chain; the array must not be used after this point.
            array.recycle();
        }
    }

    @Override
    public void onCropChanged() {
        // Re-sends the current measured size before redrawing; before the first measure pass both
        // values are 0.
        cropHelper.setSize(getMeasuredWidth(), getMeasuredHeight());
        invalidate();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawing runs helper, then children, then helper again, so anything drawn in drawAfter
        // covers the children.
        cropHelper.drawBefore(canvas);
        super.dispatchDraw(canvas);
        cropHelper.drawAfter(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Short-circuit: when interceptTouch returns false, the children never see the event and
        // false is returned.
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
