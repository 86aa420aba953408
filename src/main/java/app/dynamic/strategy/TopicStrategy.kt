/*
 * Binds one topic row with its background image, a "#"-prefixed title and a view-count label, and
 * picks a status icon from the view count.
 */
package app.dynamic.strategy

import android.view.View
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.dynamic.bean.TopicBean

/**
 * 所有话题
 */
class TopicStrategy : ItemBinder<TopicBean>() {
    override fun onBindViewHolder(holder: ItemHolder, data: TopicBean) {
        holder.setImageUrlWithError(R.id.img_header, data.backgroundImgUrl, R.drawable.image_rect_placeholder, R.drawable.image_rect_placeholder)
        holder.setText(R.id.tv_title, "# " + data.topic).setText(R.id.tv_number, data.viewCount + "人浏览")
        holder.setViewVisibility(R.id.img_status, View.VISIBLE)
        // Above 50000 views the icon is shown unselected, below 500 it is shown selected, and from
        // 500 to 50000 it is hidden; for example, 120 views gives selected and 3000 gives hidden.
        if (data.viewCount.toInt() > 50000) {
            holder.setSelected(R.id.img_status, false)
        } else if (data.viewCount.toInt() < 500) {
            holder.setSelected(R.id.img_status, true)
        } else {
            holder.setViewVisibility(R.id.img_status, View.GONE)
        }
    }

    override fun layoutId(): Int {
        return R.layout.item_all_topic
    }
}
