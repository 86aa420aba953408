/*
 * Defines the view and presenter for a course package's detail screen. The presenter has separate
 * loaders for package details, package info, the package's course list and study notes. The view
 * has one display method per result, plus a plain message.
 */
package app.course.contract

import app.core.callback.BasePresenter
import com.quanevan.qingshuomentor.base.Callback
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuomentor.module.course.bean.CourseInfoBean
import com.quanevan.qingshuomentor.module.course.bean.StudyNoteItem

interface CoursePackageDetailsContact {
    interface View : MvpContract.View2 {
        fun showCourseDetails(e: CourseDetailsBean)
        /**
         * type is an Int, as it is in both study-note loaders.
         */
        fun showStudyNotes(list: List<StudyNoteItem>, type: Int)
        fun showCourseList(e: List<CourseInfoBean>)
        fun showMessage(msg: String)
    }

    abstract class Presenter : BasePresenter<View>() {
        abstract fun loadCourseDetails(packageId: Long)
        abstract fun loadStudyNotes(subjectId: String, type: Int)
        abstract fun loadStudyNotesWithCallback(
            subjectId: String,
            type: Int,
            call: Callback<StudyNoteItem>
        )

        abstract fun loadPackageCourses(packageId: Long)
        abstract fun loadPackageInfo(packageId: Long)
    }
}
