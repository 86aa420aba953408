/*
 * Shows the user's intentional orders in a pull-to-refresh list. A presenter loads the data and
 * calls back into showData, showRefreshData, showStatus and the error methods. A refresh starts
 * when the view is created, when the fragment becomes visible, on some bus events and when either
 * countdown ends. Two separate RxJava timers run here: one rewrites each order's remaining time
 * every second, and the other counts down to the next order in the empty-state panel. Each timer
 * is disposed and nulled before it restarts and when the view is destroyed. The fragment also
 * gives the scroll view placeholder orders and fades the title bar and top layout as the scroll
 * view calls back.
 */
package com.quanevan.qingshuomentor.module.selectuser.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.selectuser.activity.VisitorActivity;
import com.quanevan.qingshuomentor.module.selectuser.bean.IntentOrderType;
import com.quanevan.qingshuomentor.module.selectuser.bean.Order;
import com.quanevan.qingshuomentor.view.MaterialHeader;
import com.quanevan.qingshuomentor.module.workbench.activity.IntentionalOrderActivity;
import com.quanevan.qingshuomentor.module.workbench.activity.UserRecommendRankListActivity;
import com.quanevan.qingshuomentor.module.workbench.bean.IntentionalOrderBean;
import com.quanevan.qingshuomentor.ui.activity.WebActivity;
import com.quanevan.qingshuomentor.view.xScrollView.XScrollView;
import com.quanevan.qingshuomentor.view.xScrollView.XScrollViewHolder;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.callback.BaseMvpFragment;
import app.analytics.AppEventBus;
import app.analytics.Event;
import app.workbench.contract.IntentionalOrderContract;
import app.workbench.presenter.IntentionalOrderPresenterImpl;
import app.workbench.adapter.IntentionalOrderAdapter;
import app.util.ActivityNavigator;
import app.util.AnimatorUtils;
import app.util.TimeUtils;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 意向订单页面
 */
@SuppressLint("NonConstantResourceId")
public class IntentOrderFragment extends BaseMvpFragment<IntentionalOrderPresenterImpl> implements IntentionalOrderContract.IntentionalOrderView, OnRefreshListener,
        OnLoadMoreListener, FasterAdapter.OnItemClickListener, IntentionalOrderAdapter.OnSignUpClickListener, XScrollView.InitItemViewListener {

    @BindView(R.id.swipe_layout)
    public SmartRefreshLayout swipeLayout;

    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    @BindView(R.id.ll_intent_order_empty_container)
    public LinearLayout llOpenContainerIntent;

    @BindView(R.id.ll_pour_order_empty_container)
    public LinearLayout llOpenContainerPour;

    @BindView(R.id.rl_x_scroll)
    public RelativeLayout rlXScroll;

    @BindView(R.id.view_header)
    public View titleBar;

    @BindView(R.id.ll_empty_container)
    public LinearLayout llEmptyContainer;

    @BindView(R.id.scroll_view)
    public XScrollView xScrollView;

    @BindView(R.id.to_bottom_img)
    public AppCompatImageView toBottomImg;

    @BindView(R.id.tv_down_time)
    public TextView tvDownTime;

    @BindView(R.id.tv_order_type)
    public TextView tvOrderType;

    @BindView(R.id.material_header)
    public MaterialHeader materialHeader;

    /**
     * The list items come from adapter.getData(), and the countdown edits those same beans in
     * place. orderPresenter is the item adapter that RecyclerUtils hands to the list adapter.
     */
    public FasterAdapter<IntentionalOrderBean> adapter;
    public IntentionalOrderAdapter orderPresenter;
    public ArrayList<Order> orders = new ArrayList<>();

    /**
     * Null means no countdown to the next order is running. Each cancel method disposes the timer
     * and nulls it, so calling cancel twice does no harm.
     */
    public Disposable downTimeDisposable;
    @Override
    public int getLayoutId() {
        return R.layout.activity_intentional_order_list;
    }

    public Disposable orderTimerDisposable;

    private void cancelOrderTimer() {
        if (orderTimerDisposable != null) {
            orderTimerDisposable.dispose();
            orderTimerDisposable = null;
        }
    }

    private void cancelDownTimer() {
        if (downTimeDisposable != null) {
            downTimeDisposable.dispose();
            downTimeDisposable = null;
        }
    }

    /**
     * Both timers update views and the adapter on each tick, so they are stopped before the view
     * goes away.
     */
    @Override
    public void onDestroyView() {
        cancelOrderTimer();
        cancelDownTimer();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initScrollView();
        // The refresh listener is set in initRecyclerView, so it is in place before autoRefresh
        // fires onRefresh and presenter.refreshData. Paging stays off; only pull-to-refresh is on.
        swipeLayout.autoRefresh();
        swipeLayout.setEnableLoadMore(false);
        swipeLayout.setEnableRefresh(true);
    }

    private void initRecyclerView() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(getActivity())));
        orderPresenter = new IntentionalOrderAdapter();
        orderPresenter.setListener(this);
        View emptyContainer = LayoutInflater.from(getContext()).inflate(R.layout.empty_container_layout, recyclerContent, false);
        // The adapter's listener goes to onLoadMore, which asks the presenter for the next page,
        // even though adapter and swipe load-more are both off. The empty layout inflated above is
        // the container the adapter draws its empty state into.
        adapter = new FasterAdapter.Builder<IntentionalOrderBean>()
                .setLoadMoreEnabled(false)
                .errorView(ImageTextLayout.createHttpFailureLayout(Objects.requireNonNull(getActivity())))
                .setOnItemClickListener(this)
                .containerView(emptyContainer)
                .setEmptyLayout(new ImageTextLayout(getContext()).setImageRes(R.drawable.icon_intent_order_null).setText("咦~还没有意向订单哦~")
                )
                .setListener(() -> onLoadMore(swipeLayout))
                .build();
        recyclerContent.setAdapter(adapter);
    }


    @Override
    public void showData(@Nullable List<IntentionalOrderBean> data) {
        // Every refresh replaces the list and drops the old countdown. A new one starts only if
        // the first type-2 order has not yet reached its end. Example: getIntentionEnd() 600000 ms
        // and now 300 s gives 300 < 600, so it starts.
        adapter.setLoadCompleted(true);
        swipeLayout.finishRefresh();
        RecyclerUtils.replaceData(data, orderPresenter, adapter);
        cancelOrderTimer();
        if (data != null && !data.isEmpty()) {
            // 只看第一条接单订单是否还未到期
            for (IntentionalOrderBean orderBean : data) {
                if (orderBean.getType() == 2) {
                    long currentTime = System.currentTimeMillis() / 1000;
                    if (currentTime < orderBean.getIntentionEnd() / 1000) {
                        startOrderCountdown();
                    }
                    // The loop stops at the first type-2 order even when that order has expired,
                    // so later type-2 orders never start the timer.
                    break;
                }
            }
        }
    }

    @Override
    public void showRefreshData(@Nullable List<IntentionalOrderBean> data) {
        RecyclerUtils.setData(data, orderPresenter, adapter);
        // A null or empty page means the paging is at its end, and the swipe layout shows
        // no-more-data until resetNoMoreData is called.
        if (data != null && !data.isEmpty()) {
            swipeLayout.finishLoadMore();
        } else {
            swipeLayout.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void showRefreshError(@Nullable Throwable error) {
        adapter.setLoadCompleted(true);
        // Passing false marks the refresh as failed, and the adapter then shows the HTTP failure
        // view set up in the builder.
        swipeLayout.finishRefresh(false);
        adapter.setErrorEnabled(true);

    }

    @Override
    public void showError(@Nullable Throwable error) {
        swipeLayout.finishLoadMore(false);
        adapter.loadMoreFailed();
    }


    @Override
    public void onItemClick(FasterAdapter adapter, View itemView, int position) {
        try {
            // The item is marked read whatever its type, and the whole list is redrawn. Only type
            // 1 opens the detail screen. Any exception, such as a bad position, is printed and
            // ignored.
            IntentionalOrderBean orderBean = this.adapter.getItem(position);
            orderBean.setRead(1);
            this.adapter.notifyDataSetChanged();
            if (orderBean.getType() == 1) {
                IntentionalOrderActivity.start(Objects.requireNonNull(getActivity()), orderBean.getIntentionId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refreshData();
    }


    @OnClick({R.id.img_open_consult1, R.id.img_open_pour1, R.id.tv_order_type_desc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_open_consult1:
                // The tag goes out on the bus for other listeners, and the prompt is hidden here
                // right away, without waiting for a reply.
                AppEventBus.postTag("open_intentional_order_check_box");
                llOpenContainerIntent.setVisibility(View.GONE);
                break;
            case R.id.img_open_pour1:
                AppEventBus.postTag("open_pourout_order_check_box");
                llOpenContainerPour.setVisibility(View.GONE);
                break;
            case R.id.tv_order_type_desc:
                WebActivity.start(getActivity(), "接单频率", getString(R.string.receiving_frequency));
                break;
        }
    }

    @Override
    public void onEventReceived(Event<?> event) {
        switch (event.tag) {
            case "refresh_DISCUSSION":
                recyclerContent.scrollToPosition(0);
                swipeLayout.autoRefresh();
                break;
            case "refresh_intentional_order_page":
                presenter.refreshData();
                break;
            case "update_intentional_order_check_box":
                // The body must be a Boolean, or the cast throws. true shows the prompt and false
                // hides it.
                llOpenContainerIntent.setVisibility(!((boolean) event.body) ? View.GONE : View.VISIBLE);
                break;
            case "update_pourout_order_check_box":
                llOpenContainerPour.setVisibility(!((boolean) event.body) ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    public void onSignUpClick(String intentId, String userId, int index) {
        // The loading dialog is shown before the presenter call. Its dismissal is left to the
        // presenter's callback into this view.
        showLoadingDialog("");
        presenter.signUp(userId, intentId, index);
    }

    @Override
    public void initActivityView(XScrollViewHolder holder, int position) {
    }

    @Override
    public void onVisible() {
        // The list reloads every time the fragment becomes visible, not only on the first time.
        swipeLayout.autoRefresh();
    }

    public void showRefreshAnimation() {
        // This only clears the no-more-data state, so load more can fire again. It plays no
        // animation itself.
        swipeLayout.resetNoMoreData();
    }

    @Override
    public void initTopLayoutView(View view) {

    }

    @Override
    public void initBottomLayoutView(View view) {
        // Tapping the bottom layout asks, over the bus, to switch the customer pager to page 1.
        view.findViewById(R.id.rl_x_container).setOnClickListener(v -> AppEventBus.postTagWithBody("select_customer_pager", 1));
    }

    @Override
    public void initRouteView(XScrollViewHolder holder, int position) {
        // Only positions 0 to 2 get text. Any other position keeps the layout's text and gets a
        // click listener that does nothing.
        switch (position) {
            case 0:
                ((TextView) holder.findView(R.id.tv_title)).setText("最近访客");
                ((TextView) holder.findView(R.id.tv_desc)).setText("看看哪些用户对您感兴趣");
                break;
            case 1:
                ((TextView) holder.findView(R.id.tv_title)).setText("最新用户");
                ((TextView) holder.findView(R.id.tv_desc)).setText("打招呼询问ta需要帮助吗");
                break;
            case 2:
                ((TextView) holder.findView(R.id.tv_title)).setText("火箭功能");
                ((TextView) holder.findView(R.id.tv_desc)).setText("点击火箭增加您的曝光率");
                break;
        }
        // position is captured when the view is bound, so a recycled holder acts on the position
        // it was last bound with.
        holder.findView(R.id.rl_x_container).setOnClickListener(v -> {
            switch (position) {
                case 0:
                    ActivityNavigator.openActivity(getActivity(), VisitorActivity.class, true);
                    break;
                case 1:
                    AppEventBus.postTagWithBody("select_customer_pager", 2);
                    break;
                case 2:
                    ActivityNavigator.openActivity(getActivity(), UserRecommendRankListActivity.class, true);
                    break;
            }
        });
    }

    @Override
    public void initCouponView(XScrollViewHolder holder, int position) {

    }

    @Override
    public void animTitleBar(boolean isUp) {
        // titleBarVisible makes each direction play once: scrolling up hides the bar with a 1000
        // ms rotate-fade and shows the scroll-to-bottom icon, and scrolling down reverses this.
        // Repeated calls in the same direction do nothing.
        if (isUp) {
            if (titleBarVisible) {
                titleBarVisible = false;
                AnimatorUtils.playRotateFade(titleBar, new AnticipateOvershootInterpolator(), 1000, false, 1);
                toBottomImg.setVisibility(View.VISIBLE);
            }
        } else {
            if (!titleBarVisible) {
                titleBarVisible = true;
                AnimatorUtils.playRotateFade(titleBar, new AnticipateOvershootInterpolator(), 1000, true, 0);
                toBottomImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both flags start true because the title bar and top layout start shown. They track the state
     * the last animation left, not the view's actual visibility.
     */
    public boolean topLayoutVisible = true;
    public boolean titleBarVisible = true;

    @Override
    public void animTopLayoutGone(View topLayout) {
        // The 100 ms fade runs only on a change of state, so scroll callbacks that repeat the same
        // request start no new animations.
        if (topLayoutVisible) {
            topLayoutVisible = false;
            AnimatorUtils.fadeAlpha(topLayout, new LinearInterpolator(), 100, false);
        }
    }

    @Override
    public void animTopLayoutVisible(View topLayout) {
        if (!topLayoutVisible) {
            topLayoutVisible = true;
            AnimatorUtils.fadeAlpha(topLayout, new LinearInterpolator(), 100, true);
        }
    }

    private void initScrollView() {
        xScrollView.setTitleBar(titleBar);
        xScrollView.setInitItemViewListener(this);
        xScrollView.setItemOffsetValue(0.2f);
        // One second after setup, the scroll view gets three empty Order objects. The list is
        // cleared first, so repeated setup still gives exactly three.
        new Handler().postDelayed(() -> {
            orders.clear();
            Order order1 = new Order();
            orders.add(order1);

            Order order2 = new Order();
            orders.add(order2);
            Order order3 = new Order();
            orders.add(order3);
            if (orders != null && xScrollView != null) {
                xScrollView.setOrderText(orders);
            }
        }, 1000);

    }

    private void startOrderCountdown() {
        cancelOrderTimer();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
        // This runs for at most 301 ticks, one per second, or about five minutes. Each tick works
        // out every order's remaining seconds again from the wall clock, so a late tick does not
        // add to the error.
        orderTimerDisposable = Observable.interval(1, TimeUnit.SECONDS).take(5 * 60 + 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
                    boolean firstType2 = true;
                    for (IntentionalOrderBean orderBean : adapter.getData()) {
                        long now = System.currentTimeMillis() / 1000;
                        long remainTime =orderBean.getIntentionEnd()  / 1000 - now;
                        // Only the first type-2 item running out of time ends the timer. The rest
                        // of the list is still updated on that tick.
                        if (orderBean.getType() == 2 && remainTime <= 0) {
                            orderBean.setDownTime("00:00");
                            if (firstType2) {
                                swipeLayout.autoRefresh();
                                cancelOrderTimer();
                            }
                            firstType2 = false;
                        } else if (orderBean.getType() == 2) {
                            firstType2 = false;
                            // Seconds become mm:ss by formatting them as milliseconds. Minutes
                            // wrap at an hour, so 125 s shows "02:05" and 3725 s also shows
                            // "02:05".
                            String time = simpleDateFormat.format(remainTime * 1000);
                            orderBean.setDownTime(time);
                        } else {
                            orderBean.setDownTime("--");
                        }
                    }
                    // Beans are changed in place, so one full redraw per tick shows every new
                    // time.
                    adapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    @Override
    public void showStatus(boolean showOrderEmpty, String typeJson) {
        //是否显示订单为空
        adapter.setEmptyView(null);
        adapter.notifyDataSetChanged();
        if (!showOrderEmpty) {
            llEmptyContainer.setVisibility(View.GONE);
            rlXScroll.setVisibility(View.GONE);
            materialHeader.setBackgroundColor(getResources().getColor(R.color.color_v2_00000000));
        } else {
            materialHeader.setBackgroundColor(getResources().getColor(R.color.color_v2_f3f8f7));
            // When orders are reported empty, the list is emptied to match and the empty panel and
            // scroll view are shown with a different header colour.
            if (!adapter.getData().isEmpty()) {
                adapter.clear();
            }
            llEmptyContainer.setVisibility(View.VISIBLE);
            rlXScroll.setVisibility(View.VISIBLE);
            //获取倒计时时间
            typeJson = typeJson.replace("\\", "");
            typeJson = typeJson.substring(1, typeJson.length() - 1);
            IntentOrderType intentOrderType = new Gson().fromJson(typeJson, IntentOrderType.class);
            tvOrderType.setText(intentOrderType.getFormateType());
            //开始倒计时
            startDownTimer(intentOrderType.getNextSecond());

        }

    }

    private void startDownTimer(long nextSecond) {
        cancelDownTimer();
        // take(nextSecond + 1) emits 0 through nextSecond, one per second. For nextSecond 3 the
        // label shows 3000, 2000, 1000 and then 0 ms, and the last tick, where aLong equals
        // nextSecond, starts a refresh.
        downTimeDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(nextSecond + 1).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    String time2 = TimeUtils.formatDistanceToNextOrder((nextSecond - aLong) * 1000);
                    tvDownTime.setText(time2);

                    if (aLong == nextSecond) {
                        swipeLayout.autoRefresh();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }


}
