/*
 * Binds one topic row: the topic after a # mark, its view count with a fixed suffix, and a status
 * icon set from the count.
 */
package app.dynamic.strategy

import android.view.View
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean

class TopicStrategy2 : ItemBinder<TopicBean>() {

    override fun layoutId(): Int {
        return R.layout.item_psy_topic
    }

    override fun onBindViewHolder(holder: ItemHolder, data: TopicBean) {
        holder.setText(R.id.tv_content, "# " + data.topic)
                .setText(R.id.tv_number, data.viewCount + "人浏览")

        holder.setViewVisibility(R.id.img_status, View.VISIBLE)

        // viewCount is parsed as an int, so non-numeric text throws. Above 50000 the icon is
        // unselected, below 500 it is selected, and 600 hides it.
        if (Integer.parseInt(data.viewCount) > 50000) {
            holder.setSelected(R.id.img_status, false)
        } else if (Integer.parseInt(data.viewCount) < 500) {
            holder.setSelected(R.id.img_status, true)
        } else {
            holder.setViewVisibility(R.id.img_status, View.GONE)
        }
    }
}
