/*
 * Lists the dynamics the current user has published, with pull-to-refresh, paging, deletion and
 * syncing from bus events. DynamicQaPresenter supplies the pages: refreshQaList for the first page
 * and pull-down, loadQaList for later pages, answered through the DynamicQaContract.View
 * callbacks. showData finishes a refresh and enables the adapter's load-more trigger;
 * showRefreshData finishes a load-more page. Rows come from DynamicMineAdapter, whose
 * MineItemListener reports item, warm and delete clicks. A remove_dynamic event drops the matching
 * rows and stops any of their audio that is playing.
 */
package com.quanevan.qingshuomentor.module.dynamic.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.dynamic.activity.DynamicDetailActivity;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;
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
import app.dynamic.contract.DynamicQaContract;
import app.dynamic.presenter.DynamicQaPresenter;
import app.dynamic.strategy.DynamicMineAdapter;
import app.util.AudioPlayer;
import app.util.CollectionUtils;
import app.util.DensityUtils;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.BindingItem;
import app.recycler.adapter.FasterAdapter;
import app.decoration.DividerDecoration.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：我的--我发布的动态列表
 */
@SuppressLint("NonConstantResourceId")
public class MineDynamicReleaseFragment extends BaseMvpFragment<DynamicQaPresenter> implements DynamicQaContract.View, OnLoadMoreListener,
        OnRefreshListener, DynamicMineAdapter.MineItemListener {

    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;

    public FasterAdapter<DynamicItemBean> adapter;
    /**
     * Draws the rows and reports item, warm and delete clicks back here through setDeleteListener.
     */
    public DynamicMineAdapter itemAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.common_swipe_recyclerview;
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
                    // The count of the event's CountState carries the dynamic id; only the first
                    // matching row is changed before the loop stops.
                    if (state.getCount() == list.get(i).getData().getId()) {
                        DynamicItemBean data = list.get(i).getData();
                        if (state.getEnabled()) {
                            data.setHasWarm(true);
                            data.setWarmNum(data.getWarmNum() + 1);
                        } else {
                            data.setHasWarm(false);
                            // Never goes below 0: a count of 0 stays 0 on unlike, and a count of 4
                            // becomes 3.
                            data.setWarmNum(Math.max(0, data.getWarmNum() - 1));
                        }
                        // Header rows shift adapter positions, hence the offset; the payload asks
                        // for a partial redraw of the warm state only.
                        adapter.notifyItemChanged(i + adapter.getHeaderCount(), DynamicFragment.KEY_REFRESH_WARM);
                        break;
                    }
                }
                break;
            case "remove_dynamic":
                // Audio URLs are gathered inside the predicate because the removed items are no
                // longer reachable through the adapter once removeIf returns.
                List<String> audioUrlList = new ArrayList<>();
                adapter.removeIf(new CollectionUtils.Predicate<DynamicItemBean>() {
                    @Override
                    public boolean test(DynamicItemBean item) {
                        if (event.body.equals(item.getId())) {
                            audioUrlList.addAll(item.getAllAudioUrl());
                            return true;
                        }
                        return false;
                    }
                });
                // 被删除的动态中有正在播放的音频时停止播放
                for (String audioUrl : audioUrlList) {
                    // Empty URLs are skipped, so an empty current path never matches. Playback is
                    // stopped at most once, at the first URL equal to the path the shared player
                    // is on.
                    if (!TextUtils.isEmpty(audioUrl) && TextUtils.equals(audioUrl, AudioPlayer.getInstance().getCurrentPath())) {
                        AudioPlayer.getInstance().stopPlayback();
                        break;
                    }
                }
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

        itemAdapter = new DynamicMineAdapter();
        itemAdapter.setDeleteListener(this);
        adapter = new FasterAdapter.Builder<DynamicItemBean>()
                .errorView(ImageTextLayout.createHttpFailureLayout(getContext()))
                .setEmptyLayout(new ImageTextLayout(getContext()).setImageRes(R.drawable.icon_dynamic_null)
                        .setText("您还没有发布过问答哦～"))
                .setLoadMoreEnabled(false)
                .setListener(() -> onLoadMore(swipeLayout))
                .build();
        recyclerContent.setAdapter(adapter);
        recyclerContent.addItemDecoration(new DividerBuilder().setColor(ContextCompat.getColor(getContext(), R.color.dark_f0f0f0))
                .setBottomWidth(DensityUtils.RELEASE_DIVIDER_SIZE)
                .build());
        // The first page is requested at once. Swipe load-more stays disabled, so later pages come
        // through the adapter's trigger set up above, which showData enables.
        presenter.refreshQaList();
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setEnableRefresh(true);
    }

    @Override
    public void showData(@Nullable List<DynamicItemBean> viewList) {
        swipeLayout.finishRefresh();
        adapter.setLoadMoreEnabled(true);
        RecyclerUtils.replaceData(viewList, itemAdapter, adapter);
    }

    @Override
    public void showRefreshData(@Nullable List<DynamicItemBean> viewList) {
        // Finishes a load-more: a null or empty page tells the swipe layout there is no more data,
        // and any other page just closes the footer.
        RecyclerUtils.setData(viewList, itemAdapter, adapter);
        if (viewList == null || viewList.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    @Override
    public void showError(@Nullable Throwable tr) {
        swipeLayout.finishLoadMore(false);
        adapter.loadMoreFailed();
    }

    @Override
    public void showEmpty() {
        // Resets the no-more-data state so that paging can resume after a new refresh.
        swipeLayout.resetNoMoreData();
    }

    @Override
    public void showRefreshError(@Nullable Throwable tr) {
        swipeLayout.finishRefresh(false);
        // A refresh failure shows the adapter's error view; a failed page in showError only marks
        // the load-more as failed.
        adapter.setErrorEnabled(true);
    }

    @Override
    public void onItemClick(DynamicItemBean item) {
        DynamicDetailActivity.start(getActivity(), item.getId());
    }

    @Override
    public void onWarmClick(DynamicItemBean item, boolean hasWarm) {
        // The id passes through a string to an int, so an id beyond the int range throws
        // NumberFormatException.
        presenter.setQaWarm(Integer.parseInt("" + item.getId()), hasWarm);
    }

    @Override
    public void onAvatarClick(DynamicItemBean item) {
    }

    /**
     * onLoadMore asks for further items through loadQaList; onRefresh below restarts the list through
     * refreshQaList.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadQaList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshQaList();
    }

    @Override
    public void onDelete(DynamicItemBean item) {

        // Deletion needs confirmation: only onConfirm calls the presenter, and cancelling leaves
        // the list untouched. The row is not removed here; removal happens in the remove_dynamic
        // branch of onEventReceived.
        new CommonDialog.Builder(getContext())
                .setIcon(R.drawable.icon_dialog_image_cancel)
                .setTitle("删除动态")
                .setContent("确定要删除动态吗？\n删除后将无法恢复哦")
                .setConfirmText(R.string.btn_confirm)
                .setCancelText(R.string.btn_cancel)
                .setListener(new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        presenter.deleteDynamic(Integer.parseInt("" + item.getId()));

                    }

                    @Override
                    public void onCancel() {

                    }

                })
                .build()
                .show();
    }
}
