/*
 * A four-column grid of function items. The delegate is created once, and each bindItems call
 * wraps it in a new adapter over the given list. Taps are passed to the listener with the position
 * and the item taken from that same list.
 */
package com.quanevan.qingshuomentor.module.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.R;

import app.chat.adapter.PanelFunctionAdapter;
import app.chat.data.ValueHolder;
import app.recycler.adapter.FasterAdapter;

import java.util.List;

/**
 * 通用功能面板布局
 */
public class PanelFunctionLayout extends RecyclerView {

    /**
     * Created once in the constructor and reused as the item binder by every adapter that
     * bindItems builds.
     */
    public PanelFunctionAdapter dataHolder;

    public PanelFunctionLayout(Context context) {
        this(context, null);
    }

    public PanelFunctionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelFunctionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHasFixedSize(true);
        setLayoutManager(new GridLayoutManager(context, 4));
        this.dataHolder = new PanelFunctionAdapter();
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_v2_f6f6f6));
    }

    public void bindItems(List<ValueHolder> items, ItemClickListener listener) {
        // Each call replaces the previous adapter outright; nothing from an earlier list is kept.
        FasterAdapter adapter = new FasterAdapter.Builder<ValueHolder>()
                .setLoadMoreEnabled(false)
                .setOnItemClickListener(new FasterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(FasterAdapter adapter, View itemView, int position) {
                        if (listener != null) {
                            // The position indexes the list given to this call, so that list must
                            // not shrink without calling bindItems again.
                            listener.onItemClick(position, items.get(position));
                        }
                    }
                }).fillData(items, dataHolder).build();
        setAdapter(adapter);
    }


    public interface ItemClickListener {
        void onItemClick(int position, ValueHolder valueHolder);
    }
}
