/*
 * Binds one job record: a date range, industry, company and position. Edit and delete taps forward
 * the row's position to a listener that is set once.
 */
package app.register.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.regitser.bean.JobBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.TimeUtils;

public class JobAdapter extends ItemBinder<JobBean> {
    @Override
    public int layoutId() {
        return R.layout.item_job;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, JobBean data) {
        // Start and end are millisecond time strings formatted by TimeUtils and joined with an
        // empty separator. A null or empty end time falls back to System.currentTimeMillis, so an
        // ongoing job shows the current date as its end. The start time must be numeric, since
        // parseLong throws NumberFormatException otherwise.
        holder.setText(R.id.tv_time,TimeUtils.formatDate(Long.parseLong(data.getStartTime()))+""+
                (data.getEndTime() == null || data.getEndTime().equals("")?TimeUtils.formatDate(System.currentTimeMillis()):TimeUtils.formatDate(Long.parseLong(data.getEndTime()))));
        // Concatenating with an empty string prints the industry value even when it is not a
        // String, and prints "null" if it is missing.
        holder.setText(R.id.tv_industry,data.getIndustry()+"");
        holder.setText(R.id.tv_company,data.getCompany());
        holder.setText(R.id.tv_post,data.getPosition());

        holder.setOnClickListener(R.id.img_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onJobEditClick(holder.getRealPosition());
                }
            }
        });


        holder.setOnClickListener(R.id.img_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onJobDeleteClick(holder.getRealPosition());
                }
            }
        });

    }


    public interface JobListener{
        void onJobEditClick(int position);
        void onJobDeleteClick(int position);

    }


    public JobListener listener;

    /**
     * Only the first listener is stored; later calls are ignored while one is held.
     */
    public void setListener(JobListener listener) {
        if(this.listener == null){
            this.listener = listener;
        }
    }

    private JobListener getListener() {
        return listener;
    }
}
