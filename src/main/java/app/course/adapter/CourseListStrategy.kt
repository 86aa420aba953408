/*
 * Binds one numbered lesson row in a course list. The row whose id matches the stored course id is
 * marked as selected, and a play or pause icon is shown from the item's check flag. Row taps go to
 * one external listener along with the item and its position.
 */
package app.course.adapter

import android.graphics.Typeface
import android.view.View
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder
import app.util.SingleClickListener
import app.util.TimeUtils
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.bean.CourseInfoBean
import com.quanevan.qingshuomentor.view.tui.TUITextView

class CourseListStrategy : ItemBinder<CourseInfoBean>() {

    /**
     * Stays -1 until setCourseId is called; selection compares this value with each item id at
     * bind time, so rows already on screen change only when rebound.
     */
    private var courseId = -1L

    fun setCourseId(courseId: Long) {
        this.courseId = courseId
    }

    override fun onBindViewHolder(holder: ItemHolder, data: CourseInfoBean) {
        // Numbering starts at 1, e.g. realPosition 0 shows "1." before the name.
        holder.setText(R.id.tv_title, "${holder.realPosition + 1}.${data.name}")
        val typeface = Typeface.createFromAsset(holder.context.assets, "fonts/pf_m_c_black2.ttf")
        holder.findView<TUITextView>(R.id.tv_title).typeface = typeface

        holder.setSelected(R.id.tv_title, data.id == this.courseId)

        holder.setSelected(R.id.fl_container, data.id == this.courseId)

        holder.setText(R.id.tv_time, TimeUtils.formatDurationChinese(data.audioLength))

        // isCheck true shows the play icon, false the pause icon.
        if (data.isCheck){
            holder.setImageRes(R.id.img_play,R.drawable.icon_course_play)
        }else{
            holder.setImageRes(R.id.img_play,R.drawable.icon_course_pause)
        }
        holder.setOnClickListener(R.id.fl_container, object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                courseListPlay?.onClick2(data,holder.realPosition)
            }
        })
    }

    override fun layoutId(): Int = R.layout.item_course_list

    /**
     * 课程列表
     *
     */

    interface CourseListPlayOnClickListener{
        fun onClick2(info:CourseInfoBean,position:Int)
    }
    private var courseListPlay:CourseListPlayOnClickListener? = null
    /**
     * Only the first listener is kept; later calls are ignored while one is set.
     */
    fun setCourseListPlayOnClickListener(onClick:CourseListPlayOnClickListener){
        if ( courseListPlay == null){
            courseListPlay = onClick
        }
    }
}
