/*
 * Binds a MineCourseTypeItemBean into the item_mine_course_type_item row; the label is the same
 * fixed string for every item, and only the selected state follows isCheck.
 */
package app.course.adapter

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.bean.MineCourseTypeItemBean
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class MineCourseTypeItemStrategy : ItemBinder<MineCourseTypeItemBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: MineCourseTypeItemBean) {
        holder.setText(R.id.tv_content, "法律顾问")
        holder.setSelected(R.id.tv_content,data.isCheck)
    }

    override fun layoutId(): Int {
        return R.layout.item_mine_course_type_item
    }

}
