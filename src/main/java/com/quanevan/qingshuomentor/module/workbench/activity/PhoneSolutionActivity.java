/*
 * Shows a two-column grid of seven phone icons; tapping one opens PhoneStatusWebActivity with that
 * item's position number as the page type. The list is built locally with no presenter call, and
 * the not-my-model text is drawn underlined.
 */
package com.quanevan.qingshuomentor.module.workbench.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.base.MVPActivity;
import com.quanevan.qingshuomentor.module.workbench.bean.PhoneSolutionBean;
import com.quanevan.qingshuomentor.view.PFMTextView;

import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.util.StatusBarUtils;
import app.workbench.adapter.PhoneSolutionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：手机设置页面
 */
@SuppressLint("NonConstantResourceId")
public class PhoneSolutionActivity extends MVPActivity {

    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;
    @BindView(R.id.not_mine_model)
    public PFMTextView notMineModel;

    @Override
    public void onContentViewSet(Bundle savedInstanceState) {
        StatusBarUtils.setLightMode(this, true);

        // With two columns, the seven items fill four rows, and the last row holds one item alone.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerContent.setLayoutManager(manager);
        PhoneSolutionAdapter phoneAdapter = new PhoneSolutionAdapter();
        // Only this adapter is set on the recycler; phoneAdapter is passed to replaceData
        // alongside it.
        FasterAdapter<PhoneSolutionBean> adapter = new FasterAdapter.Builder<PhoneSolutionBean>().build();
        recyclerContent.setAdapter(adapter);

        List<PhoneSolutionBean> list = new ArrayList<>();
        // The first argument, 1 to 7, is the number later sent as the page type, and list order is
        // display order.
        list.add(new PhoneSolutionBean(1, R.drawable.icon_phone_mi));
        list.add(new PhoneSolutionBean(2, R.drawable.icon_phone_huawei));
        list.add(new PhoneSolutionBean(3, R.drawable.icon_phone_vivo));
        list.add(new PhoneSolutionBean(4, R.drawable.icon_phone_oppo));
        list.add(new PhoneSolutionBean(5, R.drawable.icon_phone_samsung));
        list.add(new PhoneSolutionBean(6, R.drawable.icon_phone_meizhu));
        list.add(new PhoneSolutionBean(7, R.drawable.icon_phone_hammer));

        RecyclerUtils.replaceData(list, phoneAdapter, adapter);

        adapter.setOnItemClickListener(new FasterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FasterAdapter clickedAdapter, View view, int position) {
                // Reads from the adapter the grid is showing, so the position lines up with the
                // list above, e.g. tapping the third item sends type 3.
                PhoneSolutionBean bean = adapter.getItem(position);
                PhoneStatusWebActivity.start(PhoneSolutionActivity.this, bean.getPosition());
            }
        });

        // Underlines the text through its paint flags.
        notMineModel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_phone_solution;
    }
}
