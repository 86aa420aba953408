/*
 * Row binder for the user's own dynamics: it uses the mine layout and adds a delete button on top
 * of the base binding.
 */
package app.dynamic.strategy;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean;

import app.recycler.adapter.ItemHolder;

import java.util.List;

public class DynamicMineAdapter extends DynamicBaseAdapter {

    public interface MineItemListener extends ItemListener {
        void onDelete(DynamicItemBean bean);
    }

    public MineItemListener deleteListener;

    @Override
    public int layoutId() {
        return R.layout.item_dynamic_mine;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final DynamicItemBean bean, List<Object> payloads) {
        // The delete handler is set after the base binding on every bind, payload-only ones
        // included, and deleteListener is read at click time.
        super.onBindViewHolder(holder, bean, payloads);
        holder.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDelete(bean);
                }
            }
        });
    }

    public void setDeleteListener(MineItemListener deleteListener) {
        // One listener object serves both the base row callbacks and delete.
        super.setListener(deleteListener);
        this.deleteListener = deleteListener;
    }
}
