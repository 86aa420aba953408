/*
 * A plain view whose measured height is always two thirds of its measured width.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class View32 extends View {

    public View32(Context context) {
        this(context, null);
    }

    public View32(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public View32(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // super.onMeasure runs first but its result is replaced; width comes from the width spec's
        // size and the height spec is ignored, e.g. 1080 gives 720, and 301 gives 200 after
        // truncating 200.67.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = (int) (widthSize * 0.6666667f);
        setMeasuredDimension(widthSize, heightSize);
    }

}
