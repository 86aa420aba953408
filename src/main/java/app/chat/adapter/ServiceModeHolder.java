/*
 * Makes service mode items act as a single choice. Tapping an unselected item selects it, stores
 * its position in the adapter and refreshes the row selected before, so that rebinding clears that
 * row. The listener hears the current selection on every tap, including taps on an item already
 * selected.
 */
package app.chat.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;

import app.recycler.adapter.ItemHolder;

public class ServiceModeHolder extends ItemHolder {

    public final ServiceModeAdapter adapter;

    public ServiceModeHolder(ServiceModeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void onViewAttach(View itemView) {
        findView(R.id.item)
                .setOnClickListener(new ModeClickListener(this));
    }

    public class ModeClickListener implements View.OnClickListener {
        private final ServiceModeHolder holder;

        public ModeClickListener(ServiceModeHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            if (!v.isSelected()) {
                v.setSelected(true);
                // lastPosition is a data position, so the header count is added before notifying:
                // with one header, data position 0 refreshes adapter position 1.
                int lastPosition = adapter.getSelectedPosition();
                adapter.selectedPosition = holder.getRealPosition();
                // 刷新之前选中的条目，取消其选中状态
                holder.getAdapter().notifyItemChanged(
                        lastPosition + holder.getAdapter().getHeaderCount(),
                        new Object());
            }
            if (adapter.listener != null) {
                adapter.listener.onModeSelected(adapter.getSelectedPosition());
            }
        }
    }
}
