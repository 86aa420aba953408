/*
 * Shows a flat list of customer-service accounts; tapping one opens a chat with it and closes this
 * screen. onContentViewSet sets up a divided list and an adapter with empty and HTTP-failure
 * layouts, then asks the presenter to refresh. The presenter answers through showRefreshData,
 * showData or the error callbacks, and data goes to RecyclerUtils together with listHelper and the
 * adapter. onRefresh and onLoadMore map to the presenter's refreshData and loadData.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean.CustomerBean;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.adapter.CustomerListDelegate;
import app.chat.call.OperatorListPresenter;
import app.chat.contract.CustomerListContract;
import app.decoration.DividerDecoration.DividerBuilder;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.util.DensityUtils;
import app.util.StatusBarUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CustomerListActivity extends MVPActivity<OperatorListPresenter> implements CustomerListContract.View2, OnRefreshListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener {


    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    /**
     * Typed to CustomerBean, so getItem in onItemClick returns a bean without a cast.
     */
    public FasterAdapter<CustomerBean> adapter;
    /**
     * Passed with the adapter to RecyclerUtils on every data delivery; how pages are merged is
     * decided there.
     */
    public CustomerListDelegate listHelper;


    /**
     * Opens CustomerAndFinanceActivity with a slide-from-right transition;
     * overridePendingTransition has to follow startActivity to apply to it.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, CustomerAndFinanceActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


    @Override
    public int layoutId() {
        return R.layout.activity_customer_list;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);


        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Half-dp bottom divider inset 10dp from the left in color_eeeeee, with a white background
        // so the inset gap is white.
        recyclerContent.addItemDecoration(new DividerBuilder()
                .setBottomWidth(DensityUtils.DP_0_5)
                .setBottomOffsetLeft(DensityUtils.dpToPx(10.0F))
                .setBackgroundColor(Color.WHITE)
                .setColor(ContextCompat.getColor(this, R.color.color_eeeeee))
                .build());

        // 刷新数据助手类
        listHelper = new CustomerListDelegate();

        // Load-more is off, a failed HTTP request shows the failure layout, and taps reach
        // onItemClick.
        adapter = new FasterAdapter.Builder<CustomerBean>()
                .setEmptyLayout(new EmptyLayout(this))
                .setLoadMoreEnabled(false)
                .errorView(ImageTextLayout.createHttpFailureLayout(this))
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
        // Loads the first page as soon as the views are ready.
        presenter.refreshData();
    }

    @Override
    public void showEmpty() {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showData(@Nullable List<CustomerBean> dataList) {
        // Clears the error layout before setting data, so an earlier refresh failure does not stay
        // over the new rows.
        adapter.setErrorEnabled(false);
        RecyclerUtils.setData(dataList, listHelper, adapter);
    }

    @Override
    public void showError(@Nullable Throwable e) {
        // A failed follow-up load is reported to the adapter's load-more state, not to the full
        // error layout.
        adapter.loadMoreFailed();
    }

    @Override
    public void showRefreshError(@Nullable Throwable e) {
        // A failed refresh shows the HTTP-failure layout set on the adapter.
        adapter.setErrorEnabled(true);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showRefreshData(@Nullable List<CustomerBean> dataList) {
        // Refresh results go through replaceData, while showData goes through setData.
        RecyclerUtils.replaceData(dataList, listHelper, adapter);
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {
        // Reads from the field adapter; the parameter holds the same adapter.
        CustomerBean data = this.adapter.getItem(position);
        FaceCustomChatActivity.startChat(this,  data.getImAccount(), data.getNickname());
        // Closes the list so going back from the chat skips it.
        finish();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
    }


}
