/*
 * Shows one intention order's details and lets the signed-in user sign up for it. onContentViewSet
 * reads the order id from the launch intent and asks the presenter to load the details. The
 * presenter answers through showOrderDetails, which fills the text views, the list of signed-up
 * mentors and the state of the sign-up button. A tap on the button disables it and sends the
 * sign-up request, and showEnterResult then either reloads the details or re-enables the button.
 * The integral-rule link opens a web page instead.
 */
package com.quanevan.qingshuomentor.module.workbench.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.App;
import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.workbench.bean.IntentionalOrderDetailsBean;
import com.quanevan.qingshuomentor.ui.activity.WebActivity;
import com.quanevan.qingshuomentor.view.PFMTextView;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;

import app.recycler.adapter.FasterAdapter;
import app.decoration.RecyclerUtils;
import app.rx.SchedulerTransformer;
import app.util.SpanTextBuilder;
import app.util.StatusBarUtils;
import app.workbench.adapter.IntentionalOrderDetailAdapter;
import app.workbench.contract2.IntentionalOrderContract;
import app.workbench.presenter2.IntentionalOrderPresenterImpl;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 功能描述：意向令详情
 */
@SuppressLint({"CheckResult", "SetTextI18n", "NonConstantResourceId"})
public class IntentionalOrderActivity extends MVPActivity<IntentionalOrderPresenterImpl> implements IntentionalOrderContract.IntentionalOrderView {

    // Intent extra key for the order id; start puts it and onContentViewSet reads it.
    public static final String EXTRA_ID = "extraId";

    @BindView(R.id.tv_theme)
    public TextView tvTheme;
    @BindView(R.id.tv_appeal)
    public PFMTextView tvAppeal;
    @BindView(R.id.tv_server_style)
    public TextView tvServerStyle;
    @BindView(R.id.tv_server_time)
    public TextView tvServerTime;
    @BindView(R.id.tv_consultation_time)
    public TextView tvConsultationTime;
    @BindView(R.id.tv_price)
    public PFMTextView tvPrice;
    @BindView(R.id.tv_price_late)
    public PFMTextView tvPriceLate;
    @BindView(R.id.tv_price_remark)
    public TextView tvPriceRemark;
    @BindView(R.id.tv_integral_used)
    public TextView tvIntegralUsed;
    @BindView(R.id.tv_entered_num)
    public TextView tvEnteredNum;
    @BindView(R.id.recycle)
    public RecyclerView recyclerContent;
    @BindView(R.id.tv_entered)
    public TUITextView tvEntered;
    // Item adapter for mentor rows, passed together with adapter to RecyclerUtils.replaceData
    // whenever details arrive.
    public IntentionalOrderDetailAdapter mentorAdapter;
    // List adapter set on the recycler, built with an empty layout, an HTTP-failure error view and
    // load-more turned off.
    public FasterAdapter<IntentionalOrderDetailsBean.IntentionalPersonBean> adapter;

    // Set once from the intent; if the extra is missing it stays null, and the sign-up tap then
    // does nothing.
    public String orderId;

    /**
     * 意向令Detail
     * @param id 意向令ID
     */
    public static void start(Activity activity, String id) {
        activity.startActivity(new Intent(activity, IntentionalOrderActivity.class).putExtra(EXTRA_ID, id));
        // Must follow startActivity directly to apply the slide-in animation to this transition.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    // Puts the button into its disabled state with the given label; enabled and selected are
    // always cleared together.
    private void showEnterButtonText(String text) {
        tvEntered.setText(text);
        tvEntered.setEnabled(false);
        tvEntered.setSelected(false);
    }

    @Override
    public void showEnterResult(boolean enter) {
        // Reached after enterIntention answers. On success the details are reloaded, so
        // showOrderDetails recomputes the button soon after this sets it to signed-up.
        if (enter) {
            showToast("报名成功！");
            presenter.loadOrderDetails(orderId);
            tvEntered.setEnabled(false);
            tvEntered.setSelected(false);
            tvEntered.setText("已报名");
        }
        else {
            // Failure undoes the disabling done in onClicked so that the user can retry.
            tvEntered.setEnabled(true);
            tvEntered.setSelected(true);
        }
    }

    // The binding routes both ids to this method through debounced listeners, and the switch tells
    // them apart by view id.
    @OnClick({R.id.tv_integral_rule, R.id.tv_entered})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_integral_rule: //积分规则
                WebActivity.start(this, "积分规则", getString(R.string.integral_protocol));
                break;
            case R.id.tv_entered: //报名
                if (orderId != null) {
                    // Disabled before the request so that repeated taps can't send it again while
                    // it is pending.
                    tvEntered.setEnabled(false);
                    // The current user's id is sent as a string, the same form that
                    // showOrderDetails compares against each mentor's number.
                    presenter.enterIntention(orderId, String.valueOf(App.currentUser.getUserId()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));

        mentorAdapter = new IntentionalOrderDetailAdapter();
        adapter = new FasterAdapter.Builder<IntentionalOrderDetailsBean.IntentionalPersonBean>().setEmptyLayout(new EmptyLayout(this))
                .setLoadMoreEnabled(false).errorView(ImageTextLayout.createHttpFailureLayout(this)).build();
        recyclerContent.setAdapter(adapter);

        // Read before loading; loadOrderDetails is called with whatever value the extra held.
        orderId = getIntent().getStringExtra(EXTRA_ID);
        presenter.loadOrderDetails(orderId);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_intentional_order;
    }

    @Override
    public void showOrderDetails(IntentionalOrderDetailsBean orderDetailsBean) {
        tvTheme.setText(orderDetailsBean.getClassification());
        tvAppeal.setText(orderDetailsBean.getIntentionAutobiography());
        tvServerStyle.setText(orderDetailsBean.getServiceMethod());
        tvServerTime.setText(orderDetailsBean.getServiceTime());
        // Any visit type containing "20" gets the highlighted colour, background and 5-pixel
        // padding; the text is set either way.
        if (orderDetailsBean.getVisitType().contains("20")) {
            tvConsultationTime.setTextColor(ContextCompat.getColor(getContext(), R.color.baseColorDark));
            tvConsultationTime.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.view_intentional));
            tvConsultationTime.setPadding(5, 5, 5, 5);
        }
        tvConsultationTime.setText(orderDetailsBean.getVisitType());
        // The price is shown as returned with the unit appended, e.g. 200 becomes "200元".
        tvPrice.setText(orderDetailsBean.getFormalPrice() + "元");
        tvPriceLate.setText(orderDetailsBean.getFollowPrice() + "元");
        tvPriceRemark.setText(orderDetailsBean.getPriceRemarks());
        // With no conversion, only the point count is shown; otherwise the converted amount
        // follows it. The colour is picked by sign: above zero uses integral_rise, zero uses
        // integral_other and below zero uses integral_fail.
        if (orderDetailsBean.getAddPointNum() == 0) {
            tvIntegralUsed.setText(SpanTextBuilder.from(String.valueOf(orderDetailsBean.getPointNum())).setBold()
                    .setForegroundColor(orderDetailsBean.getPointNum() > 0 ? R.color.integral_rise : orderDetailsBean.getPointNum() >= 0 ? R.color.integral_other : R.color.integral_fail)
                    .append(" 积分 ").build());
        }
        else {
            // The converted amount gets a plus sign only when positive, e.g. 5 shows "+5" in the
            // rise colour, while -3 shows "-3" in the fail colour.
            tvIntegralUsed.setText(SpanTextBuilder.from(String.valueOf(orderDetailsBean.getPointNum())).setBold()
                    .setForegroundColor(orderDetailsBean.getPointNum() > 0 ? R.color.integral_rise : orderDetailsBean.getPointNum() >= 0 ? R.color.integral_other : R.color.integral_fail)
                    .append(" 积分，转化 ").append((orderDetailsBean.getAddPointNum() > 0 ? "+" : "") + orderDetailsBean.getAddPointNum()).setBold()
                    .setForegroundColor(orderDetailsBean.getAddPointNum() > 0 ? R.color.integral_rise : orderDetailsBean.getAddPointNum() >= 0 ? R.color.integral_other : R.color.integral_fail)
                    .append(" 积分").build());
        }
        // The count is the size of the mentor list, e.g. three entries give "已报名咨询师（3）".
        tvEnteredNum.setText("已报名咨询师（" + orderDetailsBean.getMentorList().size() + "）");
        RecyclerUtils.replaceData(orderDetailsBean.getMentorList(), mentorAdapter, adapter);
        // The header and the list are hidden together when the response says not to show mentors,
        // but the count and the data are still set.
        tvEnteredNum.setVisibility(orderDetailsBean.isShowMentor() ? View.VISIBLE : View.GONE);
        recyclerContent.setVisibility(orderDetailsBean.isShowMentor() ? View.VISIBLE : View.GONE);

        // The checks run in priority order, so a full roster wins over status 2 and 3, e.g. a
        // maximum of 3 with 3 mentors shows "报名已满" whatever the status.
        if (orderDetailsBean.getMaxApplyCount() <= orderDetailsBean.getMentorList().size()) {
            showEnterButtonText("报名已满");
        }
        else if (orderDetailsBean.getIntentionStatus() == 2) {
            showEnterButtonText("报名结束");
        }
        else if (orderDetailsBean.getIntentionStatus() == 3) {
            showEnterButtonText("已完成");
        }
        else {
            boolean complete = false;
            // Otherwise the user counts as signed up if any non-null mentor's number equals their
            // user id as a string.
            for (IntentionalOrderDetailsBean.IntentionalPersonBean person : orderDetailsBean.getMentorList()) {
                if (person != null && person.getQingshuoNo() != null && person.getQingshuoNo().equals(String.valueOf(App.currentUser.getUserId()))) {
                    showEnterButtonText("已报名");
                    complete = true;
                    break;
                }
            }
            if (!complete) {
                // Default open state, overridden below when a countdown is required.
                tvEntered.setText("报名");
                tvEntered.setEnabled(true);
                tvEntered.setSelected(true);

                if (orderDetailsBean.isShowTime()) {
                    // Disabled with a placeholder label until the countdown below finishes.
                    showEnterButtonText("报名(5)");

                    //倒计时5秒后才可点击报名
                    Observable.intervalRange(0, 6, 0, 1000, TimeUnit.MILLISECONDS).compose(new SchedulerTransformer<>())
                            .compose(bindUntilEvent(3)).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) {
                            // intervalRange emits the values 0 to 5, the first at once and then
                            // one per second. The label therefore counts 5, 4, 3, 2, 1, and the
                            // button is enabled on the sixth value, about five seconds in.
                            if (5 - aLong == 0) {
                                tvEntered.setText("点击报名");
                                tvEntered.setEnabled(true);
                                tvEntered.setSelected(true);
                            }
                            else {
                                tvEntered.setText("点击报名(" + (5 - aLong) + ")");
                            }
                        }
                    });
                }
            }
        }
    }
}
