/*
 * Base binder for group rows that expand and collapse their children inline in the adapter's flat
 * data list. A full bind installs a tap handler that either inserts the group's children right
 * after it or removes that many items after it. Either way it then rebinds the group row with a
 * private payload. Payload binds go to bindGroupHolder so subclasses can update only the expand
 * state, while full binds go to the two-argument onBindViewHolder.
 */
package app.chat.adapter;

import android.view.View;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableAdapter<GroupBean extends ExpandableAdapter.ExpandableGroup<?>> extends ItemBinder<GroupBean> {

    /**
     * Compared by identity only; its content is never read.
     */
    private static final Object EXPAND_PAYLOAD = new Object();

    @Override
    public final void onBindViewHolder(ItemHolder holder, GroupBean group, List<Object> payloads) {
        if (EmptyUtils.isEmptyCollection(payloads)) {
            final GroupBean g = group;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder may have been reused for another item since it was bound, so the
                    // tap is ignored unless the item at its position is still this same group
                    // object.
                    if (g != holder.getAdapter().getItem(holder.getRealPosition())) {
                        return;
                    }
                    if (g.isExpanded()) {
                        g.setExpanded(false);
                        List<Object> objects = holder.getAdapter().getData();
                        // Children must sit directly after the group, and getChildCount must match
                        // the count inserted on expand. For a group at data index 2 with 3
                        // children, index 3 is removed three times.
                        for (int i = holder.getRealPosition() + 1; i < holder.getRealPosition() + 1 + g.getChildCount(); i++) {
                            objects.remove(holder.getRealPosition() + 1);
                        }
                        // The notification uses the adapter position, which counts header rows,
                        // while the removal above used the data index.
                        holder.getAdapter().notifyItemRangeRemoved(holder.getAdapterPosition() + 1, g.getChildCount());
                    } else {
                        g.setExpanded(true);
                        List<Object> objects = new ArrayList<>();
                        for (int i = 0; i < g.getChildCount(); i++) {
                            objects.add(g.getChildAt(i));
                        }
                        holder.getAdapter().insertItems(holder.getRealPosition() + 1, objects, null);
                    }
                    // Rebinds only the group row, with the marker payload, so the call reaches
                    // bindGroupHolder instead of a full bind.
                    holder.getAdapter().notifyItemChanged(holder.getAdapterPosition(), EXPAND_PAYLOAD);
                }
            });
            onBindViewHolder(holder, group);
        } else {
            bindGroupHolder(holder, group, payloads);
        }
    }

    public abstract void bindGroupHolder(ItemHolder holder, GroupBean group, List<Object> payloads);

    public static abstract class ExpandableGroup<ChildBean> {

        public abstract int getChildCount();

        public abstract ChildBean getChildAt(int index);

        /**
         * Public, and also reached through the final accessors; it is false until the first
         * expand.
         */
        public boolean isExpanded;

        public final boolean isExpanded() {
            return isExpanded;
        }

        public final void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }

    }

}
