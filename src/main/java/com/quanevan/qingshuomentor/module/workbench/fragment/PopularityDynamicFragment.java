/*
 * Shows a popularity ranking as a pull-to-refresh list whose time window is chosen with three
 * toggle views. The rank type comes from the arguments Bundle and the window is the presenter
 * filter's second value: 90 at start, then 0, 90 or 180 depending on which view is clicked. Each
 * click updates the selected states, clears the swipe layout's no-more-data flag and calls
 * presenter.refreshData. The presenter answers through the PopularityContract.PopularityView
 * callbacks, which fill the adapter and finish the swipe layout's refresh or load-more. The
 * adapter, helper and bound views are all set up in onViewCreated, which must run before any
 * callback.
 */
package com.quanevan.qingshuomentor.module.workbench.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
 * 人气榜-动态榜
 */
@SuppressLint("NonConstantResourceId")
public class PopularityDynamicFragment extends BaseMvpFragment<PopularityPresenterImpl> implements PopularityContract.PopularityView, OnRefreshListener, OnLoadMoreListener {

    // 数据容器
    public FasterAdapter<PopularityListBean> adapter;
    // 数据操作处理器
    public PopularityRankAdapter dataHelper;

    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerView;

    /**
     * allDay, ninety and hundred form one selection group; updateSelection sets all three
     * together, leaving just one selected.
     */
    @BindView(R.id.tv_day_all)
    public TUITextView allDay;
    @BindView(R.id.tv_day_ninety)
    public TUITextView ninety;
    @BindView(R.id.tv_day_hundred)
    public TUITextView hundred;

    /**
     * Bundle key for the int rank type, written by newInstance and read with -1 as the default.
     */
    public static final String EXTRA_TITLE = "extra_title";

    /**
     * Keeps the rank type in the arguments Bundle so it is still available after the framework
     * re-creates the fragment.
     */
    public static PopularityDynamicFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TITLE, type);
        PopularityDynamicFragment fragment = new PopularityDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_popularity_dynamic;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ninety view starts selected to match the window of 90 passed to setFilter below.
        ninety.setSelected(true);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dataHelper = new PopularityRankAdapter();
        // Read here for the helper; setFilter below and every onClicked case read the same
        // argument again with the same -1 default.
        int rankType = getArguments().getInt(EXTRA_TITLE, -1);
        dataHelper.setRankType(rankType);
        ImageTextLayout layout = new ImageTextLayout(getContext())
                .setImageRes(R.drawable.icon_media_play_history_null)
                .setText("暂无排行");
        // The empty view starts off and is only enabled once showData or showRefreshError runs.
        // The adapter listener calls onLoadMore, so adapter-side load requests go to
        // presenter.loadData like the swipe gesture.
        adapter = new FasterAdapter.Builder<PopularityListBean>()
                .setEmptyLayout(layout)
                .emptyEnabled(false)
                .setListener(() -> onLoadMore(swipeLayout))
                .build();
        recyclerView.setAdapter(adapter);

        // The first request uses a window of 90. The filter is set before autoRefresh, which
        // triggers the swipe layout's refresh and so calls onRefresh and presenter.refreshData
        // with this filter.
        presenter.setFilter(getArguments().getInt(EXTRA_TITLE, -1), 90);
        swipeLayout.autoRefresh();
        // Swipe-to-load-more is disabled; pull-to-refresh stays enabled.
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setEnableRefresh(true);
    }

    /**
     * Does nothing; the placeholder depends on setEmptyEnabled in showData and showRefreshError.
     */
    @Override
    public void showEmpty() {
    }

    /**
     * A failed load-more ends the swipe layout's load-more as unsuccessful and marks the adapter's
     * load-more as failed.
     */
    @Override
    public void showError(@Nullable Throwable tr) {
        swipeLayout.finishLoadMore(false);
        adapter.loadMoreFailed();
    }

    @Override
    public void showData(@Nullable List<PopularityListBean> beans) {
        // The empty view is enabled before replaceData so that an empty page can show the placeholder.
        adapter.setEmptyEnabled(true);
        swipeLayout.finishRefresh();
        RecyclerUtils.replaceData(beans, dataHelper, adapter);
    }

    /**
     * Passes the page to RecyclerUtils.setData, then ends the load-more: a null or empty page sets
     * the no-more-data state, and a page with items finishes normally.
     */
    @Override
    public void showRefreshData(@Nullable List<PopularityListBean> beans) {
        RecyclerUtils.setData(beans, dataHelper, adapter);
        if (beans == null || beans.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    /**
     * On a failed refresh the empty view is allowed, the refresh animation ends as unsuccessful
     * and the adapter shows its error state.
     */
    @Override
    public void showRefreshError(@Nullable Throwable tr) {
        adapter.setEmptyEnabled(true);
        swipeLayout.finishRefresh(false);
        adapter.setErrorEnabled(true);
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Every case runs the same steps in order: selection, filter, no-more-data reset, refresh. The
     * reset is needed so paging can resume under the new window after an earlier window reached
     * its end. For example, tapping tv_day_hundred selects only hundred and refreshes with
     * rankType and 180, and tapping tv_day_all sends 0.
     */
    @OnClick({R.id.tv_day_ninety, R.id.tv_day_hundred, R.id.tv_day_all})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_day_all:
                updateSelection(false, false, true);
                presenter.setFilter(getArguments().getInt(EXTRA_TITLE, -1), 0);
                swipeLayout.setNoMoreData(false);
                presenter.refreshData();
                break;
            case R.id.tv_day_ninety:
                updateSelection(true, false, false);
                presenter.setFilter(getArguments().getInt(EXTRA_TITLE, -1), 90);
                swipeLayout.setNoMoreData(false);
                presenter.refreshData();
                break;
            case R.id.tv_day_hundred:
                updateSelection(false, true, false);
                presenter.setFilter(getArguments().getInt(EXTRA_TITLE, -1), 180);
                swipeLayout.setNoMoreData(false);
                presenter.refreshData();
                break;
            default:
                break;
        }
    }

    /**
     * ninety takes aSelected, hundred takes hSelected and allDay takes dSelected; every caller
     * passes exactly one true.
     */
    private void updateSelection(boolean aSelected, boolean hSelected, boolean dSelected) {
        ninety.setSelected(aSelected);
        hundred.setSelected(hSelected);
        allDay.setSelected(dSelected);
    }

    /**
     * Refreshes with the window most recently set by onViewCreated or onClicked.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
    }

    /**
     * Shared by the swipe layout's load-more and the adapter listener; each asks the presenter for
     * the next page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
    }
}
