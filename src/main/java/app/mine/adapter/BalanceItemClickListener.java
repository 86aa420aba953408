/*
 * Handles a tap on a recharge-amount row. It moves the adapter's single selection to the tapped
 * row, rebinds the old and new rows so their highlight updates, and then reports the selected
 * position to the adapter's listener.
 */
package app.mine.adapter;

import android.view.View;

class BalanceItemClickListener implements View.OnClickListener {

    private final BalanceViewHolder holder;

    BalanceItemClickListener(BalanceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Move the selection to this item and refresh the old and new rows.
        if (!v.isSelected()) {
            final int previous = holder.adapter.getSelectedPosition();
            // The new position is stored before notifying, so both rebinds compare against it.
            holder.adapter.setSelectedPosition(holder.getAdapterPosition());
            holder.getAdapter().notifyItemChanged(previous, new Object());
            holder.getAdapter().notifyItemChanged(holder.adapter.getSelectedPosition(), new Object());
        }
        // This runs even when the row was already selected, so the listener also hears repeat
        // taps.
        if (holder.adapter.getListener() != null) {
            holder.adapter.getListener().onBalanceSelected(holder.adapter.getSelectedPosition());
        }
    }
}
