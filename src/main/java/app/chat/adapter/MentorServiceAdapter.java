/*
 * Shows service methods as a single-choice list. selectedIndex tracks the chosen row by position
 * and starts at 0. Each bind marks the container selected from that index and picks a selected or
 * unselected icon. Tapping an unselected container stores its position and rebinds every row so
 * only one stays selected. Every tap reports the current selectedIndex to the listener.
 */
package app.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.MentorServiceBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.EmptyUtils;

import java.util.Collections;
import java.util.List;

public class MentorServiceAdapter extends ItemBinder<MentorServiceBean.PriceArrayBean> {

    private OnServiceSelectedListener listener;

    /**
     * Position-based, so reordering or replacing the data keeps the index even if its item moves.
     */
    private int selectedIndex = 0;


    /**
     * Sorts in place by PriceArrayBean's natural order; null or empty lists are left unchanged.
     */
    public void sortPriceList(List<MentorServiceBean.PriceArrayBean> datas) {
        if(EmptyUtils.isEmptyCollection(datas)){
            return;
        }
        Collections.sort(datas);
    }


    @Override
    public ItemHolder onCreateHolder(ViewGroup parent) {
        return new ServiceHolder(this, LayoutInflater.from(parent.getContext()).inflate(layoutId(), parent, false));
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_service_mode_v2;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, MentorServiceBean.PriceArrayBean data) {
        // One method name is shown under a different label; every other method appears as it is.
        holder.setText(R.id.tv_item, !data.getMethod().equals("语音") ? data.getMethod() : "通话");

        holder.setSelected(R.id.ll_container, holder.getRealPosition() == selectedIndex);
        // Icons depend on position, not on the method: row 0 and row 1 each have their own pair,
        // and every later row shares the third pair.
        if (holder.getRealPosition() == 0) {
            holder.setImageRes(R.id.img_item, holder.getRealPosition() == selectedIndex ? R.drawable.icon_order_call_phone : R.drawable.icon_order_call_phone_unselect);
        } else if (holder.getRealPosition() == 1) {
            holder.setImageRes(R.id.img_item, holder.getRealPosition() == selectedIndex ? R.drawable.icon_order_call_video : R.drawable.icon_order_call_video_unselect);
        } else {
            holder.setImageRes(R.id.img_item, holder.getRealPosition() == selectedIndex ? R.drawable.icon_order_off_line : R.drawable.icon_order_off_line_unselect);
        }

    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setListener(OnServiceSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnServiceSelectedListener {
        void onSelected(int index);
    }

    public class ServiceHolder extends ItemHolder {

        private final MentorServiceAdapter adapter;

        public ServiceHolder(MentorServiceAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void onViewAttach(View itemView) {
            findView(R.id.ll_container).setOnClickListener(new ServiceClickListener(this));
        }

        class ServiceClickListener implements View.OnClickListener {

            private final ServiceHolder holder;


            ServiceClickListener(ServiceHolder holder) {
                this.holder = holder;
            }


            @Override
            public void onClick(View v) {
                // A tap on the row that is already selected skips the update but still notifies
                // the listener.
                if (!v.isSelected()) {
                    v.setSelected(true);
                    holder.adapter.selectedIndex = holder.getRealPosition();
                    // The full refresh rebinds the previously selected row so it loses its
                    // selected state.
                    holder.getAdapter().notifyDataSetChanged();
                }
                if (listener != null) {
                    listener.onSelected(holder.adapter.getSelectedIndex());
                }
            }
        }
    }


}
