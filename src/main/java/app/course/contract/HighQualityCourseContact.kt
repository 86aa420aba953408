/*
 * Defines a course list view that also shows course type filters. Its presenter loads the types
 * and switches which type's content is listed.
 */
package app.course.contract

import app.core.callback.BaseListPresenter
import app.core.callback.ListView
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import com.quanevan.qingshuomentor.module.course.bean.MineCourseTypeBean

interface HighQualityCourseContact {
    interface View : ListView<CourseBean> {
        fun showCourseTypes(typeList: List<MineCourseTypeBean>)
    }

    abstract class Presenter : BaseListPresenter<View>() {
        /**
         * typeId may be null here, while setContentType always needs one.
         */
        abstract fun getHighQualityType(typeId: String?)
        abstract fun setContentType(typeId: String)
    }
}
