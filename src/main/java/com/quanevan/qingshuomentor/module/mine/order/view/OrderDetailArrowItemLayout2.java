/*
 * Builds an order-detail row from item_order_detail_item_arrow2, with a title, a content text and
 * an icon laid out horizontally and centred vertically. The title comes from XML through the
 * OrderDetailItemLayout styleable or from setTitle. Content text, its colour and the icon come
 * from the setters.
 */
package com.quanevan.qingshuomentor.module.mine.order.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.PFMTextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import app.util.DensityUtils;

public class OrderDetailArrowItemLayout2 extends LinearLayout {

    public AppCompatTextView titleView;
    public PFMTextView contentView;
    public ImageView iconView;

    public OrderDetailArrowItemLayout2(Context context) {
        this(context, null);
    }

    public OrderDetailArrowItemLayout2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailArrowItemLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root makes the layout's views children of this row. The
        // findViewById calls below, and every setter, depend on the title, content and img_btn ids
        // being present.
        LayoutInflater.from(context).inflate(R.layout.item_order_detail_item_arrow2, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // Set after super, so the padding given here replaces any padding from XML attributes.
        setPadding(DensityUtils.ITEM_HORIZONTAL_PADDING, 0, DensityUtils.ITEM_HORIZONTAL_PADDING, 0);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        iconView = findViewById(R.id.img_btn);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderDetailItemLayout);
            // Index 1 of the shared styleable holds the title. A missing value gives null, and
            // setText shows that as empty. The value is taken out before recycle because the array
            // must not be used once recycled.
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

    public void setImgIcon(int res) {
        // Expects a drawable resource id. It replaces the icon from the layout.
        iconView.setImageResource(res);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

}
