/*
 * Shows a horizontal row of avatar images loaded from a list of URL strings. The constructor
 * inflates the layout into this frame and lets ButterKnife fill recyclerView. Only then does it
 * build the layout manager and adapters, because initViews dereferences recyclerView. setHeadData
 * passes each new list to RecyclerUtils.replaceData together with the HeadAdapter binder and the
 * FasterAdapter attached to the list. HeadAdapter turns each string into an image load into
 * R.id.img_head.
 */
package com.quanevan.qingshuomentor.module.course.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanevan.qingshuomentor.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

import java.util.List;

public class StudyRoundHeadView extends FrameLayout {

    @BindView(R.id.recycler_content)
    public RecyclerView recyclerView;

    /**
     * Attached to the RecyclerView in initViews but built with no binder. headAdapter is handed
     * over separately on each setHeadData call.
     */
    public FasterAdapter<String> adapter;
    public HeadAdapter headAdapter;

    private void initViews(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FasterAdapter.Builder<String>().build();
        headAdapter = new HeadAdapter();
        recyclerView.setAdapter(adapter);
    }

    public StudyRoundHeadView(@NonNull Context context) {
        this(context, null);
    }

    public StudyRoundHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyRoundHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root puts the layout's children directly under this frame, which
        // is why ButterKnife can find R.id.recycler_content on this view next.
        LayoutInflater.from(context).inflate(R.layout.view_study_round_head, this);
        ButterKnife.bind(this);
        initViews(context);
    }

    /**
     * Passes the list on as given; handling of null or empty lists is left to
     * RecyclerUtils.replaceData.
     */
    public void setHeadData(List<String> datas) {
        RecyclerUtils.replaceData(datas, headAdapter, adapter);
    }

    public static class HeadAdapter extends ItemBinder<String> {

        @Override
        public int layoutId() {
            return R.layout.item_header;
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, String data) {
            // Both drawable arguments are the same placeholder, so an image that has not loaded
            // yet and one that failed look alike.
            holder.setImageUrlWithError(R.id.img_head, data, R.drawable.avatar_rect_placeholder, R.drawable.avatar_rect_placeholder);
        }
    }
}
