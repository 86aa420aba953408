/*
 * Lists six fixed diamond tiers plus a footer and lets the user exchange an amount after
 * confirming in a dialog. onContentViewSet builds the list and footer, wires both to
 * confirmExchange, then asks the DiamondExchangePresenter for the balance. The presenter calls
 * back showBalance, or showExchanged after a successful exchange. The result refreshes the label,
 * the row adapter and the footer together. Leaving the screen posts a refresh tag on AppEventBus.
 */
package com.quanevan.qingshuomentor.module.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.mine.bean.ExchangeDiamondBean;
import com.quanevan.qingshuomentor.module.mine.view.ExchangeDiamondFooterView;
import com.quanevan.qingshuomentor.ui.dialog.NewCommonDialog;

import app.analytics.AppEventBus;
import app.core.callback.BasePresenter;
import app.core.callback.Callback2;
import app.mine.adapter.ExchangeDiamondAdapter;
import app.mine.contract.DiamondExchangeContract;
import app.mine.presenter.DiamondExchangePresenter;
import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;
import app.decoration.DividerDecoration.DividerBuilder;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class ExchangeDiamondActivity extends MVPActivity<DiamondExchangePresenter> implements DiamondExchangeContract.View2 {
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;
    @BindView(R.id.tv_diamond)
    public androidx.appcompat.widget.AppCompatTextView tvDiamond;

    // adapter holds the rows and footer; exchangeAdapter binds rows and footerView is the footer,
    // and both take the balance through showBalance.
    public FasterAdapter<ExchangeDiamondBean> adapter;
    public ExchangeDiamondAdapter exchangeAdapter;
    public ExchangeDiamondFooterView footerView;

    // Both the row click and the footer click go through here, so every exchange needs a
    // confirmation first.
    public static void confirmExchange(ExchangeDiamondActivity activity, double diamond) {
        activity.showConfirmDialog(diamond);
    }

    // presenter.exchangeDiamond runs only from onConfirm; with no confirm, nothing is sent.
    private void showConfirmDialog(double diamond) {
        NewCommonDialog commonDialog = new NewCommonDialog(this, "确定要兑换钻石吗？", "", "");
        commonDialog.setOnDialogClickListener(new NewCommonDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                presenter.exchangeDiamond(diamond);
            }
        });
        commonDialog.show();
    }

    // Reuses showBalance so the returned balance reaches the label, rows and footer at once.
    @Override
    public void showExchanged(double balance) {
        showToast("兑换成功！");
        showBalance(balance);
    }

    // Posted on every destroy, whether or not an exchange took place.
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.postTag("refresh_mine_asset");
    }

    // Exposes the presenter typed only as BasePresenter.
    public static BasePresenter getPresenter(ExchangeDiamondActivity activity) {
        return activity.presenter;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_exchange_diamond;
    }

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        // Divider 0.5 dp high with a white background, inset 12 dp from the left.
        recyclerContent.addItemDecoration(new DividerBuilder().setBottomWidth(DensityUtils.DP_0_5).setBackgroundColor(0xffffffff).setBottomOffsetLeft(DensityUtils.DP_12).build());

        // Six tiers built locally; in each pair the second number is ten times the first. A row
        // click passes the bean's getDiamond value.
        List<ExchangeDiamondBean> beans = new ArrayList<>();
        beans.add(ExchangeDiamondBean.create(10, 100));
        beans.add(ExchangeDiamondBean.create(30, 300));
        beans.add(ExchangeDiamondBean.create(50, 500));
        beans.add(ExchangeDiamondBean.create(100, 1000));
        beans.add(ExchangeDiamondBean.create(300, 3000));
        beans.add(ExchangeDiamondBean.create(800, 8000));

        exchangeAdapter = new ExchangeDiamondAdapter();
        exchangeAdapter.setClickListener(new ItemBinder.Callback2<ExchangeDiamondBean>() {
            @Override
            public void onResult(ExchangeDiamondBean bean) {
                confirmExchange(ExchangeDiamondActivity.this, bean.getDiamond());
            }
        });
        footerView = new ExchangeDiamondFooterView(this);
        adapter = new FasterAdapter.Builder<ExchangeDiamondBean>()
                .setLoadMoreEnabled(false)
                .fillData(beans, exchangeAdapter)
                .setFooterView(footerView)
                .build();
        // The footer reports an Integer, which is unboxed and widened to double; a null value
        // would throw NullPointerException on unboxing.
        footerView.setOnExchangeClickListener(new Callback2<Integer>() {
            @Override
            public void call(Integer diamond) {
                confirmExchange(ExchangeDiamondActivity.this, diamond);
            }
        });
        recyclerContent.setAdapter(adapter);

        // Must stay last, because showBalance dereferences exchangeAdapter, footerView and adapter,
        // which are only assigned above.
        presenter.loadBalance();
    }

    // Updates the text label, then hands the same balance to the row adapter and footer, and
    // rebinds every row with notifyDataSetChanged.
    @Override
    public void showBalance(double balance) {
        tvDiamond.setText("可用钻石：" + TimeFormatter.formatTwoDecimalsDown(balance) + "钻");
        exchangeAdapter.setBalance(balance);
        footerView.setDiamond(balance);
        adapter.notifyDataSetChanged();
    }
}
