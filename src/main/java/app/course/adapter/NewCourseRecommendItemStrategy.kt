/*
 * Binds a CourseBean into the item_new_course_recommend row, putting the play count in tv_count
 * and applying the same zero-price rule as the other course rows.
 */
package app.course.adapter

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class NewCourseRecommendItemStrategy : ItemBinder<CourseBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: CourseBean) {
        holder.setImageUrl(R.id.img_head, data.cover)
        holder.setText(R.id.tv_title, data.name)
        holder.setText(R.id.tv_count, "${data.playCount}次学习")
        // A nonzero price is cut to an Int, so 12.5 shows as 12; exactly 0.0 shows fixed text and
        // marks the label selected.
        if (data.discountPrice != 0.0f) {
            holder.setText(R.id.tv_price, "${data.discountPrice.toInt()}金币")
        } else {
            holder.setText(R.id.tv_price, "限时免费")
        }
        holder.setSelected(R.id.tv_price, data.discountPrice == 0.0f)
    }

    override fun layoutId(): Int {
        return R.layout.item_new_course_recommend
    }


}
