/*
 * Shows the current user's fans as a searchable, paged list under a header that reads "N人关注你".
 * onContentViewSet wires the pull-to-refresh layout and the FasterAdapter, with
 * MineFansListAdapter as the row helper whose follow button reports back here, then asks the
 * presenter for data. The presenter answers through showData (ends the pull-down and replaces all
 * rows), showRefreshData (adds a page and settles load-more) and the two error callbacks. A follow
 * change, either requested from a row through presenter.followFan or received as a
 * "user_follow_switch" event, lands in updateFollowState. updateFollowState flips the matching row
 * and marks followChanged, so that onDestroy posts "request_user_data".
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.mine.bean.MineFansListBean;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.analytics.AppEventBus;
import app.analytics.Event;
import app.model.UserFollowSwitch;
import app.mine.adapter.MineFansListAdapter;
import app.mine.contract.MineFansListContract;
import app.mine.presenter.MineFansPresenter;
import app.util.DensityUtils;
import app.util.ProfileNavigator;
import app.util.StatusBarUtils;
import app.decoration.DividerDecoration;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;

import java.util.List;

/**
 * 粉丝列表
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class MineFansListActivity extends MVPActivity<MineFansPresenter> implements MineFansListContract.View2, MineFansListAdapter.OnFansFollowListener, OnLoadMoreListener, FasterAdapter.OnItemClickListener, OnRefreshListener {
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;
    @BindView(R.id.tv_fans_number)
    public PFMTextView fansNumber;

    // Starts false and is set only by updateFollowState when a matching row is found. onDestroy
    // reads it once.
    public boolean followChanged;
    public FasterAdapter<MineFansListBean.FansInfo> fansAdapter;
    // Receives the row follow-button listener and is passed with fansAdapter to each RecyclerUtils
    // call.
    public MineFansListAdapter fansHelper;


    @Override
    public int layoutId() {
        return R.layout.activity_mine_fans_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The tag goes out only if at least one row's follow state changed while this screen was
        // open.
        if (followChanged)
            AppEventBus.postTag("request_user_data");
    }

    @Override
    public void onEventReceived(Event<?> event) {
        if (event.tag.equals("user_follow_switch")) {
            // The cast assumes every event with this tag carries a UserFollowSwitch; any other
            // body type throws ClassCastException.
            UserFollowSwitch userFollowSwitch = (UserFollowSwitch) event.body;

            // A follow switched on another screen takes the same path as a presenter callback, so
            // the matching row here stays in step.
            updateFollowState(userFollowSwitch.getUserId(), userFollowSwitch.getFollow());
        }
    }

    @Override
    public void showFansCount(int fansCount) {
        // For example, 12 shows as "12人关注你".
        fansNumber.setText(fansCount + "人关注你");
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        etContent.setHint("搜索用户名");

        swipeLayout.setOnRefreshListener((OnRefreshListener) this);
        swipeLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new DividerDecoration.DividerBuilder().setBottomWidth(DensityUtils.DP_0_5).setColor(ContextCompat.getColor(this, R.color.dark_f8f8f8)).build());

        fansHelper = new MineFansListAdapter();

        fansHelper.setFollowListener(this);

        // The adapter's listener lambda calls onLoadMore with the layout, so it ends in
        // presenter.loadData just like a pull-up would.
        fansAdapter = new FasterAdapter.Builder<MineFansListBean.FansInfo>()
                .setEmptyLayout(new ImageTextLayout(this).setImageRes(R.drawable.icon_follow_empty).setTextResource(R.string.mine_fans_null))
                .setOnItemClickListener(this)
                .setListener(() -> onLoadMore(swipeLayout))
                .build();

        recyclerContent.setAdapter(fansAdapter);

        presenter.refreshData();

        // Pull-up load-more starts switched off on the layout, which leaves the adapter listener
        // above as the route into onLoadMore shown here.
        swipeLayout.setEnableLoadMore(false);

        swipeLayout.setEnableRefresh(true);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so "  ab " becomes "ab" and input made only of spaces
                // becomes empty.
                String key = etContent.getText().toString().trim();

                // The key is stored before the refresh so that the refresh uses it; each text
                // change triggers a fresh request.
                presenter.searchFans(key);

                presenter.refreshData();
            }
        });
    }

    @Override
    public void showRefreshError(@Nullable Throwable e) {
        // Passing false marks the pull-down as failed before the adapter switches to its error
        // state.
        swipeLayout.finishRefresh(false);

        fansAdapter.setErrorEnabled(true);
    }

    @Override
    public void showRefreshData(@Nullable List<MineFansListBean.FansInfo> data) {
        RecyclerUtils.setData(data, fansHelper, fansAdapter);

        // A non-empty page keeps load-more open, while a null or empty page marks the list as
        // having no more data.
        if (data != null && !data.isEmpty())
            swipeLayout.finishLoadMore();
        else
            swipeLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
    }

    @Override
    public void showData(@Nullable List<MineFansListBean.FansInfo> data) {
        // The pull-down is finished first, then every row is replaced with the new list.
        swipeLayout.finishRefresh();

        RecyclerUtils.replaceData(data, fansHelper, fansAdapter);
    }

    @Override
    public void showError(@Nullable Throwable e) {
        fansAdapter.setErrorEnabled(true);

        // Passing false marks the load-more as failed.
        swipeLayout.finishLoadMore(false);
    }

    @Override
    public void onFollowUser(int position) {
        // Only the row position is passed on; this method itself leaves the row unchanged, and any
        // visible change comes later through updateFollowState.
        presenter.followFan(position);
    }

    @Override
    public void updateFollowState(long userId, boolean hasFollow) {
        List<MineFansListBean.FansInfo> data = fansAdapter.getData();

        // The scan runs in list order and stops at the first row with this userId. An unknown id
        // changes neither the list nor followChanged.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUserId() == userId) {
                followChanged = true;

                data.get(i).setHasFollow(hasFollow);

                // Only the changed row is rebound, not the whole list.
                fansAdapter.notifyItemChanged(i);

                break;
            }
        }
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {
        MineFansListBean.FansInfo fansInfo = fansAdapter.getItem(position);

        // The numeric id is passed as text, so 1024 becomes "1024".
        ProfileNavigator.openProfile(this, String.valueOf(fansInfo.getUserId()), fansInfo.getIsMentorAnchor());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
    }
}
