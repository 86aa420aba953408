/*
 * Binds one call-record row. The duration is given in seconds and multiplied by 1000 for the clock
 * formatter, so 90 becomes 90000. The type picks both the tag text and the icon: 1 and 2 have
 * their own, and any other value, including 0, falls back to the video label and icon.
 */
package app.mine.order.item

import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.util.TimeFormatter
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.order.bean.PhoneRecordBean

class PhoneRecordStrategy : ItemBinder<PhoneRecordBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: PhoneRecordBean) {
        holder.setText(R.id.tv_time, TimeFormatter.formatClockTime(data.second * 1000L))
            .setText(
                R.id.tv_tag, when (data.type) {
                    1 -> "电话"
                    2 -> "语音"
                    else -> "视频"
                }
            )
            .setText(R.id.tv_date, data.callStartTime)
            .setImageRes(
                R.id.img_tag, when (data.type) {
                    1 -> R.drawable.icon_record_phone
                    2 -> R.drawable.icon_record_radio
                    else -> R.drawable.icon_record_video
                }
            )
    }

    override fun layoutId() = R.layout.item_phone_record
}
