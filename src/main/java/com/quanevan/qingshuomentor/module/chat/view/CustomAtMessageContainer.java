/*
 * Shows a message that mentions one or more mentors, with the mention tag in a highlight color at
 * the start of the text. The layout is inflated and filled only on the first setData; later calls
 * change nothing, because message is then non-null. The tag is built from comma-separated mentor
 * names, and if the content contains it, it is cut out of its original place. The text size comes
 * first from a dimension and then from a stored font-size preference when reading it succeeds.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerAtMessageBean;

import app.util.DensityUtils;
import app.util.LogUtils;
import app.util.SpUtils;
import app.util.SpanTextBuilder;
import app.util.TextSizeUtils;

import java.util.Arrays;
import java.util.List;

public class CustomAtMessageContainer extends LinearLayout {

    private CustomerAtMessageBean message;
    private Context context;

    public CustomAtMessageContainer(Context context) {
        this(context, null);
    }

    public CustomAtMessageContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomAtMessageContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setData(CustomerAtMessageBean message) {
        if (this.message == null) {
            if (getChildCount() != 0) removeAllViews();
            ViewGroup view = (ViewGroup) LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.item_chat_message_custom_at, this);
            TextView tvContent = view.findViewById(R.id.tv_content);
            List<String> mentorNames = Arrays.asList(message.getMentorName().split(","));
            List<String> mentorIds = Arrays.asList(message.getMentorId().split(","));
            StringBuilder messageBuilder = new StringBuilder();
            // One tag per name with no separator: names "Li,Wang" give "@Li@Wang".
            for (String mentorName : mentorNames) {
                messageBuilder.append("@").append(mentorName);
            }
            String content = message.getContent();
            int tagStartIndex = content.indexOf(messageBuilder.toString());
            // If the whole tag is absent, it is put in front at size 14 and the content is kept
            // unchanged.
            if(tagStartIndex==-1){
                tvContent.setText(SpanTextBuilder
                        .from(messageBuilder.toString())
                        .setFontSize(14, true)
                        .setForegroundColor(R.color.color_v2_FF9900)
                        .append(message.getContent())
                        .build());
            }else{
                // Move the mention tag to the front and keep the rest of the content after it
                int tagEndIndex = tagStartIndex + messageBuilder.toString().length();
                String contentStart = tagStartIndex==0?"":content.substring(0, tagStartIndex);
                String contentEnd = content.substring(tagEndIndex);
                tvContent.setText(SpanTextBuilder.from(messageBuilder.toString()).setFontSize(16, true).setForegroundColor(R.color.color_v2_FF9900).append(contentStart + contentEnd).build());
            }
            tvContent.setMaxWidth(DensityUtils.dpToPx(200f));
            tvContent.setGravity(Gravity.CENTER_VERTICAL);
            // Applied first so this size stays if reading the preference below throws.
            tvContent.getPaint().setTextSize(context.getResources().getDimensionPixelOffset(R.dimen.text_size_16));
            try {
                // Reads a float preference, defaulting to 0f, and converts it to a size; any
                // failure is logged and the earlier size is kept.
                float textSize = (float) SpUtils.get(context, "字体大小调整", 0f);
                tvContent.getPaint().setTextSize(TextSizeUtils.getTextSizeDimension(context, textSize));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error("设置字体大小错误--->" + e.getMessage());
            }
            this.message = message;
        }
    }
}
