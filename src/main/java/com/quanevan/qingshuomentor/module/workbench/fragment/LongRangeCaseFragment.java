/*
 * Shows a ranked list of PopularityListBean items in a pull-to-refresh RecyclerView, driven by a
 * PopularityPresenterImpl through the PopularityContract.PopularityView callbacks. The rank type
 * comes in as an int in the arguments Bundle. It goes to the PopularityRankAdapter helper and to
 * the presenter filter, with 0 as the filter's second value. Refresh gestures call
 * presenter.refreshData and load-more requests call presenter.loadData. The presenter answers
 * through the callbacks: showData finishes the refresh and passes the list to
 * RecyclerUtils.replaceData, and showRefreshData passes a page to RecyclerUtils.setData and
 * finishes a load-more. The adapter and dataHelper are created in onViewCreated, so every callback
 * relies on that method having run first.
 */
package com.quanevan.qingshuomentor.module.workbench.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.workbench.bean.PopularityListBean;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.callback.BaseMvpFragment;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.workbench.adapter.PopularityRankAdapter;
import app.workbench.contract2.PopularityContract;
import app.workbench.presenter2.PopularityPresenterImpl;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 长情案例
 */
@SuppressLint("NonConstantResourceId")
public class LongRangeCaseFragment extends BaseMvpFragment<PopularityPresenterImpl> implements PopularityContract.PopularityView, OnRefreshListener, OnLoadMoreListener {

    // 数据容器
    public FasterAdapter<PopularityListBean> adapter;
    // 数据操作处理器
    public PopularityRankAdapter dataHelper;

    /**
     * Set by LongRangeCaseFragment_ViewBinding from R.id.swipe_layout and set back to null by its
     * unbind, like the two bound fields below.
     */
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerView;

    /**
     * Only touched once, in onViewCreated, where it is put in the selected state.
     */
    @BindView(R.id.tv_title)
    public TUITextView title;

    /**
     * Bundle key for the int rank type; newInstance writes it and onViewCreated reads it back with
     * -1 as the default when the key is absent.
     */
    public static final String EXTRA_TITLE = "extra_title";

    /**
     * Stores the rank type in the arguments Bundle rather than a field, so the value is still
     * there when the framework re-creates the fragment from its arguments.
     */
    public static LongRangeCaseFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TITLE, type);
        LongRangeCaseFragment fragment = new LongRangeCaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_popularity_long_range_case_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title.setSelected(true);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dataHelper = new PopularityRankAdapter();
        // getArguments() is used without a null check, which holds when the fragment is built
        // through newInstance; for newInstance(2) rankType is 2, and a missing key gives -1.
        int rankType = getArguments().getInt(EXTRA_TITLE, -1);
        dataHelper.setRankType(rankType);
        ImageTextLayout layout = new ImageTextLayout(getContext())
                .setImageRes(R.drawable.icon_media_play_history_null)
                .setText("暂无排行");
        // The empty view starts disabled so the placeholder cannot appear before any result
        // arrives. The listener calls onLoadMore with the swipe layout, so a request from the
        // adapter takes the same path to presenter.loadData as the swipe layout's load-more
        // gesture.
        adapter = new FasterAdapter.Builder<PopularityListBean>()
                .setEmptyLayout(layout)
                .emptyEnabled(false)
                .setListener(() -> onLoadMore(swipeLayout))
                .build();
        recyclerView.setAdapter(adapter);

        // The filter is set before refreshData so the very first request already carries this rank
        // type and a second value of 0; data is requested directly instead of through the swipe
        // layout's auto-refresh.
        presenter.setFilter(rankType, 0);
        presenter.refreshData();
        // Swipe-to-load-more is turned off and only pull-to-refresh stays on.
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setEnableRefresh(true);
    }

    /**
     * Does nothing; whether the placeholder shows is decided by the setEmptyEnabled calls in
     * showData and showRefreshError.
     */
    @Override
    public void showEmpty() {
    }

    /**
     * Only marks the adapter's load-more as failed.
     */
    @Override
    public void showError(@Nullable Throwable tr) {
        adapter.loadMoreFailed();
    }

    @Override
    public void showData(@Nullable List<PopularityListBean> beans) {
        // Enabling the empty view before replaceData lets an empty result show the "暂无排行" placeholder.
        adapter.setEmptyEnabled(true);
        swipeLayout.finishRefresh();
        RecyclerUtils.replaceData(beans, dataHelper, adapter);
    }

    @Override
    public void showRefreshData(@Nullable List<PopularityListBean> beans) {
        // Data is appended before the swipe layout is updated. A null list is handled the same as
        // an empty one.
        RecyclerUtils.setData(beans, dataHelper, adapter);
        // finishLoadMoreWithNoMoreData puts the swipe layout into its no-more-data state; a page
        // with at least one item ends the load-more normally.
        if (beans == null || beans.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    /**
     * A failed refresh allows the empty view, ends the refresh animation as unsuccessful and then
     * turns on the adapter's error state.
     */
    @Override
    public void showRefreshError(@Nullable Throwable tr) {
        adapter.setEmptyEnabled(true);
        swipeLayout.finishRefresh(false);
        adapter.setErrorEnabled(true);
    }

    /**
     * Returns true for the base class's lazy-load option.
     */
    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Refreshes with whatever filter was last passed to presenter.setFilter.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
    }

    /**
     * Reached from both the swipe layout and the adapter listener; each path asks the presenter
     * for the next page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
    }
}
