/*
 * Shows a VIP discount offer card in the chat. The layout and amount are filled only on the first
 * setData call; later calls just replace the stored bean, so the card keeps showing the first
 * message's discount.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.BuyVipMessageBean;
import com.quanevan.qingshuomentor.view.PFMTextView;

import androidx.annotation.Nullable;

import app.util.TimeFormatter;

public class VIPBuyMessageContainer extends LinearLayout {

    public BuyVipMessageBean buyMessage;

    public VIPBuyMessageContainer(Context context) {
        this(context, null);
    }

    public VIPBuyMessageContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VIPBuyMessageContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setData(BuyVipMessageBean buyMessage) {
        // buyMessage doubles as the "already inflated" flag, so the text is set once per view
        // instance.
        if (this.buyMessage == null) {
            if (getChildCount() != 0) {
                // Clears any children present before the first bind, so the inflated card is the
                // view's only content.
                removeAllViews();
            }
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message_vip_buy, this);
            PFMTextView tvMoney = view.findViewById(R.id.tv_money);
            // The discount amount goes through formatIntegerDown before display.
            tvMoney.setText(TimeFormatter.formatIntegerDown(buyMessage.getDiscountMoney()));
            TextView tvTime = view.findViewById(R.id.tv_time);
            tvTime.setText("1年VIP优惠购");
        }

        this.buyMessage = buyMessage;
    }
}
