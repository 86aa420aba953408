/*
 * Horizontal strip of avatar images, with an extra "+N" counter cell when the list is cut short.
 * setHeaders trims the URL list and passes it, with the HeaderAdapter binder, to
 * RecyclerUtils.replaceData, which fills the FasterAdapter set on the RecyclerView. The binder
 * treats any entry starting with "+" as the counter and every other entry as an image URL.
 */
package com.quanevan.qingshuomentor.module.dynamic.veiw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanevan.qingshuomentor.R;

import app.decoration.RecyclerUtils;
import app.recycler.adapter.FasterAdapter;
import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

import java.util.ArrayList;
import java.util.List;

public class HorizonHeaderView extends LinearLayout {

    public RecyclerView recyclerView;
    /**
     * Built without binders; the header binder is supplied with each replaceData call instead.
     */
    public FasterAdapter<String> adapter = new FasterAdapter.Builder<String>().build();

    public HorizonHeaderView(Context context) {
        this(context, null);
    }

    public HorizonHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizonHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_horizon_header, this);
        recyclerView = view.findViewById(R.id.recycler_content);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // Created here so setHeaders can use it straight after construction.
        headerAdapter = new HeaderAdapter();
        recyclerView.setAdapter(adapter);
    }

    public HeaderAdapter headerAdapter;

    public void setHeaders(List<String> headers, int totalHeaders) {
        // A null or empty list changes nothing, so the avatars shown before stay visible.
        if (null != headers && !headers.isEmpty()) {
            // Trimming happens only when six or more URLs arrive. Eight URLs with a total of 10
            // become six avatars plus "+10", which shows the full total. Four URLs with a total of
            // 10 are shown as they are, with no counter.
            if (headers.size() >= 6) {
                // The copy means adding the counter never changes the caller's list, which a
                // subList view would pass through to.
                headers = new ArrayList<>(headers.subList(0, 6));
                if (totalHeaders > 6) {
                    headers.add("+" + totalHeaders);
                }
            }
            RecyclerUtils.replaceData(headers, headerAdapter, adapter);
        }
    }

    public static class HeaderAdapter extends ItemBinder<String> {

        @Override
        public void onBindViewHolder(ItemHolder holder, String data) {
            // A "+" prefix marks the counter cell, which shows the text and hides the image; the
            // two views are swapped back for image entries because rows are reused.
            if (data.startsWith("+")) {
                holder.setText(R.id.tv_number, data)
                        .setViewVisibility(R.id.tv_number, VISIBLE)
                        .setViewVisibility(R.id.img_header, GONE);
            } else {
                holder.setImageUrlWithError(R.id.img_header, data, R.drawable.image_rect_placeholder,
                        R.drawable.image_rect_placeholder)
                        .setViewVisibility(R.id.tv_number, GONE)   //任何布局变动都需要清除
                        .setViewVisibility(R.id.img_header, VISIBLE);
            }
        }

        @Override
        public int layoutId() {
            // Each cell holds both an image view and a number view, and the binder toggles between
            // them.
            return R.layout.item_horizon_header;
        }
    }
}
