/*
 * Lists a mentor's service price options, with one option marked selected by its data position.
 * The selection starts at 0. ServiceModeHolder changes it on tap by writing the public field
 * directly and reads the listener from here. Binding marks an item selected when its real position
 * equals selectedPosition.
 */
package app.chat.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.MentorServiceBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.EmptyUtils;

import java.util.Collections;
import java.util.List;

public class ServiceModeAdapter extends ItemBinder<MentorServiceBean.PriceArrayBean> {
    public int selectedPosition = 0;
    public OnModeSelectedListener listener;

    public void setListener(OnModeSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Sorts the given list in place by the elements' natural order, and returns early for lists
     * that EmptyUtils reports as empty. Sorting after items are shown changes which option sits at
     * selectedPosition.
     */
    public void sortPrices(List<MentorServiceBean.PriceArrayBean> priceArray) {
        if (EmptyUtils.isEmptyCollection(priceArray)) {
            return;
        }
        Collections.sort(priceArray);
    }

    @Override
    public ItemHolder onCreateHolder(ViewGroup parent) {
        return new ServiceModeHolder(
                this,
                LayoutInflater.from(parent.getContext())
                        .inflate(layoutId(), parent, false));
    }

    @Override
    public int layoutId() {
        return R.layout.item_mentor_service_mode;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, MentorServiceBean.PriceArrayBean item) {
        holder.setText(R.id.item, item.getMethod());
        holder.setSelected(R.id.item, holder.getRealPosition() == selectedPosition);
    }

    public interface OnModeSelectedListener {
        void onModeSelected(int position);
    }
}
