/*
 * Binds one qualification certificate: its name and its number. Edit, search and delete taps each
 * forward the row's position to a listener the host sets once.
 */
package app.register.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.regitser.bean.QualificationBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class QualificationAdapter extends ItemBinder<QualificationBean> {
    @Override
    public int layoutId() {
        return R.layout.item_qualification_certification;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, QualificationBean data) {
        // setText returns an object that accepts a further setText, so both fields are set in one
        // chain.
        holder.setText(R.id.tv_name,data.getName())
                .setText(R.id.tv_num,data.getNumber());

        holder.setOnClickListener(R.id.img_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onEditClick(holder.getRealPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.tv_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    // The position is fetched when the click happens rather than captured at bind
                    // time.
                    getListener().onSearchClick(holder.getRealPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onDeleteClick(holder.getRealPosition());
                }
            }
        });
    }

    public interface QualificationListener{
        void onEditClick(int position);
        void onDeleteClick(int position);
        void onSearchClick(int position);

    }


    public QualificationListener listener;

    /**
     * Only the first listener is stored and later calls are dropped while one is held. With none
     * set, every click in the row does nothing.
     */
    public void setListener(QualificationListener listener) {
        if(this.listener == null){
            this.listener = listener;
        }
    }

    private QualificationListener getListener() {
        return listener;
    }
}
