package app.dynamic.strategy;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean;

import app.recycler.adapter.ItemHolder;

/**
 * Dynamic list that adds a read/unread mark to each row.
 */
public class DynamicReadAdapter extends DynamicBaseAdapter {
    @Override
    public int layoutId() {
        return R.layout.item_dynamic;
    }

    public boolean showRead = true;

    @Override
    public void onBindViewHolder(ItemHolder holder, DynamicItemBean bean) {
        super.onBindViewHolder(holder, bean);
        if (showRead) {
            holder.setText(R.id.tv_is_read, bean.isHasRead() ? "已读" : "未读").setSelected(R.id.tv_is_read, bean.isHasRead());
        } else {
            // INVISIBLE rather than GONE keeps the mark's space in the row layout.
            holder.setVisibility(R.id.tv_is_read, View.INVISIBLE);
        }
    }

    /**
     * 设置已读未读标记，是否可见
     *
     * @param showRead 是否显示已读未读标记
     */
    public void setShowRead(boolean showRead) {
        this.showRead = showRead;
    }
}
