/*
 * Centered view over intent_order_error_layout that keeps an image resource id and a text from its
 * chained setters and writes them into its image and content children when attached to a window.
 * Its static createHttpFailureLayout returns an ImageTextLayout preset with the failure icon and
 * string, not an instance of this class.
 */
package com.quanevan.qingshuomentor.widget.recycler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.NonNull;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class IntentOrderErrorView extends LinearLayout {
    public int imageResId;
    public String text;

    public IntentOrderErrorView(Context context) {
        this(context, null);
    }

    public IntentOrderErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntentOrderErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.intent_order_error_layout, this);
    }

    public IntentOrderErrorView setImageRes(@DrawableRes int resId) {
        this.imageResId = resId;
        return this;
    }

    public IntentOrderErrorView setText(String text) {
        this.text = text;
        return this;
    }

    public IntentOrderErrorView setTextResource(@StringRes int textResId) {
        // getString resolves immediately and overwrites whatever setText stored.
        this.text = getResources().getString(textResId);
        return this;
    }

    public static ImageTextLayout createHttpFailureLayout(@NonNull Context context) {
        return new ImageTextLayout(context)
                .setImageRes(R.drawable.icon_http_failure)
                .setTextResource(R.string.http_failure);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!TextUtils.isEmpty(text)) {
            TextView content = findViewById(R.id.content);
            content.setText(text);
        }
        // Zero counts as no image, so the image view keeps what the layout declares; any other
        // value is passed straight to setImageResource.
        if (imageResId != 0) {
            ImageView image = findViewById(R.id.image);
            image.setImageResource(imageResId);
        }
    }
}
