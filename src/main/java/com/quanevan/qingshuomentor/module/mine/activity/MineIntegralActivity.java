/*
 * Shows the mentor's point balance, level, current rank and rank change against the previous day,
 * above a paged list of point records filtered by a day range. onContentViewSet sets the initial
 * filter of (1, 30) and refreshes. Tapping the time label opens a day popup, built on first use
 * and then reused, whose choice resets paging, sets a new filter and refreshes. The presenter
 * fills the header through showMentorPoint and the list through showData, showRefreshData and the
 * error callbacks, the same way as the follow list. The help label opens the points-rules page in
 * WebActivity.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.mine.bean.IntegralBean;
import com.quanevan.qingshuomentor.module.mine.bean.IntegralBillBean;
import com.quanevan.qingshuomentor.ui.activity.WebActivity;
import com.quanevan.qingshuomentor.view.TitleToolBar;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.mine.contract.IntegralContract;
import app.mine.presenter.IntegralPresenter;
import app.workbench.adapter.IntegralBillAdapter;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.lib.core.widget.popup.SelectPopup;
import app.decoration.DividerDecoration;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

import java.util.List;

/**
 * 我的积分
 */
public class MineIntegralActivity extends MVPActivity<IntegralPresenter> implements IntegralContract.View2, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.toolbar)
    public TitleToolBar toolbar;
    @BindView(R.id.tv_integral)
    public TextView tvIntegral;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.tv_rank)
    public TextView tvRank;
    @BindView(R.id.tv_change_rank)
    public TextView tvChangeRank;
    @BindView(R.id.tv_last_day)
    public TextView tvLastDay;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    /**
     * This is the second argument of setFilter. The day popup passes 1, 7 or 30 in the
     * same slot, so the initial 30 matches the 30-day choice.
     */
    public int days;
    public IntegralBillAdapter integralHelper;
    public FasterAdapter<IntegralBillBean.Records> integralAdapter;
    /**
     * Null until the time label is first tapped, then the same popup is reused.
     */
    public SelectPopup daysPopup;


    @Override
    public int layoutId() {
        return R.layout.activity_mine_integral;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        setupToolbar();

        recyclerContent.setHasFixedSize(true);

        swipeLayout.setOnRefreshListener((OnRefreshListener) this);
        swipeLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new DividerDecoration.DividerBuilder().setBottomWidth(DensityUtils.DP_0_5).setBottomOffsetLeft(DensityUtils.dpToPx(15.0F)).build());

        integralHelper = new IntegralBillAdapter();

        // The empty layout starts disabled and is switched on in showData, so it cannot appear
        // before the first result arrives.
        integralAdapter = new FasterAdapter.Builder<IntegralBillBean.Records>().setEmptyLayout(new EmptyLayout(this)).emptyEnabled(false).errorView(ImageTextLayout.createHttpFailureLayout(this)).setListener(() -> onLoadMore(swipeLayout)).build();

        recyclerContent.setAdapter(integralAdapter);

        days = 30;

        // The first argument is 1 here and in the popup, and only the day count differs between
        // calls.
        presenter.setFilter(1, days);

        presenter.refreshData();

        swipeLayout.setEnableLoadMore(false);

        swipeLayout.setEnableRefresh(true);
    }

    @OnClick({R.id.tv_time, R.id.tv_help})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                showDaysPopup();
                break;

            case R.id.tv_help:
                // The page title is fixed, and the address comes from a string resource.
                WebActivity.start(this, "积分规则", this.getString(R.string.integral_protocol));
                break;

            default:
                break;
        }
    }

    private void setupToolbar() {
        // A colour value of 0 is fully transparent in ARGB.
        StatusBarUtils.setStatusBarColor(this, 0);

        StatusBarUtils.setPadding(toolbar);
    }

    private void showDaysPopup() {
        // Built only once, so the adapter and the item-click handler are created on the first tap.
        if (daysPopup == null)
            daysPopup = new SelectPopup.SelectPopupBuilder(getContext())
                    .setGravity(2)
                    .setDimAmount(.5f)
                    .setOffsetY(-DensityUtils.dpToPx(10.0F))
                    .setAdapter(new FasterAdapter.Builder<Pair<Integer, String>>()
                            .fillData(new Pair[]{new Pair<>(1, "昨天"), new Pair<>(7, "最近7天"), new Pair<>(30, "最近30天")}, new ItemBinder<Pair<Integer, String>>() {
                                @Override
                                public void onBindViewHolder(ItemHolder holder, Pair<Integer, String> item) {
                                    holder.setText(R.id.item, item.second);
                                }

                                @Override
                                public int layoutId() {
                                    return R.layout.item_common_select_days_dialog;
                                }
                            }).setOnItemClickListener(new FasterAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(FasterAdapter adapter, View view, int position) {
                                    Pair<Integer, String> item = (Pair<Integer, String>) adapter.getItem(position);

                                    // For example, picking the 7-day row shows "最近7天▼".
                                    tvTime.setText(item.second + "▼");

                                    daysPopup.dismiss();

                                    // Reset before refreshing so that load-more works again after
                                    // the previous range reached its end.
                                    swipeLayout.resetNoMoreData();

                                    // The days field keeps its initial 30 here, because only the
                                    // presenter gets the new value.
                                    presenter.setFilter(1, item.first);

                                    presenter.refreshData();
                                }
                            }).setLoadMoreEnabled(false).build())
                    .build();

        daysPopup.showAt(tvTime);
    }

    @Override
    public void showEmpty() {
        swipeLayout.resetNoMoreData();
    }

    @Override
    public void showRefreshError(@Nullable Throwable e) {
        swipeLayout.finishRefresh(false);

        integralAdapter.setErrorEnabled(true);
    }

    @Override
    public void showRefreshData(@Nullable List<IntegralBillBean.Records> data) {
        RecyclerUtils.setData(data, integralHelper, integralAdapter);

        // Uses the same 10-row threshold as the follow list.
        if (data != null && !data.isEmpty() && data.size() >= 10)
            swipeLayout.finishLoadMore();
        else
            swipeLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
    }

    @Override
    public void showData(@Nullable List<IntegralBillBean.Records> data) {
        // Empty display is allowed from the first full replace onward.
        integralAdapter.setEmptyEnabled(true);

        swipeLayout.finishRefresh();

        RecyclerUtils.replaceData(data, integralHelper, integralAdapter);
    }

    @Override
    public void showError(@Nullable Throwable e) {
        integralAdapter.setErrorEnabled(true);

        swipeLayout.finishLoadMore(false);
    }

    @Override
    public void showMentorPoint(IntegralBean.MentorPoint integral) {
        // getPointNum's value goes straight to setText.
        tvIntegral.setText(integral.getPointNum());

        // Levels 1 to 5 map to fixed labels, and any other value leaves the previous label in
        // place.
        switch (integral.getTeacherLevel()) {
            case 1:
                tvLevel.setText("第一层级");
                break;

            case 2:
                tvLevel.setText("第二层级");
                break;

            case 3:
                tvLevel.setText("第三层级");
                break;

            case 4:
                tvLevel.setText("第四层级");
                break;

            case 5:
                tvLevel.setText("第五层级");
                break;

            default:
                break;
        }

        // For example, an order of 8 shows "8名".
        tvRank.setText(integral.getTeacherOrder() + "名");

        // 排名
        int change = integral.getTeacherOrder() - integral.getLastTeacherOrder();

        tvLastDay.setText("较前日");

        tvLastDay.setVisibility(View.VISIBLE);

        if (change < 0) {
            // substring(1) drops the leading minus sign, so -4 prints as "4名".
            tvChangeRank.setText(String.valueOf(change).substring(1, String.valueOf(change).length()) + "名");

            Drawable drawable = getResources().getDrawable(R.drawable.icon_rise);

            // The icon is given a fixed 40×40 pixel box.
            drawable.setBounds(0, 0, 40, 40);

            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            tvChangeRank.setCompoundDrawables(drawable, null, null, null);
        } else if (change > 0) {
            // For example, 15 now and 12 before gives 3, shown as "3名" with the fall icon.
            tvChangeRank.setText(change + "名");

            Drawable drawable = getResources().getDrawable(R.drawable.icon_fall);

            drawable.setBounds(drawable.getIntrinsicHeight(), 0, 0, 0);

            drawable.setBounds(0, 0, 40, 40);

            tvChangeRank.setCompoundDrawables(drawable, null, null, null);
        } else {
            // The "较前日" label is hidden on zero change; it is shown again on the next call.
            tvLastDay.setVisibility(View.GONE);

            tvChangeRank.setText("较前日无变化");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Both the pull-up and the adapter listener lambda end here.
        presenter.loadData();
    }
}
