/*
 * Binds a CourseBean into the item_free_class row, filling the cover image, name and play count,
 * and holds an optional click listener that can be set only once.
 */
package app.course.adapter

import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder

class FreeClassStrategy : ItemBinder<CourseBean>() {

    var onClick: FreeClassOnClickListener? = null

    override fun onBindViewHolder(holder: ItemHolder, data: CourseBean) {
        holder.setImageUrl(R.id.img_head, data.cover)
        holder.setText(R.id.tv_title, data.name)
        holder.setText(R.id.tv_num, "${data.playCount}次学习")
    }

    override fun layoutId(): Int {
        return R.layout.item_free_class
    }

    /**
     * Only the first listener passed is kept; any later call leaves onClick unchanged once it is
     * non-null.
     */
    fun setOnFreeClassOnClickListener(onClickListener: FreeClassOnClickListener) {
        if (onClick == null) {
            onClick = onClickListener
        }
    }

    interface FreeClassOnClickListener {
        fun onItemClick(courseBean: CourseBean)
    }

}
