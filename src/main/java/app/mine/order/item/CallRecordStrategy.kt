/*
 * Binds one call-record row. It shows a 1-based sequence number, the call duration as hours,
 * minutes and seconds, and the call's start and end times.
 */
package app.mine.order.item

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.order.bean.CallRecordBean
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder

class CallRecordStrategy : ItemBinder<CallRecordBean>() {
    override fun onBindViewHolder(holder: ItemHolder, data: CallRecordBean) {
        // Adding 1 to realPosition turns the zero-based adapter position into a row number that
        // starts at 1.
        holder.setText(R.id.tv_number, (holder.realPosition + 1).toString())
        val sb = StringBuilder()
        // Only durations above 60 minutes are split into hours. For example, minute = 125 gives 2
        // hours (2小时) and 5 minutes (5分钟), while exactly 60 stays 60 minutes (60分钟).
        if (data.minute > 60) {
            val minute = data.minute / 60
            sb.append("${minute}小时")
            sb.append("${data.minute - minute * 60}分钟")
        }else{
            sb.append("${data.minute}分钟")
        }
        // Seconds are always appended, so 125 minutes and 7 seconds reads 2小时5分钟7秒.
        sb.append("${data.second}秒")
        holder.setText(R.id.tv_total_time, sb)
        holder.setText(R.id.tv_start_time, data.callStartTime)
        holder.setText(R.id.tv_end_time, data.callEndTime)
    }

    override fun layoutId(): Int {
        return R.layout.item_call_record
    }
}
