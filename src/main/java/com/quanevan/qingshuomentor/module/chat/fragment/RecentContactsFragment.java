/*
 * Shows a pull-to-refresh list of conversations fed by RecentContactsPresenter. View setup builds
 * the list and its divider, sets the adapter and asks the presenter for data; the presenter
 * answers through showList and ends a pull with finishRefresh. Each pull calls loadData again, so
 * the first load and every refresh take the same path. Item clicks and group-count updates only
 * show toasts.
 */
package com.quanevan.qingshuomentor.module.chat.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.activity.FriendGroupActivity;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.chat.adapter.ContactItemAdapter;
import app.chat.call.RecentContactsPresenter;
import app.chat.contract.RecentContactsContract;
import app.im.conversation.BaseConversation;
import app.core.callback.BaseMvpFragment;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.decoration.DividerDecoration.DividerBuilder;
import app.util.DensityUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Acts as the MVP view, the refresh listener, the item click listener and FriendGroupActivity's
 * count listener.
 */
@SuppressLint("NonConstantResourceId")
public class RecentContactsFragment extends BaseMvpFragment<RecentContactsPresenter> implements RecentContactsContract.View2, OnRefreshListener, FasterAdapter.OnItemClickListener, FriendGroupActivity.SelectCountListener {
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    /**
     * Item delegate handed to RecyclerUtils.replaceData together with adapter whenever a new list
     * arrives.
     */
    public ContactItemAdapter contactsPresenter;
    public FasterAdapter<BaseConversation> adapter;

    /**
     * A tap on any row only shows a toast; position is not used.
     */
    @Override
    public void onItemClick(FasterAdapter fasterAdapter, View view, int position) {
        showToast("我点击了列表");
    }

    /**
     * Receives a count from FriendGroupActivity and shows it in a toast.
     */
    @Override
    public void setSelectCount(int count) {
        showToast("我在fragment展示数据---》" + count);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_swipe_recyclerview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeLayout.setOnRefreshListener(this);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Bottom divider 0.5dp thick, indented 70dp from the left, in opaque white.
        recyclerContent.addItemDecoration(new DividerBuilder()
                .setBottomWidth(DensityUtils.DP_0_5)
                .setBottomOffsetLeft(DensityUtils.dpToPx(70))
                .setColor(0xffffffff)
                .build());
        contactsPresenter = new ContactItemAdapter();
        // Load-more is off, so the list shows one full page per load; the empty and HTTP-failure
        // layouts cover a list with no items and a failed request.
        adapter = new FasterAdapter.Builder<BaseConversation>()
                .setEmptyLayout(new EmptyLayout(getContext()))
                .setLoadMoreEnabled(false)
                .errorView(ImageTextLayout.createHttpFailureLayout(getContext()))
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(adapter);
        // The first load starts here; later loads come only from pull-to-refresh.
        presenter.loadData();
        // Only pull-down refresh is allowed; pulling up does nothing.
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setEnableRefresh(true);
    }

    @Override
    public void finishRefresh(boolean noMoreData) {
        // Ends the refresh animation; noMoreData is ignored, since load-more is disabled.
        swipeLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
    }

    @Override
    public void showList(@Nullable List<BaseConversation> beans) {
        // Replaces the whole list; null is accepted by the signature and passed on as is.
        RecyclerUtils.replaceData(beans, contactsPresenter, adapter);
    }
}
