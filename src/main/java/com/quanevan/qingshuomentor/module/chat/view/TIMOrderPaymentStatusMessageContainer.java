/*
 * Shows a paid-order notice with the paid amount and a link that opens the order detail screen.
 * Only the first setData call on a container inflates the layout and wires the link. Every later
 * call only stores the new payment in the field.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.TIMOrderPayment;
import com.quanevan.qingshuomentor.module.mine.order.activity.ServiceOrderDetailsActivity;

import app.ui.toast.ToastHelper;
import app.util.SpanTextBuilder;

/**
 * 订单-支付状态视图
 */
public class TIMOrderPaymentStatusMessageContainer extends LinearLayout {

    /**
     * Set on the first bind; once it is non-null, setData no longer rebuilds anything.
     */
    public TIMOrderPayment payment;

    public TIMOrderPaymentStatusMessageContainer(Context context) {
        this(context, null);
    }

    public TIMOrderPaymentStatusMessageContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TIMOrderPaymentStatusMessageContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setData(TIMOrderPayment payment, boolean isSelfMessage) {
        // After the first bind, the price shown and the order opened on click both stay those of
        // the first payment, whatever is passed in later.
        if (this.payment != null) {
            this.payment = payment;
            return;
        }

        if (getChildCount() != 0) {
            removeAllViews();
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message_order_payment_status_message, TIMOrderPaymentStatusMessageContainer.this);
        // 支付价格
        TextView price = view.findViewById(R.id.tv_price);
        // The text is built from three appended parts, with the paid price in the middle.
        price.setText(SpanTextBuilder.from("对方已支付")
                .append("¥" + payment.getPaidPrice() + "，")
                .setForegroundColor(R.color.baseColor)
                .append("请尽快")
                .build());

        // 查看订单
        View searchOrder = view.findViewById(R.id.tv_search);
        searchOrder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // An id of 0 counts as missing, so a toast is shown instead of opening the screen.
                if(payment.getId() == 0){
                    ToastHelper.getInstance().show("获取订单ID错误！");
                }else{
                    Intent intent = new Intent(getContext(), ServiceOrderDetailsActivity.class);
                    // The int id is widened to a long through its decimal string, so 123 becomes
                    // 123L under the extra_order_id key.
                    intent.putExtra("extra_order_id",
                            Long.parseLong(String.valueOf(payment.getId())));
                    getContext().startActivity(intent);
                }
            }
        });
        this.payment = payment;
    }
}
