/*
 * Empty-journal placeholder that stores an image id and a text and applies them on attach, like
 * the image-and-text views. It also reports taps on its img_add child to an ActionListener. The
 * tap handler is built once in the constructor but reads the listener at click time, so a listener
 * set or replaced later is the one called.
 */
package com.quanevan.qingshuomentor.widget.recycler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.NonNull;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class JournalEmptyView extends LinearLayout {
    public int imageResId;
    public String text;
    /**
     * Null until setOnClickListener(ActionListener) is called; taps on img_add before then do
     * nothing.
     */
    public ActionListener clickListener;


    public JournalEmptyView(Context context) {
        this(context, null);
    }

    public JournalEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JournalEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.intent_journal_empty_layout, this);
        findViewById(R.id.img_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getClickListener(JournalEmptyView.this) != null) {
                    getClickListener(JournalEmptyView.this).onAction();
                }
            }
        });
    }

    public JournalEmptyView setImageRes(@DrawableRes int resId) {
        this.imageResId = resId;
        return this;
    }

    public JournalEmptyView setText(String text) {
        this.text = text;
        return this;
    }

    public JournalEmptyView setTextResource(@StringRes int textResId) {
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
        // Empty text or a zero image id keeps the inflated layout's defaults; both checks run on
        // every attach.
        if (!TextUtils.isEmpty(text)) {
            TextView content = findViewById(R.id.content);
            content.setText(text);
        }
        if (imageResId != 0) {
            ImageView image = findViewById(R.id.image);
            image.setImageResource(imageResId);
        }
    }

    /**
     * Overloads View's setOnClickListener rather than overriding it: it only stores the listener
     * for img_add taps and does not make the whole view clickable.
     */
    public void setOnClickListener(ActionListener listener) {
        this.clickListener = listener;
    }

    /**
     * Static accessor used by the img_add click handler to fetch the view's current listener.
     */
    public static ActionListener getClickListener(JournalEmptyView view) {
        return view.clickListener;
    }

    public interface ActionListener {

        void onAction();
    }
}
