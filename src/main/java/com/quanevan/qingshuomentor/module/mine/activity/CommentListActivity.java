/*
 * Shows a list of MentorsEvaluateV2Bean items for one mentor, whose id, and optionally a name,
 * arrive in the launching Intent. The static start methods fill the Intent, and onContentViewSet
 * builds the list, passes the id to the EvaluatePresenter and starts a first automatic refresh.
 * Pull-to-refresh calls presenter.refreshData and load-more calls presenter.loadData. The
 * presenter replies through the EvaluateView callbacks, which fill the FasterAdapter through
 * RecyclerUtils and close the SmartRefreshLayout's refresh or load-more indicator.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.workbench.bean.MentorsEvaluateV2Bean;
import com.quanevan.qingshuomentor.view.CommonFooter;
import com.quanevan.qingshuomentor.view.TitleToolBarWhite;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.mine.contract.MentorEvaluateContract;
import app.mine.presenter.EvaluatePresenter;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.decoration.DividerDecoration.DividerBuilder;
import app.util.StatusBarUtils;
import app.workbench.adapter.MentorEvaluateAdapter;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CommentListActivity extends MVPActivity<EvaluatePresenter> implements OnRefreshLoadMoreListener, MentorEvaluateContract.EvaluateView {
    /**
     * Intent extra keys shared by the start methods and onContentViewSet; the mentor id is always
     * written, the name only by the three-argument start.
     */
    public static final String EXTRA_MENTOR_ID = "mentor_id";
    public static final String EXTRA_MENTOR_NAME = "mentor_name";
    @BindView(R.id.recycler_connect)
    public RecyclerView recyclerView;
    /**
     * The outer adapter owns the list state: the empty and error views and the load-more state.
     * evaluateAdapter is only passed to RecyclerUtils with it to bind each item.
     */
    public FasterAdapter<MentorsEvaluateV2Bean> adapter;
    public MentorEvaluateAdapter evaluateAdapter;
    @BindView(R.id.title)
    public TitleToolBarWhite title;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    @BindView(R.id.common_footer)
    public CommonFooter commonFooter;

    /**
     * Opens the screen with a slide-in-from-right transition; no name extra is set, so the
     * layout's default title stays.
     */
    public static void start(Activity activity, String mentorId) {
        Intent intent = new Intent(activity, CommentListActivity.class);
        intent.putExtra(EXTRA_MENTOR_ID, mentorId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    public static void start(Activity activity, String mentorId, String mentorName) {
        Intent intent = new Intent(activity, CommentListActivity.class);
        intent.putExtra(EXTRA_MENTOR_ID, mentorId);
        intent.putExtra(EXTRA_MENTOR_NAME, mentorName);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Pull-to-refresh entry; the result comes back through showData or showRefreshError.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
    }

    /**
     * Also reached from the adapter's own load-more listener, because load-more on swipeLayout
     * itself is turned off below.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        commonFooter.setEmptyContent("已为您隐藏默认好评");
        // getStringExtra returns null when the one-argument start was used; the title then stays
        // unchanged.
        if (getIntent().getStringExtra(EXTRA_MENTOR_NAME) != null) {
            title.setTitle(getIntent().getStringExtra(EXTRA_MENTOR_NAME) + "的评价列表");
        }
        swipeLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerBuilder()
                .setBottomWidth(2)
                .setColor(ContextCompat.getColor(this, R.color.color_eeeeee))
                .build());

        evaluateAdapter = new MentorEvaluateAdapter();
        // The adapter shows an HTTP-failure layout on error and an EmptyLayout when empty, has
        // swipe turned off, and its load-more listener calls onLoadMore with swipeLayout.
        adapter = new FasterAdapter.Builder<MentorsEvaluateV2Bean>()
                .errorView(ImageTextLayout.createHttpFailureLayout(getContext()))
                .setEmptyLayout(new EmptyLayout(getContext()))
                .setSwipeEnabled(false)
                .setListener(() -> onLoadMore(swipeLayout))
                .build();
        recyclerView.setAdapter(adapter);

        // A missing id extra reaches the presenter as null; the id is set before autoRefresh fires
        // the first refresh.
        presenter.loadEvaluate(getIntent().getStringExtra(EXTRA_MENTOR_ID));
        swipeLayout.autoRefresh();
        swipeLayout.setEnableRefresh(true);
        // Only pull-to-refresh stays active on the swipe layout; paging is left to the adapter's
        // listener.
        swipeLayout.setEnableLoadMore(false);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void showData(@Nullable List<MentorsEvaluateV2Bean> list) {
        swipeLayout.finishRefresh();
        adapter.setEmptyEnabled(true);
        RecyclerUtils.replaceData(list, this.evaluateAdapter, adapter);
    }

    @Override
    public void showError(@Nullable Throwable throwable) {
        adapter.resetLoadMore();
        swipeLayout.finishLoadMore();
    }

    @Override
    public void showRefreshData(@Nullable List<MentorsEvaluateV2Bean> list) {
        RecyclerUtils.setData(list, this.evaluateAdapter, adapter);
        if (list != null && !list.isEmpty()) {
            swipeLayout.finishLoadMore();
        } else {
            swipeLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showRefreshError(@Nullable Throwable throwable) {
        adapter.setEmptyEnabled(true);
        adapter.loadMoreFailed();
        swipeLayout.finishRefresh(false);
    }

    @Override
    public void showEmpty() {
        swipeLayout.resetNoMoreData();
    }

}
