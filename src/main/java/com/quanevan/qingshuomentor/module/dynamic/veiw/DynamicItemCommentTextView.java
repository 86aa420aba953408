/*
 * A single text-comment row: the author's nickname with a trailing colon, followed by the comment
 * text. Mentor authors get a 12dp tag icon between the name and the colon.
 */
package com.quanevan.qingshuomentor.module.dynamic.veiw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuomentor.R;

import app.util.BitmapUtils;
import app.util.DensityUtils;
import app.util.SpanTextBuilder;

public class DynamicItemCommentTextView extends LinearLayout {

    public AppCompatTextView nickname;
    public AppCompatTextView content;

    public DynamicItemCommentTextView(Context context) {
        this(context, null);
    }

    public DynamicItemCommentTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicItemCommentTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dynamic_item_comment_text, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(DensityUtils.DP_12, DensityUtils.DP_4, DensityUtils.DP_12, DensityUtils.DP_4);
        nickname = findViewById(R.id.nickname);
        content = findViewById(R.id.content);
    }

    /**
     * contentStr is a CharSequence, so spans such as converted emoji survive. The container passes
     * in text already run through the emoji conversion.
     */
    public void setContent(String nicknameStr, boolean isMentor, CharSequence contentStr) {
        if (!isMentor) {
            nickname.setText(nicknameStr + "：");
        } else {
            // The icon is built as a 12dp bitmap and placed after the name, so a mentor row reads
            // name, icon, colon.
            nickname.setText(SpanTextBuilder.from(nicknameStr)
                    .appendImage(BitmapUtils.createBitmapFromResource(R.drawable.icon_dynamic_tag_mentor,
                            DensityUtils.DP_12, DensityUtils.DP_12))
                    .append("：")
                    .build());
        }
        content.setText(contentStr);
    }
}
