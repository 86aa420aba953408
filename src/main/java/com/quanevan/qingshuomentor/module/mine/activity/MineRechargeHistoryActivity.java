/*
 * Shows the recharge history list. RechargeHistoryPresenter delivers pages through the HistoryView
 * methods, and each list goes with RechargeHistoryAdapter to RecyclerUtils, which fills the
 * FasterAdapter. The FasterAdapter calls onRefresh when it wants another page, so this activity is
 * also its RefreshListener.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.mine.bean.RechargeHistoryBean;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;

import app.decoration.RecyclerUtils;
import app.mine.adapter.RechargeHistoryAdapter;
import app.mine.contract.RechargeHistoryContract;
import app.mine.presenter.RechargeHistoryPresenter;
import app.recycler.adapter.FasterAdapter;
import app.util.StatusBarUtils;

import java.util.List;

/**
 * Recharge history (opened from the asset screen): the first page on open, the next ones as the
 * end of the list comes into view.
 */
public class MineRechargeHistoryActivity extends MVPActivity<RechargeHistoryPresenter> implements
        RechargeHistoryContract.HistoryView, FasterAdapter.RefreshListener {

    public RechargeHistoryAdapter historyAdapter;
    public FasterAdapter<RechargeHistoryBean> recyclerAdapter;

    @Override
    public int layoutId() {
        return R.layout.activity_mine_recharge_history;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        historyAdapter = new RechargeHistoryAdapter();
        // setListener(this) is what makes the adapter call onRefresh; without it, no page after
        // the first is requested.
        recyclerAdapter = new FasterAdapter.Builder<RechargeHistoryBean>()
                .errorView(ImageTextLayout.createHttpFailureLayout(this))
                .setEmptyLayout(new EmptyLayout(this))
                .setListener(this)
                .build();
        RecyclerView recyclerContent = findViewById(R.id.recycler_content);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.setAdapter(recyclerAdapter);
        presenter.refreshData();
    }

    @Override
    public void onRefresh() {
        // Asks for the next page, not a reload; refreshData is called only once, in
        // onContentViewSet.
        presenter.loadData();
    }

    @Override
    public void showData(@Nullable List<RechargeHistoryBean> list) {
        // Lists may arrive null; this method and showRefreshData pass them on unchecked.
        RecyclerUtils.replaceData(list, historyAdapter, recyclerAdapter);
    }

    @Override
    public void showRefreshData(@Nullable List<RechargeHistoryBean> list) {
        RecyclerUtils.setData(list, historyAdapter, recyclerAdapter);
    }

    @Override
    public void showRefreshError(@Nullable Throwable error) {
        // A failed refresh turns on the adapter's error view.
        recyclerAdapter.setErrorEnabled(true);
    }

    @Override
    public void showError(@Nullable Throwable error) {
        // A failed page resets the adapter's load-more state and then marks it failed; the rows
        // already shown are not touched here.
        recyclerAdapter.resetLoadMore();
        recyclerAdapter.loadMoreFailed();
    }
}
