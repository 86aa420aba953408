/*
 * Binds one education record: the school, the major and a label picked from an education level
 * code. Edit, search and delete taps forward the row's position to a listener that can be set only
 * once.
 */
package app.register.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.regitser.bean.EducationBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class EducationAdapter extends ItemBinder<EducationBean> {
    @Override
    public int layoutId() {
        return R.layout.item_education;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, EducationBean data) {
        holder.setText(R.id.tv_college,data.getGraduateInstitutions());
        holder.setText(R.id.tv_major,data.getMajor());
        // Each code from 0 to 5 sets its own label. A code outside that range makes no setText
        // call on this field, so its text is not updated on this bind.
        switch (data.getEducation()){
            case 0:
                holder.setText(R.id.tv_education,"");
                break;
            case 1:
                holder.setText(R.id.tv_education,"");
                break;
            case 2:
                holder.setText(R.id.tv_education,"");
                break;
            case 3:
                holder.setText(R.id.tv_education,"");
                break;
            case 4:
                holder.setText(R.id.tv_education,"");
                break;
            case 5:
                holder.setText(R.id.tv_education,"");
                break;
        }

        holder.setOnClickListener(R.id.img_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the null check, a click made before any listener is set does nothing.
                if (getListener() != null) {
                    // The position is read at click time rather than captured when the row is
                    // bound.
                    getListener().onEducationEditClick(holder.getRealPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.tv_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onEducationSearchClick(holder.getRealPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onEducationDeleteClick(holder.getRealPosition());
                }
            }
        });

    }

    public interface EducationListener{
        void onEducationEditClick(int position);
        void onEducationDeleteClick(int position);
        void onEducationSearchClick(int position);
    }


    public EducationListener listener;

    /**
     * The first listener set wins. A second call is ignored, so the adapter keeps its original
     * listener for as long as it lives.
     */
    public void setListener(EducationListener listener) {
        if(this.listener == null){
            this.listener = listener;
        }
    }

    private EducationListener getListener() {
        return listener;
    }
}
