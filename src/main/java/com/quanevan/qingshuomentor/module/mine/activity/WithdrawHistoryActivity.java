/*
 * Shows the user's withdraw history as a list with the total withdrawn counted up above it. Setup
 * builds a FasterAdapter with error and empty layouts, registers this screen as its refresh
 * listener, and asks the presenter for a first refresh. The presenter reports back through the
 * show methods. List results go to RecyclerUtils together with historyData and recyclerAdapter.
 * The total starts an animation, and priceAnimator holds it so a new total or onDestroy can cancel
 * it.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.mine.bean.WithdrawHistoryBean;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;

import androidx.annotation.Nullable;

import app.mine.adapter.WithdrawHistoryAdapter;
import app.mine.contract.WithdrawHistoryContract;
import app.mine.presenter.WithdrawHistoryPresenter;
import app.util.StatusBarUtils;
import app.util.TimeFormatter;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;

import java.util.List;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class WithdrawHistoryActivity extends MVPActivity<WithdrawHistoryPresenter> implements
        WithdrawHistoryContract.HistoryView, FasterAdapter.RefreshListener {

    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;
    @BindView(R.id.total_withdraw_price)
    public AppCompatTextView totalWithdrawPrice;

    // This adapter is never attached to the RecyclerView. It is only passed to RecyclerUtils
    // alongside recyclerAdapter.
    public WithdrawHistoryAdapter historyData;
    public ValueAnimator priceAnimator;
    public FasterAdapter<WithdrawHistoryBean.HistoryBean> recyclerAdapter;

    @Override
    public int layoutId() {
        return R.layout.activity_withdraw_history;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        historyData = new WithdrawHistoryAdapter();

        recyclerAdapter = new FasterAdapter.Builder<WithdrawHistoryBean.HistoryBean>()
                .errorView(ImageTextLayout.createHttpFailureLayout(this))
                .setEmptyLayout(new EmptyLayout(this))
                .setListener(this)
                .build();
        // The list's own size does not change with its content, so RecyclerView can skip
        // re-measuring on data changes.
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.setAdapter(recyclerAdapter);

        presenter.refreshData();
    }

    @Override
    public void onRefresh() {
        // Called by the adapter through the refresh listener, and asks the presenter to load data.
        presenter.loadData();
    }

    @Override
    public void showRefreshError(@Nullable Throwable error) {
        // A failed refresh switches the adapter to the error layout built in setup.
        recyclerAdapter.setErrorEnabled(true);
    }

    @Override
    public void showRefreshData(@Nullable List<WithdrawHistoryBean.HistoryBean> list) {
        // Refresh results go through setData, while other loads below go through replaceData.
        RecyclerUtils.setData(list, historyData, recyclerAdapter);
    }

    @Override
    public void showData(@Nullable List<WithdrawHistoryBean.HistoryBean> list) {
        RecyclerUtils.replaceData(list, historyData, recyclerAdapter);
    }

    @Override
    public void showError(@Nullable Throwable error) {
        // Resets the adapter's load-more state and then marks it failed.
        recyclerAdapter.resetLoadMore();
        recyclerAdapter.loadMoreFailed();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showWithdrawTotal(final double amount) {
        if (priceAnimator != null) {
            // Cancels any animation still running so two animators never write the total label at
            // once.
            priceAnimator.cancel();
        }
        // Count the total up from zero to the final amount
        priceAnimator = ValueAnimator.ofFloat(0, 1f);
        priceAnimator.setDuration(getResources().getInteger(R.integer.withdraw_anim));
        priceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        priceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The text is fraction times amount, rounded down. For an amount of 250.5 at
                // fraction 0.5 the label reads "125.25元", and at fraction 1 it reads the full
                // amount.
                totalWithdrawPrice.setText(TimeFormatter.formatTwoDecimalsDown(value * amount) + "元");
            }
        });
        priceAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the count-up so its listener no longer updates the label after the screen is
        // destroyed.
        if (priceAnimator != null) {
            priceAnimator.cancel();
        }
    }

}
