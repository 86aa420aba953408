/*
 * Binds each update-log string into its own row of the update dialog's log list, without click
 * handling.
 */
package app.report.adapter;

import com.quanevan.qingshuomentor.R;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class UpdateLogAdapter extends ItemBinder<String> {
    @Override
    public void onBindViewHolder(ItemHolder holder, String item) {
        holder.setText(R.id.item, item);
    }

    @Override
    public int layoutId() {
        return R.layout.item_update_dialog_log;
    }
}
