/*
 * Binds a CourseBean into the item_high_quality_course row: cover, name, play count with a fixed
 * suffix, and a price label that switches to fixed text when the discount price is zero.
 */
package app.course.adapter

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class HighQualityCourseItemStrategy : ItemBinder<CourseBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: CourseBean) {
        holder.setImageUrl(com.quanevan.qingshuomentor.R.id.img_head, data.cover)
        holder.setText(R.id.tv_title, data.name)
        holder.setText(R.id.tv_num, "${data.playCount}次学习")
        // This is an exact float comparison; a nonzero price is truncated by toInt, so 9.9 shows
        // as 9.
        if (data.discountPrice != 0.0f) {
            holder.setText(R.id.tv_price, "${data.discountPrice.toInt()}金币")
        } else {
            holder.setText(R.id.tv_price, "限时免费")
        }
        holder.setSelected(R.id.tv_price,data.discountPrice == 0.0f)
    }

    override fun layoutId(): Int {
        return R.layout.item_high_quality_course
    }

}
