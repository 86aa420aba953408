/*
 * Shows a fixed list of gold recharge packages and takes payment for the one tapped. Tapping a row
 * stores it in selectedGold and shows a pay-way dialog that is built on the first tap only.
 * Choosing WeChat or Alipay in that dialog asks the presenter to submit a recharge for the row's
 * price. Completion arrives as an app event: a successful WeChat result tagged for gold opens a
 * success dialog and posts an asset-refresh tag. Dismissing that dialog closes the activity.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.bean.RechargeGoldBean;
import com.quanevan.qingshuomentor.module.bean.WeChatPayBean;
import com.quanevan.qingshuomentor.module.mine.dialog.RechargePayWayDialog;
import com.quanevan.qingshuomentor.ui.dialog.CommonDialog;

import app.analytics.AppEventBus;
import app.analytics.Event;
import app.mine.adapter.RechargeGoldAdapter;
import app.mine.contract.RechargeAmountContract;
import app.mine.presenter.GoldRechargePresenter;
import app.util.DensityUtils;
import app.util.SpanTextBuilder;
import app.util.StatusBarUtils;
import app.recycler.adapter.FasterAdapter;
import app.decoration.DividerDecoration.DividerBuilder;

import java.util.ArrayList;
import java.util.List;

public class RechargeGoldActivity extends MVPActivity<GoldRechargePresenter> implements RechargeAmountContract.View2,
        FasterAdapter.OnItemClickListener {

    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    public RechargeGoldAdapter goldItemFactory;
    public FasterAdapter<RechargeGoldBean> goldAdapter;
    public RechargePayWayDialog payWayDialog;
    // The pay dialog is created once and reused, so its listener reads the latest selection
    private RechargeGoldBean selectedGold;

    /**
     * Reacts only to the WeChat pay-result tag, and the body is cast to WeChatPayBean without a
     * check, so any event posted under that tag must carry one. Failed results, and results
     * carrying another business tag, fall through with no effect.
     */
    @Override
    public void onEventReceived(Event<?> e) {
        if (e.tag.equals("wechat_pay_result")) {
            WeChatPayBean wechatPayResult = (WeChatPayBean) e.body;
            if (wechatPayResult.isSuccess() && wechatPayResult.getTag().equals("wechat_pay_tag_gold")) {
                WeChatPayBean.PayData payData = wechatPayResult.getJsonData(WeChatPayBean.PayData.class);
                // The paid total from the result payload goes through the same display method the
                // view contract exposes, and afterwards the refresh tag is posted for any listener
                // of mine-asset changes.
                showRechargeAmount(payData.getTotalPrice());
                AppEventBus.postTag("refresh_mine_asset");
            }
        }
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.addItemDecoration(new DividerBuilder()
                .setBottomWidth(DensityUtils.DP_0_5)
                .setBackgroundColor(Color.WHITE)
                .setBottomOffsetLeft(DensityUtils.DP_12)
                .build());

        // Packages are built here rather than fetched; in every entry the second value is ten
        // times the first, the same factor showRechargeAmount applies to the paid amount.
        List<RechargeGoldBean> goldList = new ArrayList<>();
        goldList.add(RechargeGoldBean.create(6, 60));
        goldList.add(RechargeGoldBean.create(30, 300));
        goldList.add(RechargeGoldBean.create(68, 680));
        goldList.add(RechargeGoldBean.create(98, 980));
        goldList.add(RechargeGoldBean.create(198, 1980));
        goldList.add(RechargeGoldBean.create(328, 3280));
        goldItemFactory = new RechargeGoldAdapter();
        // With animation off and this activity as the click listener, a tap arrives in onItemClick
        // with the adapter position.
        goldAdapter = new FasterAdapter.Builder<RechargeGoldBean>()
                .setAnimated(false)
                .fillData(goldList, goldItemFactory)
                .setOnItemClickListener(this)
                .build();
        recyclerContent.setAdapter(goldAdapter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_recharge_gold;
    }

    @Override
    public void showRechargeAmount(double amount) {
        CommonDialog dialog = CommonDialog.builder(this)
                .setIcon(R.drawable.icon_dialog_image_hook)
                .setTitle("充值成功!")
                .setContent(SpanTextBuilder.from("本次充值 ").append(amount * 10 + "金币").setForegroundColor(R.color.baseColor).build())
                .build();
        // Closing the success dialog by any means also finishes the activity, which ends the
        // recharge screen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemClick(FasterAdapter adapter, View view, int position) {
        selectedGold = goldAdapter.getItem(position);
        if (payWayDialog == null) {
            payWayDialog = new RechargePayWayDialog(this);
            // The payment method is passed as a code, 0 from the WeChat option and 1 from the
            // Alipay option, with the selected row's price as the amount.
            payWayDialog.setPayWayListener(new RechargePayWayDialog.PayWayListener() {
                @Override
                public void onWechatPaySelected() {
                    presenter.submitRecharge(selectedGold.getPrice(), 0);
                }

                @Override
                public void onAlipayPaySelected() {
                    presenter.submitRecharge(selectedGold.getPrice(), 1);
                }
            });
        }
        payWayDialog.show();
    }
}
