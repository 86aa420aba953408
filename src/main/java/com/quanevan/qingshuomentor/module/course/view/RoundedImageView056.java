/*
 * Rounded image view whose measured height is always 0.5625 of the width offered by the parent, a
 * 16:9 frame, whatever height the parent allows.
 */
package com.quanevan.qingshuomentor.module.course.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quanevan.qingshuomentor.utils.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundedImageView056 extends RoundedImageView {

    public RoundedImageView056(@NonNull Context context) {
        super(context);
    }

    public RoundedImageView056(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView056(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Takes the spec size, not the width measured by super, so the offered width is used in
        // any mode; for 360 px the height is 202.5 truncated to 202.
        setMeasuredDimension(w, (int) (w * 0.5625f));   // 16:9
    }
}
