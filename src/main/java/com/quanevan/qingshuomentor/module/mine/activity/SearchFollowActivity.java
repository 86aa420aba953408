/*
 * Searches a follow list as text is typed and shows the matches with paging. The search box's edit
 * stream is handed to the presenter, which answers through showFollows, appendFollows, showEmpty,
 * onClear and showErrorToast. The next page is requested through onLoadMore with the box's current
 * text, from either the refresh layout's load-more listener or the adapter's listener. Tapping a
 * row opens that user's profile, and cancelling the search finishes the activity.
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
import com.quanevan.qingshuomentor.module.mine.bean.MineFollowListBean;
import com.quanevan.qingshuomentor.view.TabSearchView;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.mine.adapter.MineFollowListAdapter;
import app.mine.contract.SearchFollowContract;
import app.mine.presenter.SearchFollowPresenter;
import app.util.DensityUtils;
import app.util.ProfileNavigator;
import app.util.StatusBarUtils;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.decoration.DividerDecoration.DividerBuilder;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SearchFollowActivity extends MVPActivity<SearchFollowPresenter> implements SearchFollowContract.View2,
        OnLoadMoreListener, FasterAdapter.OnItemClickListener, TabSearchView.OnTabSearchListener {

    @BindView(R.id.tab_search_view)
    public TabSearchView tabSearchView;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    public MineFollowListAdapter followListPager;
    public FasterAdapter<MineFollowListBean.FollowInfo> followAdapter;

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        // The refresh layout is disabled as a view, but its load-more listener is still
        // registered, and like the adapter's listener below it leads to onLoadMore.
        swipeLayout.setEnabled(false);
        swipeLayout.setOnLoadMoreListener(this);

        // Text changes reach the presenter as an observable, and the presenter decides when to
        // query.
        presenter.observeFollows(tabSearchView.getEditObservable());

        tabSearchView.setOnTabSearchListener(this);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new DividerBuilder()
                .setBottomWidth(DensityUtils.DP_0_5)
                .setBottomOffsetLeft(DensityUtils.DP_12)
                .build());
        // The row adapter is built with false and kept apart from followAdapter; RecyclerUtils
        // takes both when filling data.
        followListPager = new MineFollowListAdapter(false);
        followAdapter = new FasterAdapter.Builder<MineFollowListBean.FollowInfo>()
                .setEmptyLayout(new EmptyLayout(this))
                .setOnItemClickListener(this)
                .setListener(() -> onLoadMore(swipeLayout))
                .build();
        recyclerContent.setAdapter(followAdapter);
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
        // Ends the refresh indicator after the base class shows the message.
        swipeLayout.finishRefresh();
    }

    @Override
    public void appendFollows(@Nullable List<MineFollowListBean.FollowInfo> body) {
        // Stops the refresh indicator first and then hands the list to RecyclerUtils.replaceData;
        // showFollows uses setData and leaves the indicator alone.
        swipeLayout.finishRefresh();
        RecyclerUtils.replaceData(body, followListPager, followAdapter);
    }

    @Override
    public void onClear() {
        followAdapter.clear();
    }

    @Override
    public void showFollows(@Nullable List<MineFollowListBean.FollowInfo> printList) {
        RecyclerUtils.setData(printList, followListPager, followAdapter);
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {
        MineFollowListBean.FollowInfo followInfo = followAdapter.getItem(position);
        // The numeric user id is passed as a string, together with the row's mentor-anchor flag.
        ProfileNavigator.openProfile(this, String.valueOf(followInfo.getUserId()), followInfo.getIsMentorAnchor());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The layout argument is ignored, and every page request is keyed by the search box's
        // current text.
        presenter.loadFollows(tabSearchView.getEditTextString());
    }
}
