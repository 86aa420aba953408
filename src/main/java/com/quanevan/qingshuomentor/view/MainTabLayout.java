/*
 * A FrameLayout with a fully transparent background whose height is fixed by code rather than by
 * its parent. The height is the top offset from ToolbarUtils, plus the status bar height on KitKat
 * and above. Children are measured against the parent's original specs, not this fixed height.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.StateDrawableBuilder;
import app.util.StatusBarUtils;
import app.util.ToolbarUtils;

public class MainTabLayout extends FrameLayout {
    /**
     * Top offset in pixels, read once in the constructor.
     */
    public int statInt;
    public MainTabLayout(@NonNull Context context) {
        this(context,null);
    }

    public MainTabLayout(@NonNull Context context, @Nullable AttributeSet
            attrs) {
        this(context, attrs,0);
    }

    public MainTabLayout(@NonNull Context context, @Nullable AttributeSet
            attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(StateDrawableBuilder.create()
                .setDefaultGradient(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{
                                0x00ffffff,
                                0x00ffffff
                        })
                .build());

        statInt = ToolbarUtils.getTopOffset(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get the incoming specs. The height set below does not constrain them.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The height spec is ignored. For example, an offset of 144 plus a status bar of 72
            // gives 216.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),statInt+StatusBarUtils.getStatusBarHeight()); //空出状态栏的高度
        }else{
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),statInt);
        }
    }

}
