/*
 * Lists reward records for a chosen period. onViewCreated sets up the RecyclerView with a divider
 * and with empty and error layouts, then asks the presenter for a period of 1. Results come back
 * through showRewardList, which passes them to RecyclerUtils.replaceData together with both
 * adapters. Tapping btnDays opens a popup that is built once and then reused; its entries pair a
 * day count with a label. Picking an entry copies the label onto btnDays, shows a loading dialog
 * and reloads the data with that count. onViewCreated dereferences the @BindView fields, so it
 * depends on the binding having filled them.
 */
package com.quanevan.qingshuomentor.module.mine.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.mine.bean.RewardListBean;
import com.quanevan.qingshuomentor.view.tui.TUITextView;
import com.quanevan.qingshuomentor.widget.recycler.adapter.EmptyLayout;
import com.quanevan.qingshuomentor.widget.recycler.adapter.ImageTextLayout;

import app.mine.adapter.RewardListAdapter;
import app.mine.contract.RewardListContract;
import app.mine.presenter.RewardListPresenter;
import app.core.callback.BaseMvpFragment;
import app.util.DensityUtils;
import app.lib.core.widget.popup.SelectPopup;
import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.decoration.DividerDecoration.DividerBuilder;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class RewardFragment extends BaseMvpFragment<RewardListPresenter> implements RewardListContract.View2 {
    /**
     * This adapter is never set on the RecyclerView; its only use is as an argument to
     * RecyclerUtils.replaceData alongside listAdapter.
     */
    public RewardListAdapter rewardAdapter;
    public FasterAdapter<RewardListBean.RewardBean> listAdapter;

    @BindView(R.id.btn_days)
    public TUITextView btnDays;
    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    /**
     * Null until the first tap on btnDays. After that, the same popup instance is shown on every
     * tap.
     */
    public SelectPopup daysDialog;

    /**
     * Opens the period picker, building it on the first call only.
     */
    private void isParentNotVisible() {
        // Because the popup is built lazily, its adapter and click listener are created once. They
        // keep referring to this fragment's btnDays and presenter fields.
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
                                    // The item's second element is the label String, which becomes
                                    // the visible row text.
                                    holder.setText(R.id.item, (String) item.second);
                                }

                                @Override
                                public int layoutId() {
                                    return R.layout.item_common_select_days_dialog;
                                }

                            }).setOnItemClickListener(new FasterAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(FasterAdapter adapter, View view, int position) {
                                    // The raw Pair's first element is the Integer day count and
                                    // its second is the label. For example, tapping position 2
                                    // gives first = 30, and that value is passed to loadRewards
                                    // below.
                                    Pair item = (Pair) adapter.getItem(position);
                                    btnDays.setText((CharSequence) item.second);

                                    // The popup is closed before the loading dialog appears, so
                                    // the two are never on screen together.
                                    daysDialog.dismiss();

                                    showLoadingDialog(null);
                                    // The new period's records are delivered to this fragment
                                    // through showRewardList.
                                    presenter.loadRewards((Integer) item.first);
                                }
                            })
                            .setLoadMoreEnabled(false)
                            .build())
                    .build();
        }

        // The popup is anchored to btnDays both when it has just been built and when it is being
        // reused.
        daysDialog.showAt(btnDays);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reward;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Declares that the RecyclerView's own size does not change with its adapter contents, so
        // item changes do not force a relayout of the list itself.
        recyclerContent.setHasFixedSize(true);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rewardAdapter = new RewardListAdapter();
        recyclerContent.addItemDecoration(new DividerBuilder()
                .setColor(-1)
                .setBottomWidth(DensityUtils.DP_0_5)
                .setBottomOffsetLeft(DensityUtils.dpToPx(66.0f))
                .build());

        // Paging is disabled, so each load replaces the whole list. The empty layout shows when a
        // result has no records, and the error view covers HTTP failures.
        listAdapter = new FasterAdapter.Builder<RewardListBean.RewardBean>()
                .setLoadMoreEnabled(false)
                .errorView(ImageTextLayout.createHttpFailureLayout(getContext()))
                .setEmptyLayout(new EmptyLayout(getContext()).setText("没有更多打赏记录啦"))
                .build();

        recyclerContent.setAdapter(listAdapter);

        // The first load asks for a period of 1, the same count as the popup's first entry.
        presenter.loadRewards(1);
    }

    @Override
    public void showRewardList(List<RewardListBean.RewardBean> list) {
        // Each call replaces the previous records rather than appending to them.
        RecyclerUtils.replaceData(list, rewardAdapter, listAdapter);
    }

    @OnClick(R.id.btn_days)
    public void onViewClicked() {
        isParentNotVisible();
    }
}
