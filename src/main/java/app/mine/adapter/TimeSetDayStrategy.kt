/*
 * Binds one day cell of a schedule picker: the weekday always, and a status line picked from the
 * selected and clickable flags, which is then overridden for the first position.
 */
package app.mine.adapter

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.util.TimeUtils
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.order.bean.TimeSelectBean

class TimeSetDayStrategy : ItemBinder<TimeSelectBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: TimeSelectBean) {
        holder.setText(R.id.tv_time, TimeUtils.formatWeekday(data.date))
        //是否选中
        if (data.isSelected) {
            holder.setText(R.id.tv_status, TimeUtils.formatMonthDay(data.date))
                    .setTextColorRes(R.id.tv_time, R.color.white)
                    .setTextColorRes(R.id.tv_status, R.color.white)
                    .setSelected(R.id.ll_container, true)
        } else {
            //非选中状态下是否可选 1可选 其余不可选
            holder.setSelected(R.id.ll_container, false)
            // Unselected days are grey; clickable 1 shows the month-day, and any other value shows
            // 已设置.
            if (data.clickable == 1) {
                holder.setText(R.id.tv_status, TimeUtils.formatMonthDay(data.date))
                        .setTextColorRes(R.id.tv_time, R.color.color_v2_A8ACBE)
                        .setTextColorRes(R.id.tv_status, R.color.color_v2_A8ACBE)
            } else {
                holder.setText(R.id.tv_status, "已设置")
                        .setTextColorRes(R.id.tv_time, R.color.color_v2_A8ACBE)
                        .setTextColorRes(R.id.tv_status, R.color.color_v2_A8ACBE)
            }
        }
        //今天特殊处理
        if (holder.realPosition == 0) {
            holder.setText(R.id.tv_status, "今天")
        }
    }

    override fun layoutId() = R.layout.item_time_set_day
}
