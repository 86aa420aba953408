/*
 * Shows a bottom sheet that lists a course's lectures and lets the user pick one. Setup builds a
 * CourseListStrategy seeded with the playing id and sets up a RecyclerView with dividers and a
 * FasterAdapter. It then marks the entry that is playing, loads the list through RecyclerUtils and
 * shows the lecture count. Taps come back from the strategy through onClick2, which leaves at most
 * one item checked and forwards the choice to the listener. The isCheck flags are set directly on
 * the CourseInfoBean objects passed in.
 */
package com.quanevan.qingshuomentor.module.course.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.callback.BaseDialog
import app.course.adapter.CourseListStrategy
import app.decoration.DividerDecoration
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.util.DensityUtils
import app.util.ScreenUtils
import butterknife.OnClick
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.course.bean.CourseInfoBean
import com.quanevan.qingshuomentor.module.course.bean.CoursePlayStatus

class CourseListDialog constructor(context: Context, listData: List<CourseInfoBean>, extraCoursePlay: CoursePlayStatus, extraCurrentIndex: Int) :
    BaseDialog(context), CourseListStrategy.CourseListPlayOnClickListener {

    /**
     * Created in onContentViewSet. onClick2 dereferences it, so taps must only arrive after setup.
     */
    private var adapterCourseList: FasterAdapter<CourseInfoBean>? = null

    private val extraListData = listData
    private val coursePlayStatus = extraCoursePlay
    private val currentIndex = extraCurrentIndex
    private var courseListDialogOnClickListener: CourseListDialogOnClickListener? = null
    private var courseListStrategy: CourseListStrategy? = null

    /**
     * Only the first listener is kept. Later calls are ignored.
     */
    fun setCourseListDialogOnClickListener(onClick: CourseListDialogOnClickListener) {
        if (null == courseListDialogOnClickListener) {
            this.courseListDialogOnClickListener = onClick
        }
    }


    /**
     * Stores the tapped id in the strategy and clears every item's isCheck. It then sets the
     * tapped item to the inverse of its old value. Tapping the checked item leaves none checked,
     * and tapping any other item checks only that one.
     */
    override fun onClick2(data: CourseInfoBean, position: Int) {
        courseListStrategy!!.setCourseId(data.id)
        val isCheck = data.isCheck
        //reset
        for (courseInfoBean in adapterCourseList!!.getData()) {
            courseInfoBean.isCheck=false
        }
        adapterCourseList!!.getItem(position).isCheck=!isCheck
        adapterCourseList!!.notifyDataSetChanged()

        // The listener gets the tapped item even when this tap just unchecked it.
        courseListDialogOnClickListener?.let { it.onCourseSelected(data) }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_course_list
    }

    @SuppressLint("SetTextI18n")
    override fun onContentViewSet() {
        window!!.attributes.width = ScreenUtils.getScreenWidth()
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setWindowAnimations(R.style.BottomDialog)
        courseListStrategy = CourseListStrategy()
        courseListStrategy!!.setCourseListPlayOnClickListener(this)
        // Seeds the strategy with the currently playing id before any item is bound.
        courseListStrategy!!.setCourseId(coursePlayStatus.id)
        findViewById<RecyclerView>(R.id.recycler_content).let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(context)
            it.addItemDecoration(DividerDecoration.DividerBuilder()
                .setBottomWidth(DensityUtils.DP_0_5)
                .setBottomOffsetLeft(DensityUtils.dpToPx(20f))
                .setBottomOffsetRight(DensityUtils.dpToPx(20f))
                .setBackgroundColor(0xFFFFFFFF.toInt())
                .setColor(ContextCompat.getColor(context, R.color.dark_d8d8d8))
                .build())
        }
            adapterCourseList=FasterAdapter.Builder<CourseInfoBean>().build()
        findViewById<RecyclerView>(R.id.recycler_content).adapter=adapterCourseList

        extraListData.forEach {
            //reset
            it.isCheck=false
            // An item starts checked only when playObject equals currentIndex, its id equals the
            // playing id and playStatus is 1. For example, playObject 2, currentIndex 2, a
            // matching id and playStatus 0 leave it unchecked.
            if (coursePlayStatus.playObject == currentIndex && it.id == coursePlayStatus.id) {
                //status-->1:play
                it.isCheck = coursePlayStatus.playStatus== 1
            }
        }

        RecyclerUtils.replaceData(extraListData, courseListStrategy, adapterCourseList!!)
        findViewById<TextView>(R.id.number).let {
            // Shows the lecture count, e.g. 12 items give 共12讲.
            it.text="共"+extraListData.size+"讲"
        }


    }

    @OnClick(R.id.iv_pack_up)
    fun onClick() {
        dismiss()
    }

    interface CourseListDialogOnClickListener {
        fun onCourseSelected(data: CourseInfoBean)
    }

}
