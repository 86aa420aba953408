/*
 * Shows a grouped list of customer-service contacts and opens a chat with the one tapped.
 * onContentViewSet builds an adapter that sends CustomerGroupBean rows to a group delegate and
 * CustomerBean rows to a clickable delegate, then asks the presenter for data with an empty query.
 * The presenter answers through showCustomers, which flattens the result into header and child
 * rows and ends any refresh. Pulling to refresh reloads with the edit text's trimmed text, while
 * tapping the search text opens SearchCustomerActivity.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean;
import com.quanevan.qingshuomentor.module.chat.bean.CustomerGroupBean;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import app.chat.adapter.CustomerClickDelegate;
import app.chat.adapter.CustomerGroupDelegate;
import app.chat.call.CustomerAndFinancePresenter;
import app.chat.contract.CustomerFinanceContract;
import app.decoration.DividerDecoration.DividerBuilder;
import app.recycler.adapter.FasterAdapter;
import app.util.ActivityNavigator;
import app.util.StatusBarUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CustomerAndFinanceActivity extends MVPActivity<CustomerAndFinancePresenter> implements CustomerFinanceContract.View2, OnRefreshListener, CustomerClickDelegate.CustomerClickListener {

    @BindView(R.id.recycler_content)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    @BindView(R.id.et_content)
    public EditText edContent;
    @BindView(R.id.tv_content)
    public TUITextView tvContent;

    /**
     * Holds mixed row types, group headers and customer children, so its item type is Object.
     */
    public FasterAdapter<Object> adapter;



    @Override
    public int layoutId() {
        return R.layout.activity_customer_and_finance;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        swipeLayout.setOnRefreshListener(this);

        CustomerGroupDelegate delegate = new CustomerGroupDelegate();
        CustomerClickDelegate customerClickDelegate = new CustomerClickDelegate();
        customerClickDelegate.setClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // No item animator, so replacing the whole row list in showCustomers shows the new rows
        // without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new DividerBuilder().build());

        // Each row class is dispatched to the delegate bound for it here, so a row of any other
        // class cannot be displayed; the empty placeholder is switched off.
        adapter = new FasterAdapter.Builder<>()
                .emptyEnabled(false)
                .bind(CustomerGroupBean.class, delegate)
                .bind(CustomerAndFinanceBean.CustomerBean.class, customerClickDelegate)
                .build();


        recyclerView.setAdapter(adapter);


        // The initial load sends an empty query, the same value onRefresh sends when the edit text
        // is blank.
        presenter.loadCustomers("");

        swipeLayout.setEnableRefresh(true);

        // The edit text is hidden and the visible text acts as a button that opens the search
        // screen; onRefresh still reads the hidden edit text.
        tvContent.setVisibility(View.VISIBLE);
        edContent.setVisibility(View.GONE);
    }

    @Override
    public void setLoading(boolean show) {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showCustomers(CustomerAndFinanceBean customerAndFinanceBean) {
        // Only the first group is expanded and followed by its children, while the second group
        // gets children but no child rows. For example, 2 finance and 3 operator entries give 4
        // rows: header, finance 1, finance 2, header.
        List<Object> list = new ArrayList<>();
        CustomerGroupBean platform = new CustomerGroupBean();
        platform.setGroupName("平台客服");
        platform.setChildren(customerAndFinanceBean.getFinanceList());
        platform.setExpanded(true);
        list.add(platform);
        list.addAll(platform.getChildren());
        CustomerGroupBean order = new CustomerGroupBean();
        order.setGroupName("订单客服");
        order.setChildren(customerAndFinanceBean.getOperatorList());
        list.add(order);
        // Replaces every row with the new list, then stops the pull-to-refresh indicator.
        adapter.setItems(list, null);
        swipeLayout.finishRefresh();

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Trimmed so surrounding spaces do not change the query.
        String searchContent = edContent.getText().toString().trim();
        presenter.loadCustomers(searchContent);
    }

    @Override
    public void onCustomerClick(int position, CustomerAndFinanceBean.CustomerBean bean) {
        // The IM account becomes the conversation id and the nickname the chat title; this screen
        // stays open underneath.
        FaceCustomChatActivity.startChat(this,  bean.getImAccount(), bean.getNickname());
    }

    @OnClick({R.id.tv_content, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // Both ids reach this method through the binding class, which attaches the same handler to
        // each.
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;

            case R.id.tv_content:

                ActivityNavigator.openActivity(this, SearchCustomerActivity.class,true);

                break;
        }
    }


}
