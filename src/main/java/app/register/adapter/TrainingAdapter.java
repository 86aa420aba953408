/*
 * Binds one training record: a start-to-end date range and its content. Search, edit and delete
 * taps are forwarded by row position to a listener that can be set once.
 */
package app.register.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.regitser.bean.TrainingBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.TimeUtils;

public class TrainingAdapter extends ItemBinder<TrainingBean> {
    @Override
    public int layoutId() {
        return R.layout.item_train;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, TrainingBean data) {
        // Both times are parsed with Long.parseLong before TimeUtils formats them, and the two
        // dates are joined with an empty separator. Unlike the job list, a missing end time is not
        // replaced, so null or empty text throws NumberFormatException.
        holder.setText(R.id.tv_time,TimeUtils.formatDate(Long.parseLong(data.getStartTime()))+""+
                TimeUtils.formatDate(Long.parseLong(data.getEndTime())));
        holder.setText(R.id.tv_context,data.getContent());

        holder.setOnClickListener(R.id.img_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onTrainingEditClick(holder.getRealPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.tv_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search tap calls onSearchClick, while edit and delete use the
                // Training-prefixed callbacks; each reads the position at click time.
                if (getListener() != null) {
                    getListener().onSearchClick(holder.getRealPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onTrainingDeleteClick(holder.getRealPosition());
                }
            }
        });
    }


    public interface TrainingListener{
        void onSearchClick(int position);
        void onTrainingEditClick(int position);
        void onTrainingDeleteClick(int position);

    }


    public TrainingListener listener;

    /**
     * Only the first listener is kept; later calls do nothing while one is held.
     */
    public void setListener(TrainingListener listener) {
        if(this.listener == null){
            this.listener = listener;
        }
    }

    private TrainingListener getListener() {
        return listener;
    }
}
