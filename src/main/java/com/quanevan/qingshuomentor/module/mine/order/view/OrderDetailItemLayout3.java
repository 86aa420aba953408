/*
 * Builds an order-detail row with a title, content text and a VIP icon laid out horizontally and
 * centred vertically. The two-argument setContentText sets the text and shows or hides the icon in
 * one call. The one-argument form leaves the icon as it is. The title comes from XML through the
 * shared styleable or from setTitle.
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

public class OrderDetailItemLayout3 extends LinearLayout {

    public AppCompatTextView titleView;
    public PFMTextView contentView;
    public ImageView vipIconView;

    public OrderDetailItemLayout3(Context context) {
        this(context, null);
    }

    public OrderDetailItemLayout3(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailItemLayout3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this attaches title, content and img_vip, which the lookups below and the
        // setters depend on.
        LayoutInflater.from(context).inflate(R.layout.item_order_detail_item3, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        // Replaces any XML padding, since it runs after super has applied the attributes.
        setPadding(DensityUtils.ITEM_HORIZONTAL_PADDING, 0, DensityUtils.ITEM_HORIZONTAL_PADDING, 0);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        vipIconView = findViewById(R.id.img_vip);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderDetailItemLayout);
            // A missing title attribute gives null, which shows as empty text. The string is read
            // before the array is recycled.
            String title = typedArray.getString(1);
            typedArray.recycle();
            titleView.setText(title);
        }
    }

    public void setContentText(CharSequence content) {
        // Changes only the text. The VIP icon keeps the visibility from the layout or from the
        // last two-argument call.
        contentView.setText(content);
    }

    public void setContentText(CharSequence content, boolean isVipIconVisible) {
        contentView.setText(content);
        // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
        vipIconView.setVisibility(isVipIconVisible ? VISIBLE : GONE);
    }

    public void setContentTextColor(@ColorInt int color) {
        contentView.setTextColor(color);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

}
