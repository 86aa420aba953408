/*
 * Each load builds a small parameter map, sends it with the current user's course token, composes
 * SchedulerTransformer and bindLifecycle, and hands the answer to the attached view. Once the view
 * is detached, bindLifecycle lets no signal through, so none of the callbacks below reach it.
 * Failures go to showMessage with the server's message. Only the details request hides the loading
 * dialog, so a screen that showed it before loadCourseDetails or loadPackageInfo gets it closed
 * there.
 */
package app.course.presenter

import app.course.contract.CoursePackageDetailsContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.base.Callback
import com.quanevan.qingshuomentor.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuomentor.module.course.bean.CourseInfoBean
import com.quanevan.qingshuomentor.module.course.bean.StudyNoteBean
import com.quanevan.qingshuomentor.module.course.bean.StudyNoteItem

/**
 * A course package's details, its lessons and its study notes, each asked with the course token.
 */
class CoursePackageDetailsPresenter : CoursePackageDetailsContact.Presenter() {

    override fun loadCourseDetails(packageId: Long) {
        val map = HashMap<String, Any>()
        map["packageId"] = packageId
        RetrofitClient.getCourseApi().getPackageDetails(map, App.currentUser.courseToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<CourseDetailsBean>() {
                override fun onSuccess(data: CourseDetailsBean, msg: String) {
                    view.showCourseDetails(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showMessage(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    /**
     * Package info and package details are one request, so calling both loads the details twice
     * and calls showCourseDetails twice.
     */
    override fun loadPackageInfo(packageId: Long) {
        loadCourseDetails(packageId)
    }

    override fun loadPackageCourses(packageId: Long) {
        val map = HashMap<String, Any>()
        map["packageId"] = packageId
        RetrofitClient.getCourseApi().getPackageCourseList(map, App.currentUser.courseToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<List<CourseInfoBean>>() {
                override fun onSuccess(data: List<CourseInfoBean>, msg: String) {
                    view.showCourseList(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showMessage(msg)
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * Same request as the callback form, with a callback that does nothing, so only the view sees
     * the notes.
     */
    override fun loadStudyNotes(subjectId: String, type: Int) {
        loadStudyNotesWithCallback(subjectId, type) { }
    }

    /** call gets the first note, when there is one. */
    override fun loadStudyNotesWithCallback(subjectId: String, type: Int, call: Callback<StudyNoteItem>) {
        val map = HashMap<String, Any>()
        map["id"] = subjectId
        map["type"] = type
        map["thisPage"] = 1
        // Asks for page 1 with a limit of 3, so this is a short preview of the notes, not a paged
        // list; paging is done by StudyNoteListPresenter.
        map["limit"] = 3
        RetrofitClient.getCourseApi().getStudyRecordList(map, App.currentUser.courseToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<StudyNoteBean>() {
                override fun onSuccess(data: StudyNoteBean, msg: String) {
                    view.showStudyNotes(data.records, type)
                    // The view gets the whole list before call runs. With three records, call gets
                    // records[0]; with none, call is not run at all.
                    if (data.records.isNotEmpty()) call.call(data.records[0])
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showMessage(msg)
                }

                override fun onFinish() {
                }
            })
    }
}
