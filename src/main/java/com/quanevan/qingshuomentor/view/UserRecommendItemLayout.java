/*
 * A two-text item view that inflates its layout into itself and fills a title and a content line
 * through setTitle.
 */
package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuomentor.R;

public class UserRecommendItemLayout extends LinearLayout {

    public AppCompatTextView titleView;
    public TextView contentView;

    public UserRecommendItemLayout(Context context) {
        this(context, null);
    }

    public UserRecommendItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserRecommendItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as root makes the title and content views children of this layout,
        // so findViewById finds them.
        LayoutInflater.from(context).inflate(R.layout.item_user_recommend, this);

        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
    }

    /**
     * Sets both texts at once; neither view is changed anywhere else in this class.
     */
    public void setTitle(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }
}
