/*
 * Shows package rows with a title, a styled price line and an optional discount tag, and reports
 * taps on the appointment button by row position.
 */
package app.chat.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.chat.bean.MentorServiceBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;
import app.util.SpanTextBuilder;
import app.util.TimeFormatter;

public class MentorProgrammeAdapter extends ItemBinder<MentorServiceBean.TaocanBean> {

    private AppointmentListener listener;

    @Override
    public int layoutId() {
        return R.layout.item_mentor_programme_v2;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, MentorServiceBean.TaocanBean data) {
        holder.setText(R.id.tv_title, data.getTitle());
        String unitPrice = data.getUnitPrice() + "";
        String time = (data.getTime() / 60) + "";
        String minTime = data.getMinTime() + "";
        String method = data.getMethod() != null ? data.getMethod() : "";
        // Equal unit and market prices give exactly 1, which hides the discount tag.
        double zhe = data.getUnitPrice() / data.getMarketPrice();     //市场价和现价是一样的
        if(zhe == 1){
            holder.setViewVisibility(R.id.tv_discount,View.GONE);
        }else{
            holder.setViewVisibility(R.id.tv_discount,View.VISIBLE);
            // The tag shows unitPrice × 10 / marketPrice, passed through formatOneDecimalDown; a
            // unit price of 80 against a market price of 100 gives 8.0 before formatting.
            holder.setText(R.id.tv_discount,TimeFormatter.formatOneDecimalDown(data.getUnitPrice()*10.0/data.getMarketPrice())+"折");
        }
        // Only the price figure is enlarged and colored. The rest follows as plain text, with the
        // time divided by 60 and an empty string used for a null method.
        CharSequence spannable = SpanTextBuilder.from(unitPrice)
                .setFontSize(20,true)
                .setForegroundColor(R.color.color_v2_FD7A60)
                .append(" /次 (" + time + "分钟) " + minTime + "次起 ")
                .append(method).build();
        holder.setText(R.id.tv_price, spannable);
        holder.setOnClickListener(R.id.img_appointment, view -> {
            if (listener != null) {
                listener.onAppointmentClick(holder.getRealPosition());
            }
        });
    }

    public interface AppointmentListener {
        void onAppointmentClick(int position);
    }

    /**
     * Only the first non-null listener is kept, and later calls are ignored.
     */
    public void setListener(AppointmentListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }
}
