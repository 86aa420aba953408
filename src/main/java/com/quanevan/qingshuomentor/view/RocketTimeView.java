package com.quanevan.qingshuomentor.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanevan.qingshuomentor.module.workbench.bean.RocketBean;

/**
 * The workbench's rocket line: how many rockets the mentor holds and, while one is waiting, the
 * time left until it launches.
 */
public class RocketTimeView extends AppCompatTextView {

    public RocketTimeView(Context context) {
        super(context);
    }

    public RocketTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRocketData(RocketBean rocketBean) {
        int left = rocketBean.getRemainLaunchTime();
        String text = "火箭 " + rocketBean.getRocketCount() + " 个";
        if (left > 0) {
            text += String.format(" %02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
        }
        setText(text);
    }
}
