/*
 * Shows a full-width bottom sheet with a four-column grid of share targets built from icon and
 * label pairs, here WeChat and WeChat Moments. The constructor builds the adapter and
 * onContentViewSet attaches it to the RecyclerView. setOnShareListener turns an item tap into a
 * dismiss followed by a callback with the tapped position.
 */
package com.quanevan.qingshuomentor.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quanevan.qingshuomentor.R;

import app.core.callback.BaseDialog;
import app.core.callback.Callback2;
import app.report.adapter.ShareItemAdapter;
import app.util.ScreenUtils;
import app.recycler.adapter.FasterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：分享弹窗
 */
@SuppressLint("NonConstantResourceId")
public class ShareDialog extends BaseDialog {

    @BindView(R.id.recycler_content)
    public RecyclerView recyclerContent;

    public FasterAdapter<Pair<Integer, String>> adapter;

    public ShareDialog(Context context) {
        super(context);

        // The callback receives FasterAdapter's layout position for the tapped item, so reordering
        // this list changes the value each target reports.
        List<Pair<Integer, String>> list = new ArrayList<>();
        list.add(new Pair<>(R.drawable.icon_share_wechat, "微信"));
        list.add(new Pair<>(R.drawable.icon_share_wechatcircle, "朋友圈"));

        ShareItemAdapter adapter = new ShareItemAdapter();
        // Empty-state and load-more rows are turned off, so the grid holds only the share items.
        this.adapter = new FasterAdapter.Builder<Pair<Integer, String>>()
                .emptyEnabled(false)
                .setLoadMoreEnabled(false)
                .fillData(list, adapter)
                .build();
    }

    public void setOnShareListener(@NonNull Callback2<Integer> callback) {
        adapter.setOnItemClickListener((FasterAdapter.OnItemClickListener) (adapter, view, layoutPosition) -> {
            // The sheet is dismissed before the callback runs, so the callback sees it already
            // closed.
            dismiss();
            callback.call(layoutPosition);
        });
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void onContentViewSet() {
        getWindow().getAttributes().width = ScreenUtils.getScreenWidth();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog);
        recyclerContent.setAdapter(adapter);
        recyclerContent.setHasFixedSize(true);
        // With four columns, the two items fill half of a single row.
        recyclerContent.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }
}
