/*
 * Defines the view and presenter for course playback. Two loaders feed showCourseInfo and
 * showCourseList, while updateCourseRead and updatePlayCount report progress and have no matching
 * view method.
 */
package app.course.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuomentor.module.course.bean.CourseInfoBean

interface CoursePlayContact {
    interface View : MvpContract.View2 {
        fun showCourseInfo(courseInfo: CourseDetailsBean)
        fun showCourseList(courseList: List<CourseInfoBean>)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getCourseInfo(courseId: Long)
        abstract fun updateCourseRead(subjectId: String)
        abstract fun updatePlayCount(subjectId: String, packageId: String)
        abstract fun getCourseList(packageId: Long)
    }
}
