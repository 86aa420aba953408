/*
 * Shows a period's reward summary (total amount, number of people, number of rewards) above the
 * list of reward records. onViewCreated prepares the list and requests a period of 30. The
 * presenter's result arrives in showRewardDetail, which fills the three summary texts and replaces
 * the list through RecyclerUtils.replaceData. The btnDays popup works as it does for the other
 * reward list: it is built once, and picking an entry relabels the button and reloads with that
 * entry's day count. showErrorToast resets the summary texts to zero after showing the error.
 */
package com.quanevan.qingshuomentor.module.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.RewardListBean;
import com.quanevan.qingshuomentor.module.mine.bean.RewardedBean;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;

import app.mine.adapter.RewardListAdapter;
import app.mine.contract.RewardedContract;
import app.mine.presenter.RewardPresenter;
import app.core.callback.BaseMvpFragment;
import app.util.DensityUtils;
import app.util.SpanTextBuilder;
import app.util.TimeFormatter;
import app.lib.core.widget.popup.SelectPopup;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.decoration.DividerDecoration.DividerBuilder;

@SuppressLint("NonConstantResourceId")
public class RewardedFragment extends BaseMvpFragment<RewardPresenter> implements RewardedContract.View2 {
    /**
     * Never set on the RecyclerView; it is only handed to RecyclerUtils.replaceData together with
     * listAdapter.
     */
    public RewardListAdapter rewardAdapter;
    public FasterAdapter<RewardListBean.RewardBean> listAdapter;

    @BindView(R.id.tv_total_price)
    public AppCompatTextView tvTotalPrice;
    @BindView(R.id.tv_person_count)
    public AppCompatTextView tvPersonCount;
    @BindView(R.id.tv_rewarded_count)
    public AppCompatTextView tvRewardedCount;
    @BindView(R.id.btn_days)
    public TUITextView btnDays;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    /**
     * Created on the first tap and then reused for the life of the fragment.
     */
    public SelectPopup daysDialog;

    /**
     * Opens the period picker, building it only if daysDialog is still null.
     */
    private void isParentNotVisible() {
        if (daysDialog == null) {
            SelectPopup.SelectPopupBuilder builder = new SelectPopup.SelectPopupBuilder(getContext());
            // Period choices: day count paired with its label
            daysDialog = builder.setGravity(2)
                    .setDimAmount(0.5f)
                    .setOffsetY(-DensityUtils.dpToPx(10.0f))
                    .setAdapter(new FasterAdapter.Builder()
                            .fillData(new Pair[]{new Pair(1, "昨天"),
                                    new Pair(7, "最近7天"),
                                    new Pair(30, "最近30天")}, new ItemBinder<Pair>() {
                                @Override
                                public void onBindViewHolder(ItemHolder holder, Pair item) {
                                    holder.setText(R.id.item, (String) item.second);
                                }

                                @Override
                                public int layoutId() {
                                    return R.layout.item_common_select_days_dialog;
                                }

                            }).setOnItemClickListener(new FasterAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(FasterAdapter adapter, View view, int position) {
                                    // The raw Pair carries the Integer day count first and the
                                    // label second. For example, position 1 yields 7 for
                                    // loadRewarded and the corresponding label for btnDays.
                                    Pair item = (Pair) adapter.getItem(position);
                                    btnDays.setText((CharSequence) item.second);

                                    // The picker is dismissed before the loading dialog is shown.
                                    daysDialog.dismiss();

                                    showLoadingDialog(null);
                                    // The summary and the list for the chosen count come back
                                    // through showRewardDetail.
                                    presenter.loadRewarded((Integer) item.first);
                                }
                            })
                            .setLoadMoreEnabled(false)
                            .build())
                    .build();
        }

        // Anchored to btnDays on every call, whether the popup is new or reused.
        daysDialog.showAt(btnDays);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rewarded;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rewardAdapter = new RewardListAdapter();
        // The divider starts 66dp from the left edge, so it does not span the full row width.
        recyclerContent.addItemDecoration(new DividerBuilder()
                .setColor(-1)
                .setBottomWidth(DensityUtils.DP_0_5)
                .setBottomOffsetLeft(DensityUtils.dpToPx(66.0f))
                .build());

        // Paging is off, so each result replaces the list. The empty layout covers a period with
        // no records, and the error view covers HTTP failures.
        listAdapter = new FasterAdapter.Builder<RewardListBean.RewardBean>()
                .setLoadMoreEnabled(false)
                .errorView(ImageTextLayout.createHttpFailureLayout(getContext()))
                .setEmptyLayout(new EmptyLayout(getContext()).setText("没有更多打赏记录啦"))
                .build();

        recyclerContent.setAdapter(listAdapter);

        // Unlike the reward list, the first load here asks for 30, the count of the popup's last
        // entry.
        presenter.loadRewarded(30);
    }

    @Override
    public void showRewardDetail(RewardedBean bean) {
        // Builds one styled string containing the money amount, a unit, a plus separator, the
        // diamond amount and a second unit. The two amounts are appended without a setFontSize
        // call, while the unit and separator segments are each followed by one.
        tvTotalPrice.setText(SpanTextBuilder.from()
                .append(TimeFormatter.formatTwoDecimalsDown(bean.getRewardMoney()))
                .append(" 元").setFontSize(14, true)
                .append(" + ").setFontSize(18, true)
                .append(TimeFormatter.formatTwoDecimalsDown(bean.getRewardDiamond()))
                .append(" 钻石").setFontSize(14, true)
                .build());
        // Converting to a String matters: TextView.setText with a bare int would treat the number
        // as a string resource id.
        tvPersonCount.setText(Integer.toString(bean.getPeople()));
        tvRewardedCount.setText(Integer.toString(bean.getTimes()));

        // The records come from the same bean as the summary, so the list and the totals always
        // describe the same period.
        RecyclerUtils.replaceData(bean.getArray(), rewardAdapter, listAdapter);
    }

    @Override
    public void showErrorToast(String msg) {
        // After the base class shows the message, the summary is reset so figures from an earlier
        // period do not stay on screen. The list itself is not touched here.
        super.showErrorToast(msg);

        // Uses the same segment layout and sizes as showRewardDetail, with "0.00" in place of both
        // amounts.
        tvTotalPrice.setText(SpanTextBuilder.from()
                .append("0.00").append(" 元").setFontSize(14, true)
                .append(" + ").setFontSize(18, true)
                .append("0.00").append(" 钻石").setFontSize(14, true)
                .build());
        tvPersonCount.setText("0");
        tvRewardedCount.setText("0");
    }

    @OnClick(R.id.btn_days)
    public void onViewClicked() {
        isParentNotVisible();
    }
}
