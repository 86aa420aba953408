/*
 * Shows the popularity ranking as a pull-to-refresh list filtered by a time window, chosen with
 * three toggle views for 30, 90 and 180. The rank type comes from the arguments Bundle and goes
 * both to the PopularityRankAdapter helper and to presenter.setFilter, whose second value is the
 * window. A click updates the selected states, resets the no-more-data flag and calls
 * presenter.refreshData. The presenter then answers through the PopularityContract.PopularityView
 * callbacks, which fill the adapter and close the swipe layout's refresh or load-more. The
 * adapter, helper and bound views are set up in onViewCreated and are used by every later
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
 * 人气榜
 */
@SuppressLint("NonConstantResourceId")
public class PopularityListFragment extends BaseMvpFragment<PopularityPresenterImpl> implements PopularityContract.PopularityView, OnRefreshListener, OnLoadMoreListener {

    // 数据容器
    public FasterAdapter<PopularityListBean> adapter;
    // 数据操作处理器
    public PopularityRankAdapter dataHelper;

    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerView;

    /**
     * thirty, ninety and hundred act as one selection group; updateSelection always sets all
     * three.
     */
    @BindView(R.id.tv_day_thirty)
    public TUITextView thirty;
    @BindView(R.id.tv_day_ninety)
    public TUITextView ninety;
    @BindView(R.id.tv_day_hundred)
    public TUITextView hundred;

    /**
     * Bundle key for the int rank type; newInstance writes it and every read here uses -1 as the
     * default.
     */
    public static final String EXTRA_TITLE = "extra_title";

    /**
     * The rank type goes into the arguments Bundle, so a fragment re-created by the framework
     * still has it.
     */
    public static PopularityListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TITLE, type);
        PopularityListFragment fragment = new PopularityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_popularity_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // thirty starts selected to match the window of 30 used for the first request.
        thirty.setSelected(true);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dataHelper = new PopularityRankAdapter();
        // getArguments() is used without a null check, which holds for fragments built through
        // newInstance; newInstance(3) gives rankType 3, and a missing key gives -1.
        int rankType = getArguments().getInt(EXTRA_TITLE, -1);
        dataHelper.setRankType(rankType);
        ImageTextLayout layout = new ImageTextLayout(getContext())
                .setImageRes(R.drawable.icon_media_play_history_null)
                .setText("暂无排行");
        // The empty view is off until showData or showRefreshError turns it on, so the placeholder
        // cannot flash before data arrives. The listener sends adapter-side load requests through
        // onLoadMore to presenter.loadData.
        adapter = new FasterAdapter.Builder<PopularityListBean>()
                .setEmptyLayout(layout)
                .emptyEnabled(false)
                .setListener(() -> onLoadMore(swipeLayout))
                .build();
        recyclerView.setAdapter(adapter);

        // The filter is set before autoRefresh, which fires the swipe layout's refresh and so
        // reaches onRefresh and presenter.refreshData with this window.
        presenter.setFilter(getArguments().getInt(EXTRA_TITLE, -1), 30);// 默认30天
        swipeLayout.autoRefresh();
        // Only pull-to-refresh is enabled here; swipe-to-load-more is switched off.
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setEnableRefresh(true);
    }

    /**
     * Intentionally empty; the placeholder is handled by setEmptyEnabled in showData and
     * showRefreshError.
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
        // The empty view is enabled before replaceData so that an empty first page can show the
        // placeholder.
        adapter.setEmptyEnabled(true);
        swipeLayout.finishRefresh();
        RecyclerUtils.replaceData(beans, dataHelper, adapter);
    }

    @Override
    public void showRefreshData(@Nullable List<PopularityListBean> beans) {
        // The page is appended first. Null is treated the same as an empty list.
        RecyclerUtils.setData(beans, dataHelper, adapter);
        // A null or empty page puts the swipe layout into the no-more-data state; any page with
        // items ends the load-more normally.
        if (beans == null || beans.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    /**
     * On a failed refresh the empty view is allowed, the refresh animation ends as unsuccessful,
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
     * Each case selects one view, sets the filter, clears no-more-data and refreshes, in that
     * order. Clearing no-more-data is what lets paging continue after an earlier window ran out of
     * pages. For example, tapping tv_day_ninety passes (true, false, false), selects ninety only,
     * and refreshes with rankType and 90.
     */
    @OnClick({R.id.tv_day_thirty, R.id.tv_day_ninety, R.id.tv_day_hundred})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_day_thirty:
                updateSelection(false, false, true);
                presenter.setFilter(getArguments().getInt(EXTRA_TITLE, -1), 30);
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
     * thirty takes dSelected, ninety takes aSelected and hundred takes hSelected; each caller
     * passes a single true.
     */
    private void updateSelection(boolean aSelected, boolean hSelected, boolean dSelected) {
        thirty.setSelected(dSelected);
        ninety.setSelected(aSelected);
        hundred.setSelected(hSelected);
    }

    /**
     * Refreshes with the window most recently chosen in onViewCreated or onClicked.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
    }

    /**
     * Called from the swipe layout's load-more and from the adapter listener; each asks the
     * presenter for the next page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
    }
}
