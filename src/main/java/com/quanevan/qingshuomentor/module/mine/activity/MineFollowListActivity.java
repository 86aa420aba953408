/*
 * Shows the users the current user follows as a paged list, under a header that reads "你已关注N人".
 * The header count is kept locally in followCount. The list flow matches the fans screen:
 * onContentViewSet builds the adapter and refreshes, and the presenter answers through showData,
 * showRefreshData and the error callbacks. Unfollowing a row first asks for confirmation, then
 * calls presenter.unfollowUser. Row removal happens in removeFollow, which also runs for every
 * "user_follow_switch" event and decrements the count whenever a row goes. followChanged makes
 * onDestroy post "request_user_data", and the search button opens SearchFollowActivity.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.mine.bean.MineFollowListBean;
import com.quanevan.qingshuomentor.ui.dialog.NewCommonDialog;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.analytics.AppEventBus;
import app.analytics.Event;
import app.model.UserFollowSwitch;
import app.mine.adapter.MineFollowListAdapter;
import app.mine.contract.FollowListContract;
import app.mine.presenter.MineFollowPresenter;
import app.util.ActivityNavigator;
import app.util.CollectionUtils;
import app.util.DensityUtils;
import app.util.ProfileNavigator;
import app.util.StatusBarUtils;
import app.decoration.DividerDecoration;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;

import java.util.List;

/**
 * 关注列表
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class MineFollowListActivity extends MVPActivity<MineFollowPresenter> implements FollowListContract.View2, MineFollowListAdapter.OnFollowClickListener, OnLoadMoreListener, OnRefreshListener, FasterAdapter.OnItemClickListener {
    @BindView(R.id.tip)
    public PFMTextView tip;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    // Set only when removeFollow actually removes a row.
    public boolean followChanged;
    // The last count shown in the header. removeFollow lowers it by one for each call that removes
    // something.
    public int followCount;
    public FasterAdapter<MineFollowListBean.FollowInfo> followAdapter;
    public MineFollowListAdapter followHelper;


    @Override
    public int layoutId() {
        return R.layout.activity_mine_follow_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (followChanged)
            AppEventBus.postTag("request_user_data");
    }

    @Override
    public void onEventReceived(Event<?> event) {
        // Every event with this tag removes the user's row, whatever follow value the event
        // carries.
        if (event.tag.equals("user_follow_switch"))
            removeFollow(((UserFollowSwitch) event.body).getUserId());
    }

    @Override
    public void showFollowCount(int followCount) {
        // The stored count never goes below 0, and the text below uses that stored value.
        this.followCount = Math.max(0, followCount);

        tip.setText("你已关注" + this.followCount + "人");
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        swipeLayout.setOnRefreshListener((OnRefreshListener) this);
        swipeLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new DividerDecoration.DividerBuilder().setBottomWidth(DensityUtils.DP_0_5).setColor(ContextCompat.getColor(this, R.color.dark_f8f8f8)).build());

        followHelper = new MineFollowListAdapter();

        followHelper.setFollowListener(this);

        // Unlike the fans list, this adapter is given an explicit HTTP-failure error view.
        followAdapter = new FasterAdapter.Builder<MineFollowListBean.FollowInfo>()
                .errorView(ImageTextLayout.createHttpFailureLayout(this))
                .setEmptyLayout(new ImageTextLayout(this).setImageRes(R.drawable.icon_follow_empty).setTextResource(R.string.mine_follow_null))
                .setOnItemClickListener(this)
                .setListener(() -> onLoadMore(swipeLayout))
                .build();

        recyclerContent.setAdapter(followAdapter);

        presenter.refreshData();

        swipeLayout.setEnableLoadMore(false);

        swipeLayout.setEnableRefresh(true);
    }

    @Override
    public void showRefreshError(@Nullable Throwable e) {
        swipeLayout.finishRefresh(false);

        followAdapter.setErrorEnabled(true);
    }

    @Override
    public void showRefreshData(@Nullable List<MineFollowListBean.FollowInfo> data) {
        RecyclerUtils.setData(data, followHelper, followAdapter);

        // A page with fewer than 10 rows is treated as the last one: 7 rows mark no more data,
        // while 10 rows keep load-more open. The size check alone already excludes an empty list.
        if (data != null && !data.isEmpty() && data.size() >= 10)
            swipeLayout.finishLoadMore();
        else
            swipeLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showEmpty() {
        // Clears the no-more-data flag so that a later load-more can run again.
        swipeLayout.resetNoMoreData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
    }

    @Override
    public void showData(@Nullable List<MineFollowListBean.FollowInfo> data) {
        swipeLayout.finishRefresh();

        RecyclerUtils.replaceData(data, followHelper, followAdapter);
    }

    @Override
    public void showError(@Nullable Throwable e) {
        swipeLayout.finishLoadMore(false);

        followAdapter.setErrorEnabled(true);
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        ActivityNavigator.openActivity(this, SearchFollowActivity.class, true);
    }

    @Override
    public void onFollowUser(int position) {
        // The arguments are the title, the cancel label and the confirm label. Only confirm is
        // handled, so cancel sends nothing.
        NewCommonDialog dialog = new NewCommonDialog(this, "确认不再关注?", "取消", "确认");

        dialog.setOnDialogClickListener(new NewCommonDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // The position is captured when the dialog opens and is sent unchanged on confirm.
                presenter.unfollowUser(position);
            }
        });

        dialog.show();
    }

    @Override
    public void removeFollow(final long userId) {
        // removeIf's boolean result decides whether the flag and count change. Nothing happens
        // when no row has this userId.
        if (followAdapter.removeIf(new CollectionUtils.Predicate<MineFollowListBean.FollowInfo>() {
            @Override
            public boolean test(MineFollowListBean.FollowInfo followInfo) {
                return followInfo.getUserId() == userId;
            }
        })) {
            followChanged = true;

            // The pre-decrement passes the new value, so a count of 5 becomes 4. A count of 0
            // becomes -1 here and is clamped back to 0 by showFollowCount.
            showFollowCount(--followCount);
        }
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {
        MineFollowListBean.FollowInfo followInfo = followAdapter.getItem(position);

        // The id is passed as text together with the row's mentor-anchor value.
        ProfileNavigator.openProfile(this, String.valueOf(followInfo.getUserId()), followInfo.getIsMentorAnchor());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
    }
}
