/*
 * Binds a CourseBean into the item_mine_course row, showing its cover, name, description, tags and
 * play count.
 */
package app.course.adapter

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class MineCourseItemStrategy : ItemBinder<CourseBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: CourseBean) {
        // Both fallback drawables passed are the same placeholder, so the head image shows it in
        // either fallback case.
        holder.setImageUrlWithError(
            com.quanevan.qingshuomentor.R.id.img_head,
            data.cover,
            com.quanevan.qingshuomentor.R.drawable.avatar_rect_placeholder,
            com.quanevan.qingshuomentor.R.drawable.avatar_rect_placeholder
        )
        holder.setText(R.id.tv_title, data.name)
        holder.setText(R.id.tv_desc, data.des)
        holder.setText(R.id.tv_status, data.tags)
        holder.setText(R.id.tv_num, "${data.playCount}次学习")
    }

    override fun layoutId(): Int {
        return R.layout.item_mine_course
    }

}
