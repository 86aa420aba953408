/*
 * Shows the current user's comment list in a pull-to-refresh RecyclerView and keeps it in step
 * with bus events. The presenter drives paging: refreshMyComments for the first page and
 * pull-down, loadMyComments for later pages. It answers through the show callbacks of
 * MyCommentContract.View. showData handles a finished refresh and only then turns on the adapter's
 * own load-more trigger, while showRefreshData handles a finished load-more page.
 * DynamicReadAdapter draws each row and reports clicks back through ItemListener, and the
 * FasterAdapter adds header, empty, error and load-more states around it.
 */
package com.quanevan.qingshuomentor.module.dynamic.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.analytics.Event;
import app.model.CountState;
import app.core.callback.BaseMvpFragment;
import app.dynamic.contract.MyCommentContract;
import app.dynamic.presenter.MyCommentPresenter;
import app.dynamic.strategy.DynamicBaseAdapter;
import app.dynamic.strategy.DynamicReadAdapter;
import app.util.CollectionUtils;
import app.util.DensityUtils;
import app.util.ProfileNavigator;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.BindingItem;
import app.recycler.adapter.FasterAdapter;
import app.decoration.DividerDecoration.DividerBuilder;

import java.util.List;

/**
 * 说明：我的--评论列表
 */
@SuppressLint("NonConstantResourceId")
public class MineDynamicCommentFragment extends BaseMvpFragment<MyCommentPresenter> implements MyCommentContract.View, OnLoadMoreListener,
        OnRefreshListener, DynamicBaseAdapter.ItemListener {

    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;

    /**
     * Draws the rows and reports item, warm and avatar clicks to this fragment; it is passed along
     * with adapter to every RecyclerUtils call.
     */
    public DynamicReadAdapter itemAdapter;
    public FasterAdapter<DynamicItemBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.common_swipe_recyclerview_paddingtop;
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.tag) {
            case "switch_dynamic_warm":
                // 同步列表中对应动态的点赞状态
                CountState state = (CountState) event.body;
                List<BindingItem<DynamicItemBean>> list = adapter.getItems();
                for (int i = 0; i < list.size(); i++) {
                    // The count of the event's CountState carries the id of the changed dynamic;
                    // only the first row with that id is updated, then the loop stops.
                    if (state.getCount() == list.get(i).getData().getId()) {
                        DynamicItemBean data = list.get(i).getData();
                        if (state.getEnabled()) {
                            data.setHasWarm(true);
                            data.setWarmNum(data.getWarmNum() + 1);

                        } else {
                            data.setHasWarm(false);
                            // Clamped so that an unlike on a count already at 0 stays 0 instead of
                            // going to -1.
                            data.setWarmNum(Math.max(0, data.getWarmNum() - 1));
                        }
                        // Adapter positions include headers, so with one header the row at list
                        // index 2 is position 3; the KEY_REFRESH_WARM payload lets the row redraw
                        // just its warm state.
                        adapter.notifyItemChanged(i + adapter.getHeaderCount(), DynamicFragment.KEY_REFRESH_WARM);
                        break;
                    }
                }
                break;
            case "remove_dynamic":
                // Removes every row whose id equals the event body; unlike the warm case, it does
                // not stop at the first match.
                adapter.removeIf(new CollectionUtils.Predicate<DynamicItemBean>() {
                    @Override
                    public boolean test(DynamicItemBean item) {
                        if (event.body.equals(item.getId())) {
                            return true;
                        }
                        return false;
                    }
                });
                break;

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));

        itemAdapter = new DynamicReadAdapter();
        itemAdapter.setShowRead(false);
        itemAdapter.setListener(this);
        // The adapter's own load-more starts disabled and is enabled by showData after a refresh
        // completes; its listener routes to onLoadMore with the swipe layout.
        adapter = new FasterAdapter.Builder<DynamicItemBean>()
                .errorView(ImageTextLayout.createHttpFailureLayout(getContext()))
                .setEmptyLayout(new ImageTextLayout(getContext()).setImageRes(R.drawable.icon_dynamic_null)
                        .setTextResource(R.string.dynamic_comment_null))
                .setLoadMoreEnabled(false)
                .setListener(() -> onLoadMore(swipeLayout))
                .build();
        recyclerContent.setAdapter(adapter);
        recyclerContent.addItemDecoration(new DividerBuilder().setColor(ContextCompat.getColor(getContext(), R.color.dark_f0f0f0))
                .setBottomWidth(DensityUtils.COMMENT_DIVIDER_SIZE)
                .build());
        // The first page is requested right away. Swipe load-more stays off, so paging is driven
        // by the adapter trigger, while pull-to-refresh stays on.
        presenter.refreshMyComments();
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setEnableRefresh(true);
    }

    @Override
    public void showRefreshData(@Nullable List<DynamicItemBean> viewList) {
        // Finishes a load-more: a null or empty page marks the swipe layout as having no more
        // data, and any other page just closes the footer.
        RecyclerUtils.setData(viewList, itemAdapter, adapter);
        if (viewList == null || viewList.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    @Override
    public void showData(@Nullable List<DynamicItemBean> viewList) {
        // Finishes a pull-down or first load and hands the whole list to replaceData.
        swipeLayout.finishRefresh();
        adapter.setLoadMoreEnabled(true);
        RecyclerUtils.replaceData(viewList, itemAdapter, adapter);
    }

    @Override
    public void showEmpty() {
        // Clears the no-more-data flag so that a later load-more can run again.
        swipeLayout.resetNoMoreData();
    }

    @Override
    public void showError(@Nullable Throwable tr) {
        swipeLayout.finishLoadMore(false);
        // A failed page ends the load with failure and lets the adapter show its load-more failure
        // state; showRefreshError instead switches on the whole-list error view.
        adapter.loadMoreFailed();
    }

    @Override
    public void showRefreshError(@Nullable Throwable tr) {
        swipeLayout.finishRefresh(false);
        adapter.setErrorEnabled(true);
    }


    @Override
    public void onItemClick(DynamicItemBean item) {
        DynamicDetailActivity.start(getActivity(), item.getId());
    }

    @Override
    public void onWarmClick(DynamicItemBean item, boolean hasWarm) {
        // The id goes through a string to an int, so an id outside the int range throws
        // NumberFormatException.
        presenter.setWarm(Integer.parseInt("" + item.getId()), hasWarm);
    }

    @Override
    public void onAvatarClick(DynamicItemBean item) {
        ProfileNavigator.openProfile(getActivity(), String.valueOf(item.getUserId()), item.getIsMentorAnchor());
    }

    /**
     * onRefresh restarts the list through refreshMyComments; onLoadMore below asks for further comments through
     * loadMyComments.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshMyComments();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMyComments();
    }
}
