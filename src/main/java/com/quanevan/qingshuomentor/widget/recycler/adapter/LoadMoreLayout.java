/*
 * Footer row for paged lists that pairs a progress bar with a tip text. The PopupListener
 * callbacks act as state switches. onShow, onCancel and onConfirm each set the spinner's
 * visibility and a fixed tip, and only onConfirm shows the spinner. onDismiss changes nothing.
 */
package com.quanevan.qingshuomentor.widget.recycler.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuomentor.R;

import app.recycler.adapter.PopupListener;
import app.util.DensityUtils;

@SuppressLint("NonConstantResourceId")
public class LoadMoreLayout extends LinearLayout implements PopupListener {
    @BindView(R.id.pull_progressbar)
    public ProgressBar pullProgressbar;
    @BindView(R.id.pull_tip)
    public TextView pullTip;

    public LoadMoreLayout(Context context) {
        this(context, null);
    }

    public LoadMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.loadmore_layout, this);
        // Must follow the inflate, because binding looks up pull_progressbar and pull_tip among
        // the children just added.
        ButterKnife.bind(this);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Full width and a fixed 60dp height in pixels; a parent that adds this view with its own
        // params replaces these.
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(60.0F)));
    }

    @Override
    public void onShow() {
        pullProgressbar.setVisibility(GONE);
        pullTip.setText("\u5df2\u52a0\u8f7d\u5168\u90e8");
    }

    /**
     * Leaves the spinner and the tip as the last state set them.
     */
    @Override
    public void onDismiss() {

    }

    @Override
    public void onCancel() {
        pullProgressbar.setVisibility(GONE);
        pullTip.setText("\u7f51\u7edc\u5f02\u5e38\uff0c\u70b9\u51fb\u91cd\u8bd5");
    }

    @Override
    public void onConfirm() {
        pullProgressbar.setVisibility(VISIBLE);
        pullTip.setText("\u5356\u529b\u52a0\u8f7d\u4e2d");
    }
}
