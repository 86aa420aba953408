/*
 * Runs two network requests for the course home screen, each sending an empty parameter map with
 * the app's device token JSON and head token. getCourseIndex passes its result to showCourseIndex
 * and hides the loading dialog when done. courseStatus turns the response into a string and hands
 * it to the caller's callback. Both are composed with bindLifecycle and show failures as a toast.
 */
package app.course.presenter

import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.course.bean.CourseIndexBean
import com.quanevan.qingshuomentor.base.Callback
import app.course.contract.CourseMainContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer

class CourseMainPresenter : CourseMainContact.Presenter() {
    override fun getCourseIndex() {
        val map = HashMap<String, Any>()
        RetrofitClient.getCourseApi().getCourseIndex(map, App.deviceTokenJson, App.headToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<CourseIndexBean>() {
                override fun onSuccess(data: CourseIndexBean, msg: String) {
                    view.showCourseIndex(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    /**
     * Not part of the contract. On failure only the toast appears and call is never invoked. No
     * loading dialog is hidden in either case.
     */
    fun courseStatus(call: Callback<String>) {
        val map = HashMap<String, Any>()
        RetrofitClient.getApiCompat().getCourseToken(map, App.deviceTokenJson, App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<Any>() {
                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }

                override fun onSuccess(data: Any, msg: String) {
                    call.call(data.toString())
                }

                override fun onFinish() {
                }
            })
    }
}
