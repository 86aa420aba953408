/*
 * Builds a plain two-text order-detail row: a title and a content text laid out horizontally and
 * centred vertically, with no icon. The title comes from XML or setTitle, and the content text and
 * colour come from the setters. It uses HORIZONTAL_PADDING on both sides.
 */
package com.quanevan.qingshuomentor.module.mine.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.util.DensityUtils;

public class OrderDetailItemLayout extends LinearLayout {

    public AppCompatTextView titleView;
    public AppCompatTextView contentView;

    public OrderDetailItemLayout(Context context) {
        this(context, null);
    }

    public OrderDetailItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this attaches the title and content views, which the lookups below and
        // all the setters need.
        LayoutInflater.from(context).inflate(R.layout.item_order_detail_item, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // Called after super, so it replaces any padding from XML. Top and bottom padding are set
        // to zero.
        setPadding(DensityUtils.HORIZONTAL_PADDING, 0, DensityUtils.HORIZONTAL_PADDING, 0);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderDetailItemLayout);
            // Reads the title from index 1 of the OrderDetailItemLayout styleable. If it is absent
            // the result is null and the title shows empty. The read happens before recycle.
            String title = typedArray.getString(1);
            typedArray.recycle();
            titleView.setText(title);
        }
    }

    public void setContentText(CharSequence content) {
        contentView.setText(content);
    }

    public void setContentTextColor(@ColorInt int color) {
        contentView.setTextColor(color);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

}
