/*
 * Binds one publication record: a type label, its release date and its name. Edit and delete taps
 * are forwarded by position to a listener that is set once.
 */
package app.register.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.regitser.bean.PublishBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.TimeUtils;

public class PublicationAdapter extends ItemBinder<PublishBean> {
    @Override
    public int layoutId() {
        return R.layout.item_publication;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, PublishBean data) {
        // Type 1 picks the first label and any other type picks the second.
        holder.setText(R.id.tv_type,data.getType() == 1?"":"");
        // The release time must be a numeric string; parseLong throws NumberFormatException on
        // null or non-numeric text, which stops the bind.
        holder.setText(R.id.tv_time,TimeUtils.formatDate(Long.parseLong(data.getReleaseTime())));
        // Because of the concatenation, a null name shows as the text "null" instead of throwing.
        holder.setText(R.id.tv_name,""+data.getPublicationName()+"");

        holder.setOnClickListener(R.id.img_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onEditClick(holder.getRealPosition());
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

    public interface PublicationListener{
        void onEditClick(int position);
        void onDeleteClick(int position);

    }


    public PublicationListener listener;

    /**
     * Only the first listener is kept; later calls do nothing while one is set.
     */
    public void setListener(PublicationListener listener) {
        if(this.listener == null){
            this.listener = listener;
        }
    }

    private PublicationListener getListener() {
        return listener;
    }
}
