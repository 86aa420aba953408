/*
 * Shows an order's progress as a row of five steps, each with a status label and a text label,
 * with a divider between neighbouring steps. setStatus turns on the selected state for the steps
 * reached by a status and for the dividers leading to them. The views keep that state until
 * something else changes it.
 */
package com.quanevan.qingshuomentor.module.mine.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.view.tui.TUIView;

import androidx.annotation.Nullable;

public class OrderDetailsTitleView extends LinearLayout {

    /**
     * For step N, statusNLabel and textNLabel are selected together. dividerN is selected along
     * with step N+1.
     */
    public TUITextView status1Label;
    public TUITextView status2Label;
    public TUITextView status3Label;
    public TUITextView status4Label;
    public TUITextView status5Label;

    public TUITextView text1Label;
    public TUITextView text2Label;
    public TUITextView text3Label;
    public TUITextView text4Label;
    public TUITextView text5Label;

    public TUIView divider1;
    public TUIView divider2;
    public TUIView divider3;
    public TUIView divider4;

    public OrderDetailsTitleView(Context context) {
        this(context, null);
    }

    public OrderDetailsTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailsTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_status, this);
        // The casts expect the layout to declare these ids as TUITextView and TUIView. A view of
        // any other type throws ClassCastException while the view is being built.
        status1Label = (TUITextView) findViewById(R.id.tv_status1);
        status2Label = (TUITextView) findViewById(R.id.tv_status2);
        status3Label = (TUITextView) findViewById(R.id.tv_status3);
        status4Label = (TUITextView) findViewById(R.id.tv_status4);
        status5Label = (TUITextView) findViewById(R.id.tv_status5);
        text1Label = (TUITextView) findViewById(R.id.tv_text_status1);
        text2Label = (TUITextView) findViewById(R.id.tv_text_status2);
        text3Label = (TUITextView) findViewById(R.id.tv_text_status3);
        text4Label = (TUITextView) findViewById(R.id.tv_text_status4);
        text5Label = (TUITextView) findViewById(R.id.tv_text_status5);
        divider1 = (TUIView) findViewById(R.id.view_1);
        divider2 = (TUIView) findViewById(R.id.view_2);
        divider3 = (TUIView) findViewById(R.id.view_3);
        divider4 = (TUIView) findViewById(R.id.view_4);
    }

    public void setStatus(final int status) {
        // Each case selects steps 1 to status+1. For example, status 2 selects steps 1 to 3 and
        // dividers 1 and 2, and leaves steps 4 and 5 and dividers 3 and 4 as they were. No branch
        // clears selection, so views selected by an earlier call stay selected.
        switch (status) {
            case 0:
                status1Label.setSelected(true);
                text1Label.setSelected(true);
                break;
            case 1:
                status1Label.setSelected(true);
                text1Label.setSelected(true);

                status2Label.setSelected(true);
                text2Label.setSelected(true);
                divider1.setSelected(true);
                break;
            case 2:
                status1Label.setSelected(true);
                text1Label.setSelected(true);

                status2Label.setSelected(true);
                text2Label.setSelected(true);
                divider1.setSelected(true);

                status3Label.setSelected(true);
                text3Label.setSelected(true);
                divider2.setSelected(true);
                break;
            case 3:
            // Statuses 3 and 4 share this branch. Both select steps 1 to 4 and dividers 1 to 3, so
            // they look the same.
            case 4:
                status1Label.setSelected(true);
                text1Label.setSelected(true);

                status2Label.setSelected(true);
                text2Label.setSelected(true);
                divider1.setSelected(true);

                status3Label.setSelected(true);
                text3Label.setSelected(true);
                divider2.setSelected(true);

                status4Label.setSelected(true);
                text4Label.setSelected(true);
                divider3.setSelected(true);
                break;
            // Status 5 selects all five steps and all four dividers. Values below 0 or above 5
            // match no case and change nothing.
            case 5:
                status1Label.setSelected(true);
                text1Label.setSelected(true);

                status2Label.setSelected(true);
                text2Label.setSelected(true);
                divider1.setSelected(true);

                status3Label.setSelected(true);
                text3Label.setSelected(true);
                divider2.setSelected(true);

                status4Label.setSelected(true);
                text4Label.setSelected(true);
                divider3.setSelected(true);

                status5Label.setSelected(true);
                text5Label.setSelected(true);
                divider4.setSelected(true);
                break;
        }
    }

}
