/*
 * Searches a fans list as text is typed and shows the matches with paging. The search box's edit
 * stream is handed to the presenter, which answers through showFans, appendFans, showEmpty,
 * onClear and showErrorToast. Further pages are requested through onLoadMore with the box's
 * current text, whether the adapter's listener or the refresh layout triggers it. Tapping a row
 * opens that user's profile, and cancelling the search closes the screen.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.mine.bean.MineFansListBean;
import com.quanevan.qingshuomentor.view.TabSearchView;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.mine.adapter.MineFansListAdapter;
import app.mine.contract.SearchFansContract;
import app.mine.presenter.SearchFansPresenter;
import app.util.DensityUtils;
import app.util.ProfileNavigator;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.decoration.DividerDecoration.DividerBuilder;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SearchFansActivity extends MVPActivity<SearchFansPresenter> implements SearchFansContract.View2, OnLoadMoreListener,
        FasterAdapter.OnItemClickListener, TabSearchView.OnTabSearchListener {

    @BindView(R.id.tab_search_view)
    public TabSearchView tabSearchView;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    public MineFansListAdapter fansListPager;
    public FasterAdapter<MineFansListBean.FansInfo> fansAdapter;

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        swipeLayout.setEnabled(false);
        swipeLayout.setOnLoadMoreListener(this);

        // Text changes reach the presenter as an observable, and the presenter decides when and
        // how to query.
        presenter.observeFans(tabSearchView.getEditObservable());

        tabSearchView.setOnTabSearchListener(this);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new DividerBuilder()
                .setBottomWidth(DensityUtils.DP_0_5)
                .setBottomOffsetLeft(DensityUtils.DP_12)
                .build());
        // The row adapter is built with false and kept apart from fansAdapter; RecyclerUtils takes
        // both when filling data.
        fansListPager = new MineFansListAdapter(false);
        fansAdapter = new FasterAdapter.Builder<MineFansListBean.FansInfo>()
                .setEmptyLayout(new EmptyLayout(this))
                .setOnItemClickListener(this)
                .setListener(() -> onLoadMore(swipeLayout))
                .build();
        recyclerContent.setAdapter(fansAdapter);

        // Pull-up load-more is switched off, which leaves the adapter's listener as the route into
        // onLoadMore.
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setEnableRefresh(true);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_common_search_follow_fans;
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void showEmpty() {
        // Clears the layout's no-more-data state so that a later query can page again.
        swipeLayout.resetNoMoreData();
    }

    @Override
    public void showErrorToast(String msg) {
        super.showErrorToast(msg);
        // Passing false ends the refresh indicator as a failed refresh.
        swipeLayout.finishRefresh(false);
    }

    @Override
    public void appendFans(@Nullable List<MineFansListBean.FansInfo> body) {
        // Stops the refresh indicator first and then hands the list to RecyclerUtils.replaceData;
        // showFans goes through setData instead and leaves the indicator alone.
        swipeLayout.finishRefresh();
        RecyclerUtils.replaceData(body, fansListPager, fansAdapter);
    }

    @Override
    public void onClear() {
        fansAdapter.clear();
    }

    @Override
    public void showFans(@Nullable List<MineFansListBean.FansInfo> printList) {
        RecyclerUtils.setData(printList, fansListPager, fansAdapter);
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {
        MineFansListBean.FansInfo fansInfo = fansAdapter.getItem(position);
        // The numeric user id is passed as a string, together with the row's mentor-anchor flag.
        ProfileNavigator.openProfile(this, String.valueOf(fansInfo.getUserId()), fansInfo.getIsMentorAnchor());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The layout argument is ignored, and the next page is always keyed by the search box's
        // current text.
        presenter.loadFans(tabSearchView.getEditTextString());
    }
}
