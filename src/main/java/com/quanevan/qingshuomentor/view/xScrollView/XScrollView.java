package com.quanevan.qingshuomentor.view.xScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.selectuser.bean.Order;

import java.util.List;

/**
 * The customer page's scrolling head: a top panel with the pending orders, the route entries
 * (visitors, new users, rocket) and a bottom entry; the host fills each in through its
 * InitItemViewListener and animates its title bar and top panel as the page scrolls.
 */
public class XScrollView extends NestedScrollView {

    public static final int ROUTE_COUNT = 3;

    public interface InitItemViewListener {
        void initTopLayoutView(View view);

        void initBottomLayoutView(View view);

        void initRouteView(XScrollViewHolder holder, int position);

        void initActivityView(XScrollViewHolder holder, int position);

        void initCouponView(XScrollViewHolder holder, int position);

        void animTitleBar(boolean isUp);

        void animTopLayoutGone(View topLayout);

        void animTopLayoutVisible(View topLayout);
    }

    public final LinearLayout content;
    public View titleBar;
    public View topLayout;
    public InitItemViewListener listener;
    /** Part of the top panel's height scrolled past before it fades out. */
    public float itemOffsetValue = 0.5f;

    public XScrollView(Context context) {
        this(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            if (listener == null) return;
            listener.animTitleBar(y > oldY);
            if (topLayout != null) {
                if (y > topLayout.getHeight() * itemOffsetValue) listener.animTopLayoutGone(topLayout);
                else listener.animTopLayoutVisible(topLayout);
            }
        });
    }

    public void setTitleBar(View titleBar) {
        this.titleBar = titleBar;
    }

    public void setItemOffsetValue(float value) {
        itemOffsetValue = value;
    }

    /** Builds the items and lets the listener fill them in. */
    public void setInitItemViewListener(InitItemViewListener listener) {
        this.listener = listener;
        content.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        topLayout = inflater.inflate(R.layout.x_scroll_top_layout, content, false);
        content.addView(topLayout);
        listener.initTopLayoutView(topLayout);
        for (int i = 0; i < ROUTE_COUNT; i++) {
            View item = inflater.inflate(R.layout.x_scroll_item_layout, content, false);
            content.addView(item);
            listener.initRouteView(new XScrollViewHolder(item), i);
        }
        View bottom = inflater.inflate(R.layout.x_scroll_item_layout, content, false);
        content.addView(bottom);
        listener.initBottomLayoutView(bottom);
    }

    /** Shows how many orders are waiting in the top panel. */
    public void setOrderText(List<Order> orders) {
        if (topLayout != null) {
            ((TextView) topLayout.findViewById(R.id.tv_order)).setText("待处理订单 " + orders.size());
        }
    }
}
