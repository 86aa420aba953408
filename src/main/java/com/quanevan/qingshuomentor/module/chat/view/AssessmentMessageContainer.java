/*
 * Chat bubble view for an assessment message: setData inflates item_chat_message_assessment into
 * this layout and shows the bean's appraisal name, followed by a fixed suffix, as the title.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.bean.AssessmentBean;

import androidx.annotation.Nullable;

public class AssessmentMessageContainer extends LinearLayout {

    /**
     * Last bean passed to setData, kept only so the next call can compare against it by reference.
     */
    public AssessmentBean assessment;

    public AssessmentMessageContainer(Context context) {
        this(context, null);
    }

    public AssessmentMessageContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssessmentMessageContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout and sets the title whenever a different bean is passed. Passing the
     * same bean again leaves the shown views as they are.
     */
    public void setData(AssessmentBean assessment) {
        // The comparison is by identity, so an equal but distinct bean still rebuilds the views. A
        // null bean that differs from the held one throws when its name is read.
        if(this.assessment!=assessment){
            if (getChildCount() != 0) {
                // inflate with this as root appends, so clearing first keeps exactly one inflated
                // copy.
                removeAllViews();
            }
            LayoutInflater.from(getContext())
                    .inflate(R.layout.item_chat_message_assessment, this)
                    .<TextView>findViewById(R.id.tv_title)
                    .setText(assessment.getAppraisalName() + "报告");
        }
        this.assessment = assessment;
    }
}
