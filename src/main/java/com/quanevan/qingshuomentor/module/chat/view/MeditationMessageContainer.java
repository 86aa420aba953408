/*
 * Chat message container that shows a fixed meditation layout. It inflates the layout only on the
 * first setData, clearing any existing children first, and stores the passed bean on every call
 * without writing its fields to views.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.MeditationMessageBean;

public class MeditationMessageContainer extends LinearLayout {
    private MeditationMessageBean message;
    private Context context;

    public MeditationMessageContainer(Context context) {
        this(context, null);
    }

    public MeditationMessageContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeditationMessageContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setData(MeditationMessageBean message) {
        if (this.message == null) {
            // Clearing children first keeps any earlier content from sitting beside the inflated
            // layout.
            if (getChildCount() != 0) removeAllViews();
            LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.item_chat_message_meditation, this);
        }
        this.message = message;
    }
}
