/*
 * Pairs a view that renders a CourseIndexBean with a presenter whose abstract getCourseIndex
 * fetches it, both on the shared MVP bases.
 */
package app.course.contract

import app.core.callback.BasePresenter
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.course.bean.CourseIndexBean

interface CourseMainContact {
    interface View : MvpContract.View2 {
        fun showCourseIndex(e: CourseIndexBean)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun getCourseIndex()
    }
}
