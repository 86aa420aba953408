/*
 * Lets the user top up a wallet balance by choosing one of six preset amounts or typing an amount
 * in a footer field, then paying by WeChat or Alipay. The pay button picks the typed amount if
 * there is one, otherwise the selected preset, stores it in submitPrice and opens the pay-way
 * dialog. The dialog's choice calls submitRecharge with that price. A WeChat result then arrives
 * as an event bus event, which shows the success dialog and finishes the screen when it closes.
 * Selecting a preset clears the typed field, so the two inputs never compete.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.RechargeBalanceBean;
import com.quanevan.qingshuomentor.module.bean.WeChatPayBean;
import com.quanevan.qingshuomentor.module.mine.dialog.RechargePayWayDialog;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;

import app.analytics.AppEventBus;
import app.analytics.Event;
import app.decoration.GridSpacingDecoration;
import app.mine.adapter.RechargeBalanceAdapter;
import app.mine.contract.BalanceRechargeContract;
import app.mine.presenter.BalanceRechargePresenter;
import app.recycler.adapter.FasterAdapter;
import app.util.DensityUtils;
import app.util.SpanTextBuilder;
import app.util.StatusBarUtils;
import app.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包余额充值
 */
@SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility"})
public class RechargeBalanceActivity extends MVPActivity<BalanceRechargePresenter>
        implements BalanceRechargeContract.View2, RechargeBalanceAdapter.OnBalanceSelectedListener,
        RechargePayWayDialog.PayWayListener {

    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    // Lives in the adapter's footer view rather than the activity layout, so it is looked up by
    // hand instead of bound.
    public AppCompatEditText amountEditText;

    public RechargePayWayDialog payWayDialog;
    public FasterAdapter<RechargeBalanceBean> adapter;
    public RechargeBalanceAdapter payPresenter;

    // Set in onViewClicked before the pay-way dialog opens, and read when a pay method is chosen.
    public double submitPrice;

    @Override
    public int layoutId() {
        return R.layout.activity_recharge_balance;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        payWayDialog = new RechargePayWayDialog(this);
        payWayDialog.setPayWayListener(this);

        recyclerContent.setHasFixedSize(true);
        // Two columns give three rows for the six presets. The footer is one of FasterAdapter's
        // special view types, so the grid spacing skips it.
        recyclerContent.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerContent.addItemDecoration(new GridSpacingDecoration.GridBuilder()
                .setSpacing(DensityUtils.DP_12)
                .setHorizontalAndVerticalSpacing(DensityUtils.DP_12, DensityUtils.DP_12)
                .setExcludedViewTypes(FasterAdapter.SPECIAL_VIEW_TYPES)
                .setIncludeBottom(true)
                .build());

        List<RechargeBalanceBean> list = new ArrayList<>();
        list.add(RechargeBalanceBean.create(10));
        list.add(RechargeBalanceBean.create(20));
        list.add(RechargeBalanceBean.create(50));
        list.add(RechargeBalanceBean.create(100));
        list.add(RechargeBalanceBean.create(200));
        list.add(RechargeBalanceBean.create(500));

        payPresenter = new RechargeBalanceAdapter();
        payPresenter.setListener(this);

        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_recharge_balance, recyclerContent, false);
        amountEditText = footerView.findViewById(R.id.et_content);
        adapter = new FasterAdapter.Builder<RechargeBalanceBean>()
                .setLoadMoreEnabled(false)
                .setFooterView(footerView)
                .fillData(list, payPresenter)
                .build();

        // The cursor stays hidden until the field is touched, so a preset selection does not look
        // like an active text entry.
        amountEditText.setCursorVisible(false);
        amountEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    getAmountEditText(RechargeBalanceActivity.this).setCursorVisible(true);// 按下时显示光标
                }
                // Returning false lets the EditText still handle the touch, so focus and the
                // keyboard work normally.
                return false;
            }
        });
        recyclerContent.setAdapter(adapter);
    }

    public static AppCompatEditText getAmountEditText(RechargeBalanceActivity activity) {
        return activity.amountEditText;
    }

    @OnClick(R.id.btn_pay)
    public void onViewClicked() {
        String amount = amountEditText.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            // selected position minus the header count gives the list index. With no header,
            // selecting the third tile gives index 2, so submitPrice becomes 50.
            submitPrice = adapter.getItem(payPresenter.getSelectedPosition() - adapter.getHeaderCount()).getPrice();
        } else {
            // parseInt takes only whole numbers, so typing 30 submits 30.0.
            submitPrice = Integer.parseInt(amount);
        }
        payWayDialog.show();
    }

    @Override
    public void onBalanceSelected(int position) {
        // Clearing the field makes onViewClicked fall back to the selected preset.
        amountEditText.setCursorVisible(false);
        amountEditText.setText(null);
    }

    @Override
    public void onWechatPaySelected() {
        // The second argument picks the pay method: 0 for WeChat here, 1 for Alipay below.
        presenter.submitRecharge(submitPrice, 0);
    }

    @Override
    public void onAlipayPaySelected() {
        presenter.submitRecharge(submitPrice, 1);
    }

    @Override
    public void onEventReceived(Event<?> event) {
        String tag = event.tag;
        switch (tag) {
            case "wechat_pay_result":
                WeChatPayBean payBean = (WeChatPayBean) event.body;
                // Only a successful payment tagged as a balance top-up is handled; other WeChat
                // results reaching this screen are ignored.
                if (payBean.isSuccess() && payBean.getTag().equals("wechat_pay_tag_balance")) {
                    WeChatPayBean.PayData data = payBean.getJsonData(WeChatPayBean.PayData.class);
                    showRechargeAmount(data.getTotalPrice());
                    // Tells other screens listening for this tag that the wallet figures have
                    // changed.
                    AppEventBus.postTag("refresh_mine_asset");
                }
                break;
        }
    }

    @Override
    public void showRechargeAmount(double amount) {
        CommonDialog dialog = CommonDialog.builder(this)
                .setIcon(R.drawable.icon_dialog_image_hook)
                .setTitle("充值成功!")
                .setContent(SpanTextBuilder.from("本次充值金额 ")
                        .append(TimeFormatter.formatTwoDecimalsDown(amount) + "元")
                        .setForegroundColor(R.color.baseColor)
                        .build())
                .build();
        // Finishes the screen however the dialog is closed, so a top-up always ends on the
        // previous page.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
}
