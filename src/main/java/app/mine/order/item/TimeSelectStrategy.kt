/*
 * Binds one time-slot row in a list. It shows the slot's time, sets a medium font on it, and picks
 * a status label and colours from the slot's selected flag and clickable value. The container is
 * marked as selected only for the chosen slot.
 */
package app.mine.order.item

import android.graphics.Typeface
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.util.TimeUtils
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.order.bean.TimeSelectBean
import com.quanevan.qingshuomentor.view.tui.TUITextView

class TimeSelectStrategy : ItemBinder<TimeSelectBean>() {

    override fun layoutId(): Int {
        return R.layout.item_time_select
    }

    override fun onBindViewHolder(holder: ItemHolder, data: TimeSelectBean) {
        // A date of -1L means there is no timestamp, so the prebuilt mockTime text is shown
        // instead of a formatted hour and minute.
        if (data.date != -1L) {
            holder.setText(R.id.tv_time, TimeUtils.formatHourMinute(data.date))
        } else {
            holder.setText(R.id.tv_time, data.mockTime)
        }
        val tvTime = holder.findView<TUITextView>(R.id.tv_time)
        tvTime.typeface =
            Typeface.createFromAsset(holder.context.assets, "fonts/pf_medium.ttf")
        // Selection wins over clickable: a selected slot always reads 已选择 in white. An unselected
        // slot with clickable == 1 reads 可约. Any other value, such as 0, reads 不可约 in
        // color_v2_b8b8c5.
        if (!data.isSelected) {
            // The selected state is set in both branches because rows are reused and would
            // otherwise keep an earlier slot's highlight.
            holder.setSelected(R.id.ll_container, false)
            if(data.clickable == 1){
                holder.setText(R.id.tv_status, "可约")
                holder.setTextColorRes(R.id.tv_time, R.color.color_v2_282828)
                holder.setTextColorRes(R.id.tv_status, R.color.color_v2_282828)
            }else{
                holder.setText(R.id.tv_status, "不可约")
                holder.setTextColorRes(R.id.tv_time, R.color.color_v2_b8b8c5)
                holder.setTextColorRes(R.id.tv_status, R.color.color_v2_b8b8c5)
            }
        } else {
            holder.setText(R.id.tv_status, "已选择")
            holder.setTextColorRes(R.id.tv_time, R.color.white)
            holder.setTextColorRes(R.id.tv_status, R.color.white)
            holder.setSelected(R.id.ll_container, true)
        }
    }
}
