/*
 * Shows an order notice with its mode, its charge and its duration line, built from the comment.
 * It then asks the server for the order details and replaces the charge with the price that comes
 * back. The two static helpers turn numeric ids into the labels used in the duration line, and
 * other classes can call them too.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.TIMOrderComment;
import com.quanevan.qingshuomentor.module.mine.order.bean.OrderDetailsBean;
import com.quanevan.qingshuomentor.view.PFMTextView;

import app.network.CompatResponseObserver;
import app.network.RetrofitClient;
import app.rx.SchedulerTransformer;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单-通知视图
 */
public class TIMOrderMessageContainer extends LinearLayout {

    /**
     * Last bound comment, used only for the identity check in setData.
     */
    public TIMOrderComment comment;

    public TIMOrderMessageContainer(Context context) {
        this(context, null);
    }

    public TIMOrderMessageContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TIMOrderMessageContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * A repeated call with the same comment keeps the current view; a different comment rebuilds
     * the view with its data.
     */
    public void setData(TIMOrderComment comment, boolean isSelfMessage) {
        // The check uses reference equality, so an equal but separate comment object still
        // rebuilds the view.
        if (this.comment != null && this.comment == comment) {
            this.comment = comment;
            return;
        }

        // Clears the earlier notice, because inflating into this adds children.
        if (getChildCount() != 0) {
            removeAllViews();
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message_order_message, TIMOrderMessageContainer.this);
        TextView mode = view.findViewById(R.id.tv_mode);
        // The money field is held through its PFMTextView type but used only as a TextView.
        TextView money = (PFMTextView) view.findViewById(R.id.tv_money);
        TextView time = view.findViewById(R.id.tv_time);

        // Type 1 labels its duration with getOrderMethodName and adds the consult count. Every
        // other type uses getOrderTypeName, with the same method id.
        if (comment.getType() == 1) {   // 成长咨询
            mode.setText("成长咨询");
            money.setText("向对方收取" + comment.getActualPrice() + "元");
            // getTime() / 60 is integer division: 90 gives 1 and 3600 gives 60.
            time.setText(getOrderMethodName(comment.getMethodId()) + comment.getTime() / 60 +
                    "分钟 (" + comment.getConsultCount() + "次)");
        } else {
            mode.setText("单次咨询");
            // The charge from the comment is shown at once and may then be overwritten by
            // loadOrderPrice.
            money.setText("向对方收取" + comment.getActualPrice() + "元");
            time.setText(getOrderTypeName(comment.getMethodId()) + comment.getTime() / 60 + "分钟");
        }

        // Asynchronous. Only a successful reply changes the text; until then, or on error, the
        // comment's own price stays.
        loadOrderPrice(comment.getId(), money);
        this.comment = comment;
    }


    private void loadOrderPrice(int orderId, TextView textView) {
        Map<String, Object> param = new HashMap<>();
        // The device token goes both in the request body map and as a separate call argument.
        param.put("token", App.deviceTokenJson);
        param.put("consultationId", orderId);
        RetrofitClient.getApiCompat().getServiceOrderDetails(param, App.deviceTokenJson, App.headToken)
                .compose(new SchedulerTransformer<>())
                .subscribe(new CompatResponseObserver<OrderDetailsBean>() {
                    @Override
                    public void onSuccess(OrderDetailsBean result, String msg) {
                        // The reply writes into the TextView captured when this request was made.
                        textView.setText("向对方收取" + result.getActualPrice() + "元");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * The label ends with a space so that the minute count can follow it. Any id other than 1 to
     * 5, including 0, falls back to the default.
     */
    public static String getOrderTypeName(int serviceOrderType) {
        switch (serviceOrderType) {
            case 1:
                return "视频咨询 ";
            case 2:
                return "电话咨询 ";
            case 3:
                return "图文+语音条 ";
            case 4:
                return "语音咨询 ";
            case 5:
                return "倾诉 ";
            default:
                return "视频 ";
        }
    }


    /**
     * Ids 1, 2 and 5 give the same labels as getOrderTypeName; 3 and 4 give different ones.
     */
    public static String getOrderMethodName(int methodId) {
        switch (methodId) {
            case 4:
                return "通话咨询 ";
            case 3:
                return "文字咨询 ";
            case 1:
                return "视频咨询 ";
            case 2:
                return "电话咨询 ";
            case 5:
                return "倾诉 ";
            default:
                return "视频 ";
        }
    }
}
