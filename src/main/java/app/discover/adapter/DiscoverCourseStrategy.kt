/*
 * Binds a CourseBean into the discover course row: cover image, name, tags, and a learning count
 * made by appending 次学习 to playCount, so 12 shows as "12次学习".
 */
package app.discover.adapter

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class DiscoverCourseStrategy : ItemBinder<CourseBean>(){
    override fun layoutId(): Int {
        return R.layout.item_discover_course
    }

    override fun onBindViewHolder(holder: ItemHolder, data: CourseBean) {
       holder.setImageUrl(R.id.img_head,data.cover)
           .setText(R.id.tv_title,data.name)
           .setText(R.id.tv_status,data.tags)
           .setText(R.id.tv_num,"${data.playCount}次学习")
    }
}
