package app.course.adapter

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.bean.MineCourseTypeItemBean
import com.quanevan.qingshuomentor.widget.recycler.adapter.FasterHolder
import com.quanevan.qingshuomentor.widget.recycler.adapter.Strategy

class MineCourseTypeItemStrategy : Strategy<MineCourseTypeItemBean>() {

    override fun onBindViewHolder(holder: FasterHolder, data: MineCourseTypeItemBean) {
        // The label is fixed for every item; only the selected state comes from the data.
        holder.setText(R.id.tv_content, "法律顾问")
        // Reset on each bind so recycled rows drop stale selection.
        holder.setSelected(R.id.tv_content,data.isCheck)
    }

    override fun layoutId(): Int {
        return R.layout.item_mine_course_type_item
    }

}
