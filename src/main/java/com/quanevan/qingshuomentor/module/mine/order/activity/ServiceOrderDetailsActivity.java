package com.quanevan.qingshuomentor.module.mine.order.activity;

import android.content.Context;
import android.content.Intent;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.BaseActivity;

/**
 * 服务订单详情, opened with the order id under "extra_order_id" (order lists, order notices and the
 * order cards of a chat).
 */
public class ServiceOrderDetailsActivity extends BaseActivity {
    public static final String EXTRA_ORDER_ID = "extra_order_id";

    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, ServiceOrderDetailsActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_service_order_details;
    }
}
