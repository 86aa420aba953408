/*
 * Binds a MineCourseTypeBean as a type row whose name is always shown, while isCheck drives a flag
 * view and the text size and weight.
 */
package app.course.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.bean.MineCourseTypeBean
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class MineCourseTypeStrategy : ItemBinder<MineCourseTypeBean>() {

    override fun onBindViewHolder(holder: ItemHolder, data: MineCourseTypeBean) {
        holder.setText(R.id.tv_content, data.name)
        // INVISIBLE rather than GONE keeps the flag's space, so the row layout does not shift when
        // unchecked.
        holder.setViewVisibility(R.id.view_flag,if (data.isCheck) View.VISIBLE else View.INVISIBLE)
        val tv = holder.findView<TextView>(R.id.tv_content)
        // Both branches set size and typeface, so a reused row never keeps the checked 20sp bold
        // style.
        if (data.isCheck) {
            tv.textSize = 20f
            tv.typeface = Typeface.DEFAULT_BOLD
        } else {
            tv.textSize = 16f
            tv.typeface = Typeface.DEFAULT
        }
    }

    override fun layoutId(): Int {
        return R.layout.item_mine_course_type
    }

}
