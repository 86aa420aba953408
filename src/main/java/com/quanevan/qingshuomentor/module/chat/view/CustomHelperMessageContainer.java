/*
 * Shows a helper card whose picture and leading tag icon depend on the message status. Status 1
 * shows the journal image and tag, 2 the course image and tag, and any other value a bundled logo
 * with the help tag. Only one of the three image views is visible. The views are filled only while
 * no message is stored, and since message is assigned at the end of every call, later calls just
 * replace the stored bean.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerHelperMessageBean;
import com.quanevan.qingshuomentor.utils.RoundedImageView;

import app.util.SpanTextBuilder;
import com.quanevan.qingshuomentor.widget.image.ImageLoader2;

public class CustomHelperMessageContainer extends LinearLayout {
    private CustomerHelperMessageBean message;
    private Context context;

    public CustomHelperMessageContainer(Context context) {
        this(context, null);
    }

    public CustomHelperMessageContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHelperMessageContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setData(CustomerHelperMessageBean message) {
        if (this.message == null) {
            if (getChildCount() != 0) removeAllViews();
            ViewGroup view = (ViewGroup) LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.item_chat_message_custom_helper, this);
            AppCompatTextView tvContent = view.findViewById(R.id.tv_content);

            // The layout holds one image view per kind; each branch below makes one visible and
            // hides the other two so they take no space.
            RoundedImageView imgJournal = view.findViewById(R.id.img_journal);
            RoundedImageView imgCourse = view.findViewById(R.id.img_course);
            RoundedImageView imgHelp = view.findViewById(R.id.img_help);

            // Status 1 is a journal, 2 a course, anything else a help message
            if (message.getStatus() == 1) {
                ImageLoader2.load(context, imgJournal, message.getImgPath());
                imgJournal.setVisibility(VISIBLE);
                imgCourse.setVisibility(GONE);
                imgHelp.setVisibility(GONE);
                // Journal and course content may wrap to two lines before ending in an ellipsis.
                tvContent.setMaxLines(2);
                tvContent.setText(SpanTextBuilder
                        .from()
                        .appendImage(R.drawable.icon_message_tag_journal, 2)
                        .append(" " + message.getContent())
                        .build());
                tvContent.setEllipsize(TextUtils.TruncateAt.END);
            } else if (message.getStatus() == 2) {
                ImageLoader2.load(context, imgCourse, message.getImgPath());
                imgJournal.setVisibility(GONE);
                imgCourse.setVisibility(VISIBLE);
                imgHelp.setVisibility(GONE);
                tvContent.setMaxLines(2);
                tvContent.setText(SpanTextBuilder
                        .from()
                        .appendImage(R.drawable.icon_message_tag_course, 2)
                        .append(" " + message.getContent())
                        .build());
                tvContent.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                // The help branch loads a bundled drawable rather than the message's image path,
                // and limits content to one line.
                Glide.with(context)
                        .load(R.drawable.icon_about_logo)
                        .into(imgHelp);
                imgJournal.setVisibility(GONE);
                imgCourse.setVisibility(GONE);
                imgHelp.setVisibility(VISIBLE);
                tvContent.setMaxLines(1);
                tvContent.setText(SpanTextBuilder
                        .from()
                        .appendImage(R.drawable.icon_message_tag_help, 2)
                        .append(" " + message.getContent())
                        .build());
                tvContent.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
        // Runs on every call, so after the first setData the block above is skipped for every
        // later bean.
        this.message = message;
    }
}
