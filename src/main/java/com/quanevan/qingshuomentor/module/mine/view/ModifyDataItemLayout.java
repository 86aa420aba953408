/*
 * A horizontal, clickable row showing a title, a content text with a hint, and an arrow, inflated
 * from one layout into this LinearLayout. The title and hint can come from XML attributes of the
 * ModifyDataItemLayout styleable, and the setters change them at runtime.
 */
package com.quanevan.qingshuomentor.module.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.Nullable;


public class ModifyDataItemLayout extends LinearLayout {

    public AppCompatTextView titleView;
    public AppCompatTextView contentView;
    public AppCompatImageView arrowView;

    public ModifyDataItemLayout(Context context) {
        this(context, null);
    }

    public ModifyDataItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyDataItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_modify_mine_data, this);
        // Orientation, background and gravity are set in code, so every use of this row gets them
        // without repeating them in XML.
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.common_click);
        setGravity(Gravity.CENTER_VERTICAL);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        arrowView = findViewById(R.id.img_arrow);
        // Without XML attributes, as with the one-argument constructor, the title and hint stay as
        // the layout defines them until a setter changes them.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ModifyDataItemLayout);
            // Index 1 of the styleable holds the title and index 0 the hint; an attribute that is
            // not set yields null.
            setTitle(typedArray.getString(1));
            setContentHint(typedArray.getString(0));
            // recycle returns the TypedArray to the shared pool, so it must not be read after this
            // call.
            typedArray.recycle();
        }
    }

    public void clearContent() {
        // Null text leaves the field empty, so the hint shows again.
        contentView.setText(null);
    }

    public void hideArrow() {
        // INVISIBLE keeps the arrow's space, so the content text does not shift.
        arrowView.setVisibility(INVISIBLE);
    }

    public CharSequence getContent() {
        return contentView.getText();
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setContentHint(CharSequence hint) {
        contentView.setHint(hint);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }
}
