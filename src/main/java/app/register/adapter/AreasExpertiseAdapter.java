/*
 * Binds one expertise item: its title text, a selected state taken from isCheck, and a click on
 * the title. The click reports the item's position and its current isCheck to a listener that the
 * host sets once.
 */
package app.register.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.regitser.bean.AreasExpertiseStrategyBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class AreasExpertiseAdapter extends ItemBinder<AreasExpertiseStrategyBean> {
    @Override
    public int layoutId() {
        return R.layout.item_areas_expertise;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, AreasExpertiseStrategyBean data) {
        holder.setText(R.id.tv_name,data.getTitle());
        // Only isCheck equal to 1 counts as selected; 0 or any other value shows the title
        // unselected.
        holder.setSelected(R.id.tv_name,data.getIsCheck() == 1);
        holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getListener()!=null){
                    // Position and isCheck are both read when the click happens, not when the row
                    // is bound, because getIsCheck is called on the captured bean at click time.
                    getListener().onCheckChanged(holder.getRealPosition(),data.getIsCheck());
                }
            }
        });
    }

    public interface AreasExpertiseListener{
        //专长领域
        void onCheckChanged(int position,int isCheck);
    }

    public AreasExpertiseListener listener;

    public void setListener(AreasExpertiseListener listener) {
        if(this.listener == null){
            this.listener = listener;
        }
    }

    private AreasExpertiseListener getListener() {
        return listener;
    }
}
