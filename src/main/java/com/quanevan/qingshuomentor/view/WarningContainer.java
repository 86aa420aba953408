/*
 * A warning hint bar that inflates its layout into itself, binds the description TextView through
 * ButterKnife, and lets callers set the text and register one click listener.
 */
package com.quanevan.qingshuomentor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.view.tui.TUILinearLayout;

@SuppressLint("NonConstantResourceId")
public class WarningContainer extends TUILinearLayout {

    public OnWarningClickListener listener;


    @BindView(R.id.tv_desc)
    public TextView tvDesc;


    public WarningContainer(Context context) {
        this(context, null);
    }


    public WarningContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarningContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_warning_hint, this);
        // Must follow the inflate, since binding looks up tv_desc among the children just added.
        ButterKnife.bind(this);
    }

    public void setData(@Nullable String text) {
        // A null text shows an empty TextView.
        tvDesc.setText(text);
    }

    /**
     * 点击事件
     *
     * @param listener 监听函数
     */
    public void setWarningOnClickListener(OnWarningClickListener listener) {
        // The first listener set is kept and later ones are ignored while it is set.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    public interface OnWarningClickListener {
        /**
         * 点击回调
         *
         * @param desc 描述
         */
        void onClick(String desc);
    }
}
