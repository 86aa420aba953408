/*
 * Declares a course list screen and presenter that add nothing to the generic list contract.
 */
package app.course.contract

import app.core.callback.BaseListPresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.course.bean.CourseBean

/**
 * 我的课程
 */
interface MineCourseContact {
    interface View : ListView<CourseBean>

    abstract class Presenter : BaseListPresenter<View>()
}
