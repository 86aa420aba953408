/*
 * Searches customer-service and finance contacts as the user types and opens a chat when one is
 * tapped. onContentViewSet hands the search field's edit stream to the presenter. The presenter
 * reports back through showLoading, setLoading, onClear and showSearchResult. Results are
 * flattened into one list in which a string header comes before each non-empty group, and the
 * adapter picks a row layout by the class of each item.
 */
package com.quanevan.qingshuomentor.module.chat.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.CustomerAndFinanceBean;
import com.quanevan.qingshuomentor.view.TabSearchView;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.chat.adapter.CustomerSearchAdapter;
import app.chat.adapter.SearchTitleAdapter;
import app.chat.contract.SearchCustomerContract;
import app.chat.call.SearchCustomerPresenter;
import app.util.DensityUtils;
import app.util.EmptyUtils;
import app.util.StatusBarUtils;
import app.recycler.adapter.FasterAdapter;
import app.decoration.DividerDecoration.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SearchCustomerActivity extends MVPActivity<SearchCustomerPresenter>
        implements SearchCustomerContract.View2,
        TabSearchView.OnTabSearchListener,
        CustomerSearchAdapter.ContactClickListener {
    @BindView(R.id.search_view)
    public TabSearchView tabSearchView;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    public SearchTitleAdapter headerAdapter;
    public CustomerSearchAdapter financeAdapter;
    /**
     * Holds mixed items: String headers drawn by headerAdapter and customer beans drawn by
     * financeAdapter.
     */
    public FasterAdapter<Object> searchAdapter;

    @Override
    public int layoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        swipeLayout.setEnabled(false);

        // The presenter receives the field's text changes as an observable and drives the loading
        // and result callbacks below.
        presenter.search(tabSearchView.getEditObservable());
        tabSearchView.setOnTabSearchListener(this);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new DividerBuilder()
                .setBottomWidth(DensityUtils.DIVIDER_WIDTH)
                .setBottomOffsetLeft(DensityUtils.dpToPx(15.0F))
                .setBackgroundColor(Color.WHITE)
                .build()
        );
        headerAdapter = new SearchTitleAdapter();
        financeAdapter = new CustomerSearchAdapter();
        financeAdapter.setListener(this);
        searchAdapter = new FasterAdapter.Builder<>()
                .bind(String.class, headerAdapter)
                .bind(CustomerAndFinanceBean.CustomerBean.class, financeAdapter)
                .setEmptyLayout(new EmptyLayout(this).setText("没有搜索到关键词，换个关键词试试？"))
                .emptyEnabled(false)
                .setLoadMoreEnabled(false)
                .build();

        recyclerContent.setAdapter(searchAdapter);
        // Hidden until showSearchResult has a result to show.
        recyclerContent.setVisibility(View.INVISIBLE);

        // Keeps the keyboard open while this screen is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setEnableRefresh(true);
    }

    @Override
    public void onContactClick(String id, String nickName) {
        FaceCustomChatActivity.startChat(this, id, nickName);
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void showLoading() {
        swipeLayout.setVisibility(View.VISIBLE);
        // While a search runs, the list is hidden and the refresh layout is shown.
        recyclerContent.setVisibility(View.INVISIBLE);
        swipeLayout.finishRefresh();
    }

    @Override
    public void setLoading(boolean isEnable) {
        swipeLayout.finishRefresh(isEnable);
    }

    @Override
    public void onClear() {
        // Clearing the query hides the whole results area.
        swipeLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSearchResult(CustomerAndFinanceBean customerAndFinanceBean) {
        // A null result changes nothing, so whatever was on screen before stays there.
        if (customerAndFinanceBean != null) {
            List<Object> list = new ArrayList<>();

            // For example, two operators and no finance entries give ["客服", op1, op2]; each header
            // is added only when its own list is not empty.
            if (!EmptyUtils.isEmptyCollection(customerAndFinanceBean.getOperatorList())) {
                list.add("客服");
                list.addAll(customerAndFinanceBean.getOperatorList());
            }
            if (!EmptyUtils.isEmptyCollection(customerAndFinanceBean.getFinanceList())) {
                list.add("财务");
                list.addAll(customerAndFinanceBean.getFinanceList());
            }
            // When both groups are empty the list is empty, and the empty view, now enabled, shows
            // its hint.
            searchAdapter.setItems(list, null);
            searchAdapter.setEmptyEnabled(true);
            recyclerContent.setVisibility(View.VISIBLE);
        }
    }
}
