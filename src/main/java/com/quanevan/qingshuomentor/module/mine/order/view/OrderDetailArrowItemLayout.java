/*
 * Builds an order-detail row with a title, a content text and an icon, laid out horizontally and
 * centred vertically. The title comes either from XML, through the shared OrderDetailItemLayout
 * styleable, or from setTitle. The content text, its colour and the icon image are set from code
 * through the setters.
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

public class OrderDetailArrowItemLayout extends LinearLayout {

    public AppCompatTextView titleView;
    public PFMTextView contentView;
    public ImageView iconView;

    public OrderDetailArrowItemLayout(Context context) {
        this(context, null);
    }

    public OrderDetailArrowItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailArrowItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views to this LinearLayout, and
        // the lookups below depend on that. The setters assume the title, content and img_btn ids
        // exist.
        LayoutInflater.from(context).inflate(R.layout.item_order_detail_item_arrow, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // This runs after super, so it replaces any horizontal or vertical padding given in XML.
        setPadding(DensityUtils.ITEM_HORIZONTAL_PADDING, 0, DensityUtils.ITEM_HORIZONTAL_PADDING, 0);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        iconView = findViewById(R.id.img_btn);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderDetailItemLayout);
            // A missing attribute gives null, which setText shows as empty text. The string is
            // read before recycle because the array cannot be used afterwards.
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
        // Takes a drawable resource id and replaces whatever image the inflated layout set.
        iconView.setImageResource(res);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
