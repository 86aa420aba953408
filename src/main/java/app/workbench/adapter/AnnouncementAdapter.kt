/*
 * Binds an announcement into a row with its creation time formatted as date, hour and minute, its
 * title and description, and an unread marker.
 */
package app.workbench.adapter

import android.view.View
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.util.TimeUtils
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.workbench.bean.AnnouncementBean

class AnnouncementAdapter : ItemBinder<AnnouncementBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: AnnouncementBean) {
        // The view_read marker is visible only while hasRead is false, and it turns INVISIBLE,
        // keeping its space, once the announcement is read.
        holder.setText(R.id.date, TimeUtils.formatDateHourMinute(data.createdAt))
                .setText(R.id.title, data.title)
                .setText(com.quanevan.qingshuomentor.R.id.content, data.description)
                .setViewVisibility(R.id.view_read, if (data.hasRead) View.INVISIBLE else View.VISIBLE)
    }

    override fun layoutId(): Int {
        return R.layout.item_announcement
    }
}
