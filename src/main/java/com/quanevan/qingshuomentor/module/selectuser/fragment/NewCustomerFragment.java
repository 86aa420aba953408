/*
 * Shows a refreshable list of new customers under a banner header and sends every data request
 * through the presenter, which answers through the show* callbacks. A pull, the header's refresh
 * button and a "refresh_DISCUSSION" event all go through swipeLayout.autoRefresh, which calls
 * onRefresh and so presenter.refreshData. Opening a chat takes two steps: openChat stores the
 * user's name, avatar and id, then asks the presenter to deduct. showDeductSuccess starts the chat
 * from those stored values, and showDeductFailed offers a retry on confirmation.
 */
package com.quanevan.qingshuomentor.module.selectuser.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.activity.FaceUserChatActivity;
import com.quanevan.qingshuomentor.module.selectuser.bean.NewCustomerBean;
import com.quanevan.qingshuomentor.module.workbench.bean.WorkbenchBannerBean;
import com.quanevan.qingshuomentor.ui.activity.WebActivity;
import com.quanevan.qingshuomentor.ui.dialog.CommonMessageDialog;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.callback.BaseMvpFragment;
import app.analytics.Event;
import app.selectuser.adapter.NewCustomerAdapter;
import app.workbench.contract.NewCustomerContract;
import app.workbench.presenter.NewCustomerPresenterImpl;
import com.quanevan.qingshuomentor.widget.image.ImageLoader;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class NewCustomerFragment extends BaseMvpFragment<NewCustomerPresenterImpl> implements NewCustomerContract.NewCustomerView, NewCustomerAdapter.ChatClickListener, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;
    /**
     * Passed together with adapter to RecyclerUtils whenever list data arrives.
     */
    public NewCustomerAdapter pageHelper;
    public FasterAdapter<NewCustomerBean.NewCustomerItem> adapter;
    public ImageView bannerImage;
    public ImageView rotateImage;
    public LinearLayout refreshButton;
    /**
     * Latest list from showBanners. It is null until the first result, and only its first entry is
     * shown or opened.
     */
    public List<WorkbenchBannerBean> banners;
    /**
     * Set by openChat and read by showDeductSuccess, so a second openChat before the first answer
     * changes which user the chat opens for.
     */
    public String userName;
    public String userAvatar;
    public String userId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_customer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        pageHelper = new NewCustomerAdapter();
        pageHelper.setListener(this);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is off both here and on swipeLayout. If the adapter's listener does fire, it
        // still goes through onLoadMore to presenter.loadData. The error view built here is the
        // one showRefreshError turns on.
        adapter = new FasterAdapter.Builder<NewCustomerBean.NewCustomerItem>()
                .errorView(ImageTextLayout.createHttpFailureLayout(getContext()))
                .setEmptyLayout(new EmptyLayout(getContext()))
                .setLoadMoreEnabled(false)
                .setListener(() -> onLoadMore(swipeLayout))
                .build();
        recyclerContent.setAdapter(adapter);

        // Inflated with the list as parent but not attached, so it gets the list's layout params
        // and is then added as the adapter's header.
        View headerView = getLayoutInflater().inflate(R.layout.view_new_customer_header, recyclerContent, false);
        bannerImage = headerView.findViewById(R.id.img_banner);
        bannerImage.setOnClickListener(this);
        rotateImage = headerView.findViewById(R.id.img_rotate);
        rotateImage.setOnClickListener(this);
        refreshButton = headerView.findViewById(R.id.ll_refresh);
        refreshButton.setOnClickListener(this);

        adapter.addHeaderView(headerView);


        // Banners and list data load independently; autoRefresh is what calls onRefresh and so
        // presenter.refreshData.
        presenter.loadBanners();
        swipeLayout.setHeaderHeight(50.0F);
        swipeLayout.autoRefresh();
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setEnableRefresh(true);

    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.tag) {
            case "refresh_DISCUSSION":
                // Returns the list to its top before refreshing; any other tag is ignored.
                recyclerContent.scrollToPosition(0);
                swipeLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_refresh:
                // 加载banner
                presenter.loadBanners();
                swipeLayout.autoRefresh();
                // The icon spins on every tap, whether or not the loads succeed.
                Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.anim_btn_rotate);
                rotateImage.startAnimation(rotate);
                break;
            case R.id.img_banner:
                // Taps before banners arrive, or while the list is empty, do nothing. Otherwise
                // the first banner's jump URL opens, with null as the second argument.
                if (banners == null || banners.isEmpty()) {
                    return;
                }
                WorkbenchBannerBean banner = banners.get(0);
                WebActivity.start(getActivity(), null, banner.getJumpUrl());
                break;
        }
    }

    @Override
    public void showBanners(List<WorkbenchBannerBean> banners) {
        this.banners = banners;
        // A null or empty result loads a fixed default drawable instead of keeping the previous
        // image; otherwise only the first banner's image is loaded.
        if (banners == null || banners.isEmpty()) {
            ImageLoader.with(this)
                    .load(R.drawable.icon_default_banner)
                    .placeholder(R.drawable.icon_new_coustomer_banner)
                    .error(R.drawable.icon_new_coustomer_banner)
                    .into(bannerImage);
            return;
        }
        ImageLoader.with(this)
                .load(banners.get(0).getImgSource())
                .placeholder(R.drawable.icon_new_coustomer_banner)
                .error(R.drawable.icon_new_coustomer_banner)
                .into(bannerImage);
    }

    @Override
    public void openChat(String userName, String userAvatar, String userId) {
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.userId = userId;
        // false on the first attempt; the retry from showDeductFailed passes true.
        presenter.deductIntegral(userId, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
    }

    @Override
    public void showData(@Nullable List<NewCustomerBean.NewCustomerItem> data) {
        RecyclerUtils.replaceData(data, pageHelper, adapter);
        // Ends the pull-to-refresh indicator once the list has been replaced.
        swipeLayout.finishRefresh();
    }

    @Override
    public void showEmpty() {
        swipeLayout.resetNoMoreData();
    }

    @Override
    public void showError(@Nullable Throwable e) {
        // finishLoadMore(false) marks the load as failed, and the adapter shows its load-more
        // failure state.
        swipeLayout.finishLoadMore(false);
        adapter.loadMoreFailed();

    }

    @Override
    public void showRefreshData(@Nullable List<NewCustomerBean.NewCustomerItem> data) {
        RecyclerUtils.setData(data, pageHelper, adapter);
        // A null or empty list ends loading with the no-more-data flag set; showEmpty clears that
        // flag through resetNoMoreData.
        if (data == null || data.isEmpty()) {
            swipeLayout.finishLoadMoreWithNoMoreData();
        } else {
            swipeLayout.finishLoadMore();
        }
    }

    @Override
    public void showRefreshError(@Nullable Throwable e) {
        // Turns on the error view that errorView set up in onViewCreated.
        swipeLayout.finishRefresh(false);
        adapter.setErrorEnabled(true);

    }

    @Override
    public void showDeductSuccess() {
        // Uses the fields stored by openChat. userId must be a decimal number, because
        // Long.parseLong throws NumberFormatException otherwise.
        FaceUserChatActivity.start(getActivity(), Long.parseLong(userId), userName, userAvatar);
    }

    @Override
    public void showDeductFailed(String msg) {
        CommonMessageDialog dialog = new CommonMessageDialog.Builder(getContext())
                .setTitle("温馨提示")
                .setSubTitle(msg)
                .setConfirmText("确定")
                .setCancelText("取消")
                .build();
        // The listener is set after build and refers to the local dialog, so cancel can dismiss
        // it. Confirm retries the deduction with true.
        dialog
                .setListener(new CommonMessageDialog.ButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        presenter.deductIntegral(userId, true);
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
}
