/*
 * Declares the discover home screen, whose view shows journals, courses, customer sayings, course
 * banners and workbench banners through separate methods. The presenter has one load method per
 * section. courseStatus returns its String through a Callback2 instead of the view.
 */
package app.discover.contract

import app.core.callback.BasePresenter
import app.core.callback.Callback2
import app.core.callback.MvpContract
import com.quanevan.qingshuomentor.module.course.bean.CourseBanner
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import com.quanevan.qingshuomentor.module.discover.bean.CustomerSayBase
import com.quanevan.qingshuomentor.module.discover.bean.JournalV2Bean
import com.quanevan.qingshuomentor.module.workbench.bean.WorkbenchBannerBean

interface DiscoverIndexContact {

    interface View : MvpContract.View2 {
        fun showJournals(journal: List<JournalV2Bean>)

        fun showCourses(course: List<CourseBean>)

        fun showWorkbenchBanners(banner : List<WorkbenchBannerBean>)

        fun showCustomerSay(customerSay: CustomerSayBase)

        fun showCourseBanners(banner: List<CourseBanner>)
    }

    abstract class Presenter : BasePresenter<View>() {

        /**
         * The result arrives via the callback, not a view method, so the caller decides what to do
         * with it.
         */
        abstract fun courseStatus(callback : Callback2<String>)

        abstract fun loadJournals()

        abstract fun loadCourses()

        abstract fun loadCustomerSay()

        abstract fun loadCourseBanners()

        abstract fun loadWorkbenchBanners()

    }
}
