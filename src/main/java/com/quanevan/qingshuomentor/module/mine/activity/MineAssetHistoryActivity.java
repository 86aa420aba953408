/*
 * Lists the user's asset history in a refreshable list, with a popup for choosing the period and a
 * text line showing spending and income totals. On creation it reads the type extra, builds the
 * list, divider and adapter, and asks the presenter for 30 days of history. Picking a popup entry
 * reloads with that entry's day count. The presenter answers through the View2 callbacks:
 * showHistory passes the list to RecyclerUtils.replaceData, showMoreHistory passes it to
 * RecyclerUtils.setData and decides whether paging continues, and showTotals fills the totals
 * line. Pull-to-refresh calls refreshHistory, and load-more calls loadMoreHistory.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.mine.bean.MineAssetHistoryBean;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.mine.adapter.MineAssetHistoryAdapter;
import app.mine.contract.AssetHistoryContract;
import app.mine.presenter.AssetHistoryPresenter;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.util.TimeFormatter;
import app.lib.core.widget.popup.SelectPopup;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.decoration.DividerDecoration.DividerBuilder;


import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MineAssetHistoryActivity extends MVPActivity<AssetHistoryPresenter> implements AssetHistoryContract.View2,
        OnRefreshListener, OnLoadMoreListener {
    /**
     * The intent extra key read in onContentViewSet.
     */
    public static final String EXTRA_TYPE = "type";

    @BindView(R.id.btn_days)
    public TUITextView btnDays;
    @BindView(R.id.tv_income)
    public PFMTextView tvIncome;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;

    /**
     * Holds -1 when the launching intent carries no type extra.
     */
    public int historyType = -1;

    public FasterAdapter<MineAssetHistoryBean> adapter;
    public MineAssetHistoryAdapter dataHelper;

    /**
     * Built on the first open and reused afterwards, so the options and the click listener are
     * created once per activity.
     */
    public SelectPopup daysDialog;
    private void showDaysDialog() {
        if(daysDialog == null) {
            // In each Pair, the first value is the day count passed to loadHistory and the second
            // is the label. The last entry passes 1000.
            daysDialog = new SelectPopup.SelectPopupBuilder(getContext()).setBorderWidth(2).setDimAmount(0.5f)
                    .setOffsetY(-DensityUtils.dpToPx(10.0f)).setAdapter(new FasterAdapter.Builder<Pair>().fillData(new Pair[]{
                                    new Pair<>(1, "昨天"),
                                    new Pair<>(7, "最近7天"),
                                    new Pair<>(30, "最近30天"),
                                    new Pair<>(1000, "全部"),
                            },
                            new ItemBinder<Pair>() {
                                @Override
                                public int layoutId() {
                                    return R.layout.item_common_select_days_dialog;
                                }

                                @Override
                                public void onBindViewHolder(ItemHolder viewHolder, Pair pair) {
                                    // Pair is used raw, so the label needs an unchecked cast to
                                    // String.
                                    viewHolder.setText(R.id.item, (String) pair.second);
                                }
                            }).setOnItemClickListener(new FasterAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(FasterAdapter fasterAdapter, View view, int i) {
                                    Pair pair = (Pair) fasterAdapter.getItem(i);
                                    // The chosen label replaces the button text, so the button
                                    // shows the current period.
                                    btnDays.setText((CharSequence) pair.second);
                                    daysDialog.dismiss();

                                    // The no-more-data state is reset before reloading, so a
                                    // period that ended paging earlier does not block paging for
                                    // the new one. For example, choosing the second entry calls
                                    // loadHistory(7).
                                    swipeLayout.resetNoMoreData();
                                    presenter.loadHistory((Integer) pair.first);
                                }
                            }).build()).build();
        }

        daysDialog.showAt(btnDays);
    }

    @OnClick(R.id.btn_days)
    public void onViewClicked() {
        showDaysDialog();
    }

    @Override
    public void onContentViewSet(Bundle savedIntanceState) {
        StatusBarUtils.setLightMode(this, true);

        // Defaults to -1 when the extra is absent.
        historyType = getIntent().getIntExtra(EXTRA_TYPE, -1);

        recyclerContent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));

        // Each row gets a 0.5 dp bottom divider inset 60 dp from the left, drawn on white.
        recyclerContent.addItemDecoration(new DividerBuilder().setBottomWidth(DensityUtils.DP_0_5)
                .setBottomOffsetLeft(DensityUtils.dpToPx(60.0f)).setBackgroundColor(Color.WHITE).build());

        // the layout takes both listener types through one overloaded setter
        swipeLayout.setOnRefreshListener((OnRefreshListener) this);
        // This cast selects the load-more overload of the same setter.
        swipeLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        dataHelper = new MineAssetHistoryAdapter();
        // The adapter is given an error view for failed loads and an empty layout for no records.
        // Its listener calls onLoadMore with the refresh layout, so both paths reach
        // loadMoreHistory.
        adapter = new FasterAdapter.Builder<MineAssetHistoryBean>()
                .errorView(ImageTextLayout.createHttpFailureLayout(getContext()))
                .setEmptyLayout(new ImageTextLayout(getContext()).setImageRes(R.drawable.icon_recharge_consume_null)
                .setTextResource(R.string.mine_consume_history_null)).setListener(() -> onLoadMore(swipeLayout)).build();

        recyclerContent.setAdapter(adapter);

        // The first load covers 30 days, the same count as the third popup entry.
        presenter.loadHistory(30);
        // Load-more starts disabled, and refresh starts enabled.
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setEnableRefresh(true);
    }

    @Override
    public void showMoreError(@Nullable Throwable throwable) {
        swipeLayout.finishRefresh(false);
        // Switches the list to the error view created in onContentViewSet.
        adapter.setErrorEnabled(true);
    }

    @Override
    public void showMoreHistory(@Nullable List<MineAssetHistoryBean> list) {
        RecyclerUtils.setData(list, dataHelper, adapter);
        // Paging continues only for a page of at least 10 records. A 10-record page calls
        // finishLoadMore, while a 4-record page, an empty list or null calls
        // finishLoadMoreWithNoMoreData.
        if(list != null && !list.isEmpty()) {
            if(list.size() >= 10) {
                swipeLayout.finishLoadMore();
                return;
            }
        }
        swipeLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshHistory();
    }

    @Override
    public void showHistory(@Nullable List<MineAssetHistoryBean> list) {
        // The refresh indicator is finished before the adapter's data is replaced.
        swipeLayout.finishRefresh();
        RecyclerUtils.replaceData(list, dataHelper, adapter);
    }

    @Override
    public void showHistoryError(@Nullable Throwable throwable) {
        // Shows the error view and marks the refresh as failed, so the indicator stops.
        adapter.setErrorEnabled(true);
        swipeLayout.finishRefresh(false);
    }

    @Override
    public void showTotals(double totalIn, double totalOut) {
        StringBuilder builder = new StringBuilder();
        // A zero total prints "0" instead of being formatted. Spending comes first, and income
        // follows on a second line. For example, totalOut 0 and totalIn 12.5 give "支出¥0", a
        // newline, then "收入¥" and formatTwoDecimalsDown(12.5).
        builder.append("支出¥").append(totalOut == 0 ? "0" : TimeFormatter.formatTwoDecimalsDown(totalOut));
        builder.append("\n收入¥").append(totalIn == 0 ? "0" : TimeFormatter.formatTwoDecimalsDown(totalIn));
        tvIncome.setText(builder.toString());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMoreHistory();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_mine_asset_history;
    }
}
