/*
 * Sends course playback requests, all authorised with the current user's course token and composed
 * with bindLifecycle, and each shows an error toast on failure. The two loaders pass their results
 * to the view and hide the loading dialog in onFinish. updatePlayCount and updateCourseRead
 * discard success responses and leave any loading dialog alone, so they act as background reports.
 */
package app.course.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.course.bean.CourseDetailsBean
import com.quanevan.qingshuomentor.module.course.bean.CourseInfoBean
import app.course.contract.CoursePlayContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer

class CoursePlayPresenter : CoursePlayContact.Presenter() {
    override fun getCourseList(packageId: Long) {
        val map = HashMap<String, Any>()
        // packageId goes in as a Long here, while updatePlayCount sends its packageId as a String
        // under the same key.
        map["packageId"] = packageId
        RetrofitClient.getCourseApi().getPackageCourseList(map, App.currentUser.courseToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<List<CourseInfoBean>>() {
                override fun onSuccess(data: List<CourseInfoBean>, msg: String) {
                    view.showCourseList(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    override fun getCourseInfo(courseId: Long) {
        val map = HashMap<String, Any>()
        // The course id is sent under the key subjectId, so getCourseInfo(42) sends a map of
        // subjectId to 42.
        map["subjectId"] = courseId
        RetrofitClient.getCourseApi().getCourseDetails(map, App.currentUser.courseToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<CourseDetailsBean>() {
                override fun onSuccess(data: CourseDetailsBean, msg: String) {
                    view.showCourseInfo(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    override fun updatePlayCount(subjectId: String, packageId: String) {
        val map = HashMap<String, Any>()
        map["subjectId"] = subjectId
        map["packageId"] = packageId
        // For subjectId "7" and packageId "3" the map holds both values as strings, with no status
        // field, unlike updateCourseRead.
        RetrofitClient.getCourseApi().updatePlayCount(map, App.currentUser.courseToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any?>() {
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }

                // Success needs no view update, and the response body is ignored.
                override fun onSuccess(data: Any?, msg: String) {}
                override fun onFinish() {}
            })
    }

    override fun updateCourseRead(subjectId: String) {
        val map = HashMap<String, Any>()
        map["subjectId"] = subjectId
        // status is always 1 here; this presenter sends no other value.
        map["status"] = 1
        // Uses SchedulerTransformer rather than DelayTransformer, the same choice courseStatus
        // makes in CourseMainPresenter.
        RetrofitClient.getCourseApi().updatePlayStatus(map, App.currentUser.courseToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any>() {
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }

                override fun onSuccess(data: Any, msg: String) {
                }

                override fun onFinish() {}
            })
    }
}
