/*
 * Base for per-type item renderers: subclasses supply a layout id, which also serves as the view
 * type, and bind data into an ItemHolder, while the three-argument bind ignores payloads by
 * delegating to the two-argument one. The selection helpers store ids in the owning adapter's
 * selection map, so the holder's adapter must be set first.
 */
package app.recycler.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 用于RecyclerView适配器的条目绑定器：提供布局并把数据绑定到 {@link ItemHolder}。
 */
public abstract class ItemBinder<T> {
    public abstract int layoutId();

    public abstract void onBindViewHolder(ItemHolder holder, T data);

    public int getItemViewType() {
        return layoutId();
    }

    public boolean isSelect(ItemHolder holder, long id) {
        // An id with no entry reads as false; unSelect deletes the entry rather than storing
        // false.
        return holder.getAdapter().getSelections().get(id, false).equals(true);
    }

    public void onBindViewHolder(ItemHolder holder, T data, List<Object> list) {
        onBindViewHolder(holder, data);
    }

    public ItemHolder onCreateHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false);
        return new ItemHolder(itemView);
    }

    public void select(ItemHolder holder, long id) {
        holder.getAdapter().getSelections().put(id, true);
    }

    public void unSelect(ItemHolder holder, long id) {
        holder.getAdapter().getSelections().delete(id);
    }

    public interface Callback2<D> {
        void onResult(D result);
    }
}
