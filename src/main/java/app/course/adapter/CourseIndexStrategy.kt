/*
 * Binds one section of a course index page: a title, a more button and a nested list of courses
 * whose layout depends on the section's roll type. Each bind builds a fresh item binder and
 * adapter for the matching nested recycler, trims the subjects to the section's display limit and
 * fills the adapter through RecyclerUtils. This binder registers itself as the click listener of
 * each nested adapter it builds, so course taps and more taps both end up in the single
 * CourseIndexClickListener set from outside.
 */
package app.course.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.recycler.adapter.ItemHolder
import app.recycler.adapter.ItemBinder
import app.util.SingleClickListener
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import com.quanevan.qingshuomentor.module.course.bean.CourseIndexListBean
import com.quanevan.qingshuomentor.view.DisableRecyclerView

/**
 * 课程推荐页面布局
 */
class CourseIndexStrategy : ItemBinder<CourseIndexListBean>(),
    FasterAdapter.OnItemClickListener {
    /**
     * Receives both more-button and course taps; while it is null, taps are ignored.
     */
    var onClick: CourseIndexClickListener? = null

    interface CourseIndexClickListener {
        fun onMoreClick(position: Int)
        fun onCourseClick(course: CourseBean)
    }

    /**
     * These fields are reassigned on every bind of a matching section, so each holds the adapter
     * or binder of the most recently bound section of that kind, not one per row.
     */
    lateinit var freeAdapter: FasterAdapter<CourseBean>
    lateinit var qualityAdapter: FasterAdapter<CourseBean>
    lateinit var newAdapter: FasterAdapter<CourseBean>

    lateinit var freeStrategy: FreeClassStrategy
    lateinit var newStrategy: NewCourseRecommendItemStrategy
    lateinit var qualityStrategy: HighQualityCourseItemStrategy

    override fun onBindViewHolder(holder: ItemHolder, data: CourseIndexListBean) {

        holder.setText(R.id.title, data.indexPosition.showName)
        holder.setOnClickListener(R.id.tv_more, object : SingleClickListener() {
            override fun onSingleClick(view: View?) {
                // realPosition is read when the tap happens, not when the row was bound.
                onClick?.onMoreClick(holder.realPosition)
            }
        })

        setupRecyclers(holder, data)

    }

    /**
     * The item layout holds three recyclers; only the one matching rollType gets a layout manager
     * and adapter here.
     */
    private fun setupRecyclers(holder: ItemHolder, bean: CourseIndexListBean) {
        val recyclerList = holder.findView<DisableRecyclerView>(R.id.recycler_content)
        val recyclerHor = holder.findView<RecyclerView>(R.id.recycler_content_hor)
        val recyclerGrid = holder.findView<RecyclerView>(R.id.recycler_content_grid)

        //提升性能
        recyclerList.setHasFixedSize(true)
        recyclerHor.setHasFixedSize(true)
        recyclerGrid.setHasFixedSize(true)


        // A maxDisplayCount of -1 means no limit: the limit becomes the subject count, so all
        // subjects are shown.
        var limit = bean.indexPosition.maxDisplayCount
        if (limit == -1) {
            limit = bean.subjects.size
        }

        // Roll type 2 uses a vertical list, 3 a two-column grid and 1 or 4 a horizontal list; any
        // other value configures no nested recycler, leaving only the title and more button set.
        when (bean.indexPosition.rollType) {
            2 -> {
                holder.setViewVisibility(R.id.view_line, View.VISIBLE)
                qualityStrategy = HighQualityCourseItemStrategy()
                qualityAdapter = FasterAdapter.Builder<CourseBean>().build()
                recyclerList.layoutManager = LinearLayoutManager(holder.context)
                recyclerList.adapter = qualityAdapter
                qualityAdapter.onItemClickListener = this
                // 根据显示最大数显示课程内容
                val qualitySubjects = if (bean.subjects.size >= limit)
                    bean.subjects.subList(0, limit) else bean.subjects
                RecyclerUtils.replaceData(
                    qualitySubjects,
                    qualityStrategy,
                    qualityAdapter
                )
            }
            3 -> {
                holder.setViewVisibility(R.id.view_line, View.VISIBLE)
                newStrategy = NewCourseRecommendItemStrategy()
                recyclerGrid.layoutManager = GridLayoutManager(holder.context, 2)
                newAdapter = FasterAdapter.Builder<CourseBean>().build()
                recyclerGrid.adapter = newAdapter
                newAdapter.onItemClickListener = this
                // 根据显示最大数显示课程内容
                val newCourseSubjects = if (bean.subjects.size >= limit)
                    bean.subjects.subList(0, limit)
                else bean.subjects
                RecyclerUtils.replaceData(
                    newCourseSubjects,
                    newStrategy,
                    newAdapter
                )
            }
            1, 4-> {
                holder.setViewVisibility(R.id.view_line, View.VISIBLE)
                val freeLayoutManager = LinearLayoutManager(holder.context)
                freeLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                freeStrategy = FreeClassStrategy()
                freeAdapter = FasterAdapter.Builder<CourseBean>().build()
                recyclerHor.layoutManager = freeLayoutManager
                recyclerHor.adapter = freeAdapter
                freeAdapter.onItemClickListener = this
                // 根据显示最大数显示课程内容
                val freeSubjects =
                    if (bean.subjects.size >= limit) bean.subjects.subList(0, limit) else bean.subjects
                RecyclerUtils.replaceData(
                    freeSubjects,
                    freeStrategy,
                    freeAdapter
                )
            }
        }
    }

    /**
     * Keeps only the first listener given; later calls are ignored while one is set.
     */
    fun setCourseIndexClickListener(courseIndexClickListener: CourseIndexClickListener) {
        if (onClick == null) {
            this.onClick = courseIndexClickListener
        }
    }

    override fun layoutId(): Int = R.layout.item_course_index_item
    /**
     * Uses the adapter that delivered the click rather than the shared fields, so the item comes
     * from the section actually tapped; the cast relies on every nested adapter holding CourseBean
     * items.
     */
    override fun onItemClick(adapter: FasterAdapter<*>, view: View?, listPosition: Int) {
        val item = adapter.getItem(listPosition)
        onClick?.onCourseClick(item as CourseBean)
    }
}
