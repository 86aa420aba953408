package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import app.decoration.RecyclerUtils;
import app.mine.adapter.MineJournalStrategy;
import app.mine.contract.MineJournalContact;
import app.mine.presenter.MineJournalPresenter;
import app.recycler.adapter.FasterAdapter;
import app.util.StatusBarUtils;

import java.util.List;

/**
 * 我的文章: the mentor's articles with their review state; pull to refresh, load more, remove one
 * from its item, open one to see it as it was sent for review.
 */
@SuppressLint("NonConstantResourceId")
public class MineJournalActivity extends MVPActivity<MineJournalPresenter> implements
        MineJournalContact.View2, MineJournalStrategy.MineJournalListener {

    public SmartRefreshLayout swipeLayout;
    public RecyclerView recyclerContent;

    public MineJournalStrategy journalStrategy;
    public FasterAdapter<JournalV2Bean> recyclerAdapter;

    @Override
    public int layoutId() {
        return R.layout.activity_mine_journal;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        swipeLayout = findViewById(R.id.swipe_layout);
        recyclerContent = findViewById(R.id.recycler_content);
        journalStrategy = new MineJournalStrategy();
        journalStrategy.setMineJournalListener(this);
        recyclerAdapter = new FasterAdapter.Builder<JournalV2Bean>()
                .errorView(ImageTextLayout.createHttpFailureLayout(this))
                .setEmptyLayout(new EmptyLayout(this))
                .build();
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.setAdapter(recyclerAdapter);
        swipeLayout.setOnRefreshListener(layout -> presenter.refreshData());
        swipeLayout.setOnLoadMoreListener(layout -> presenter.loadData());
        presenter.refreshData();
    }

    @Override
    public void showData(@NonNull List<JournalV2Bean> list) {
        swipeLayout.finishRefresh();
        RecyclerUtils.replaceData(list, journalStrategy, recyclerAdapter);
    }

    @Override
    public void showRefreshData(@NonNull List<JournalV2Bean> list) {
        swipeLayout.finishLoadMore();
        RecyclerUtils.setData(list, journalStrategy, recyclerAdapter);
    }

    @Override
    public void showRefreshError(@NonNull Throwable error) {
        swipeLayout.finishRefresh(false);
        recyclerAdapter.setErrorEnabled(true);
    }

    @Override
    public void showError(@NonNull Throwable error) {
        swipeLayout.finishLoadMore(false);
    }

    @Override
    public void onRemove(@NonNull JournalV2Bean data, int position) {
        presenter.delJournal(String.valueOf(data.id), removed -> recyclerAdapter.removeItem(position));
    }

    @Override
    public void onContentClick(@NonNull JournalV2Bean data, int position) {
        JournalExamineActivity.start(this, data, data.id);
    }
}
