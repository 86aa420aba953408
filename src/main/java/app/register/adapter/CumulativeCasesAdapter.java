/*
 * Binds one case record: a status label chosen from its type, the name with the phone in brackets,
 * and the hours. Edit, search and delete taps each forward the row's position to the single
 * listener set by the host.
 */
package app.register.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.regitser.bean.CumulativeCasesBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class CumulativeCasesAdapter extends ItemBinder<CumulativeCasesBean> {
    @Override
    public int layoutId() {
        return R.layout.item_cumulative_cases;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, CumulativeCasesBean data) {
        // Type 1 and type 2 each pick their own label, and every other value falls through to the
        // third.
        holder.setText(R.id.tv_status,data.getType() == 1?"":(data.getType() == 2?"":""));
        // For name "A" and phone "123" the text reads A(123); under string concatenation a null
        // part prints as "null".
        holder.setText(R.id.tv_name,data.getName()+"("+ data.getPhone()+")");
        // Appending an empty string turns the hours value into its string form for setText.
        holder.setText(R.id.tv_time,data.getHours()+"");

        holder.setOnClickListener(R.id.img_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getListener() != null){
                    getListener().onCaseEditClick(holder.getRealPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.tv_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getListener() != null){
                    getListener().onCaseSearchClick(holder.getRealPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getListener() != null){
                    getListener().onCaseDeleteClick(holder.getRealPosition());
                }
            }
        });
    }
    public interface CumulativeCasesListener{
        void onCaseEditClick(int position);
        void onCaseDeleteClick(int position);
        void onCaseSearchClick(int position);
    }
    public CumulativeCasesListener listener;

    /**
     * The first listener set wins; a later call is dropped while one is held.
     */
    public void setListener(CumulativeCasesListener listener) {
        if(this.listener == null){
            this.listener = listener;
        }
    }

    private CumulativeCasesListener getListener() {
        return listener;
    }
}
