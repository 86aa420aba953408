/*
 * Binds one hour slot of a schedule grid: the time label, a medium font, and a status word, text
 * colour and background chosen from isSelected first and then from status. ll_container is marked
 * selected on every bind, so only the background resource set below tells the states apart.
 */
package app.mine.adapter

import android.graphics.Typeface
import android.widget.LinearLayout
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.util.TimeUtils
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.order.bean.TimeSelectBean
import com.quanevan.qingshuomentor.view.tui.TUITextView

class TimeSetHourStrategy : ItemBinder<TimeSelectBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: TimeSelectBean) {
        holder.setSelected(R.id.ll_container, true)
        //时间格式化
        if (data.date != -1L) {
            holder.setText(R.id.tv_time, TimeUtils.formatHourMinute(data.date))
        } else {
            holder.setText(R.id.tv_time, data.mockTime)
        }
        val proportionMedium = holder.findView<TUITextView>(R.id.tv_time)
        // The typeface is loaded from the asset file again on each bind.
        proportionMedium.typeface = Typeface.createFromAsset(holder.context.assets, "fonts/pf_medium.ttf")
        //是否选中
        if (data.isSelected) {
            holder.setText(R.id.tv_status, "休息")
                    .setTextColorRes(R.id.tv_time, R.color.white)
                    .setTextColorRes(R.id.tv_status, R.color.white)
                    .findView<LinearLayout>(R.id.ll_container).setBackgroundResource(R.drawable.bg_corner)
        } else {
            //非选中状态下 status 1已预约 2休息 其余可约
            if (data.status == 1) {
                // Status 1 reads 已预约 in grey, status 2 reads 休息 in blue on bg_corner1, and any
                // other value, including 0, reads 可约 in grey on the same bg_corner2 as booked
                // slots.
                holder.setText(R.id.tv_status, "已预约")
                        .setTextColorRes(R.id.tv_time, R.color.color_v2_A8ACBE)
                        .setTextColorRes(R.id.tv_status, R.color.color_v2_A8ACBE)
                        .findView<LinearLayout>(R.id.ll_container).setBackgroundResource(R.drawable.bg_corner2)
            } else if (data.status == 2) {
                holder.setText(R.id.tv_status, "休息")
                        .setTextColorRes(R.id.tv_time, R.color.color_v2_29a3ff)
                        .setTextColorRes(R.id.tv_status, R.color.color_v2_29a3ff)
                        .findView<LinearLayout>(R.id.ll_container).setBackgroundResource(R.drawable.bg_corner1)
            } else {
                holder.setText(R.id.tv_status, "可约")
                        .setTextColorRes(R.id.tv_time, R.color.color_v2_A8ACBE)
                        .setTextColorRes(R.id.tv_status, R.color.color_v2_A8ACBE)
                        .findView<LinearLayout>(R.id.ll_container).setBackgroundResource(R.drawable.bg_corner2)
            }
        }
    }

    override fun layoutId() = R.layout.item_time_set_hour
}
