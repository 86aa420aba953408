/*
 * Lists six fixed gold tiers plus a footer and lets the user exchange a price after confirming in
 * a dialog. onContentViewSet builds the list and footer, wires both to confirmExchange, then
 * requests the balance from the GoldExchangePresenter. The presenter answers with showBalance, or
 * with showExchanged after a successful exchange, which updates the label, the row adapter and the
 * footer together. Destroying the screen posts a refresh tag on AppEventBus.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.mine.bean.ExchangeGoldBean;
import com.quanevan.qingshuomentor.module.mine.view.ExchangeGoldFooterView;
import com.quanevan.qingshuomentor.ui.dialog.NewCommonDialog;

import app.analytics.AppEventBus;
import app.core.callback.BasePresenter;
import app.core.callback.Callback2;
import app.mine.adapter.ExchangeGoldAdapter;
import app.mine.contract.GoldExchangeContract;
import app.mine.presenter.GoldExchangePresenter;
import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;
import app.decoration.DividerDecoration.DividerBuilder;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class ExchangeGoldActivity extends MVPActivity<GoldExchangePresenter> implements GoldExchangeContract.View2 {
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;
    @BindView(R.id.tv_balance)
    public androidx.appcompat.widget.AppCompatTextView tvBalance;

    // The rows and footer live in adapter; exchangeAdapter and footerView also get every new
    // balance from showBalance.
    public FasterAdapter<ExchangeGoldBean> adapter;
    public ExchangeGoldAdapter exchangeAdapter;
    public ExchangeGoldFooterView footerView;

    // Single path for row and footer clicks, so no exchange starts without the dialog.
    public static void confirmExchange(ExchangeGoldActivity activity, double price) {
        activity.showConfirmDialog(price);
    }

    // presenter.exchangeGold is called only from onConfirm; if the user never confirms, no request
    // is made.
    private void showConfirmDialog(double price) {
        NewCommonDialog commonDialog = new NewCommonDialog(this, "确定要兑换金币吗？", "", "");
        commonDialog.setOnDialogClickListener(new NewCommonDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                presenter.exchangeGold(price);
            }
        });
        commonDialog.show();
    }

    // Delegates to showBalance so one balance value updates every display.
    @Override
    public void showExchanged(double balance) {
        showToast("兑换成功！");
        showBalance(balance);
    }

    // Runs on every destroy, not only after a successful exchange.
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.postTag("refresh_mine_asset");
    }

    // Returns the presenter as a plain BasePresenter.
    public static BasePresenter getPresenter(ExchangeGoldActivity activity) {
        return activity.presenter;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_exchange_gold;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Divider 0.5 dp high with a white background, inset 12 dp from the left.
        recyclerContent.addItemDecoration(new DividerBuilder().setBottomWidth(DensityUtils.DP_0_5).setBackgroundColor(0xffffffff).setBottomOffsetLeft(DensityUtils.DP_12).build());

        // Six fixed tiers; each second number is ten times the first, e.g. 6 and 60. A row click
        // passes the bean's getPrice value.
        List<ExchangeGoldBean> beans = new ArrayList<>();
        beans.add(ExchangeGoldBean.create(6, 60));
        beans.add(ExchangeGoldBean.create(30, 300));
        beans.add(ExchangeGoldBean.create(68, 680));
        beans.add(ExchangeGoldBean.create(98, 980));
        beans.add(ExchangeGoldBean.create(198,1980));
        beans.add(ExchangeGoldBean.create(328,3280));

        exchangeAdapter = new ExchangeGoldAdapter();
        exchangeAdapter.setClickListener(new ItemBinder.Callback2<ExchangeGoldBean>() {
            @Override
            public void onResult(ExchangeGoldBean bean) {
                confirmExchange(ExchangeGoldActivity.this, bean.getPrice());
            }
        });
        footerView = new ExchangeGoldFooterView(this);
        adapter = new FasterAdapter.Builder<ExchangeGoldBean>()
                .setLoadMoreEnabled(false)
                .fillData(beans, exchangeAdapter)
                .setFooterView(footerView)
                .build();
        // The Double from the footer is unboxed for confirmExchange; null would throw
        // NullPointerException.
        footerView.setOnExchangeClickListener(new Callback2<Double>() {
            @Override
            public void call(Double data) {
                confirmExchange(ExchangeGoldActivity.this, data);
            }
        });
        recyclerContent.setAdapter(adapter);

        // Must stay after the setup above, because showBalance uses exchangeAdapter, footerView and
        // adapter.
        presenter.loadBalance();
    }

    // Writes the label, then passes the same balance to the rows and footer and rebinds all rows.
    @Override
    public void showBalance(double balance) {
        tvBalance.setText("可用余额：" + TimeFormatter.formatTwoDecimalsDown(balance) + "元");
        exchangeAdapter.setBalance(balance);
        footerView.setBalance(balance);
        adapter.notifyDataSetChanged();
    }
}
