/*
 * Drives a course-category screen: it fetches the category list, then pages courses of one
 * category into its view. setContentType stores the category id that refreshData and loadData send
 * as categoryId, so it must be set before either runs. Both paging calls share the inherited
 * pageIndex: refresh resets it to 1, and each successful page advances it by one. Every request
 * carries the current user's courseToken and passes through DelayTransformer and bindLifecycle
 * before a CompatResponseObserver hands the result to the view.
 */
package app.course.presenter

import app.course.contract.HighQualityCourseContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import com.quanevan.qingshuomentor.module.course.bean.MineCourseTypeBean

class HighQualityCoursePresenter : HighQualityCourseContact.Presenter() {
    /**
     * Category id sent with every course page request; only setContentType changes it.
     */
    var type = ""

    override fun setContentType(string: String) {
        type = string
    }

    override fun getHighQualityType(name: String?) {
        val map = HashMap<String, Any>()
        // The request map is empty, so the category list is fetched with no parameters, and a
        // failure reaches the view as a toast of the server message.
        RetrofitClient.courseApi.classifyList(map,App.currentUser.courseToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<List<MineCourseTypeBean>>() {
                override fun onSuccess(data: List<MineCourseTypeBean>, msg: String) {
                    view.showCourseTypes(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    override fun refreshData() {
        // Example: refresh requests page 1 and, on success, leaves pageIndex at 2, so the next
        // loadData asks for page 2; a failure leaves pageIndex unchanged, so the same page is
        // requested again.
        pageIndex = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        map["categoryId"] = type
        RetrofitClient.courseApi.getClassifyList(map,App.currentUser.courseToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<List<CourseBean>>() {
                override fun onSuccess(data: List<CourseBean>, msg: String) {
                    pageIndex++
                    view.showData(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showRefreshError(throwable)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }

    override fun loadData() {
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        map["categoryId"] = type
        RetrofitClient.courseApi.getClassifyList(map,App.currentUser.courseToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<List<CourseBean>>() {
                override fun onSuccess(data: List<CourseBean>, msg: String) {
                    pageIndex++
                    view.showRefreshData(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showRefreshError(throwable)
                }

                override fun onFinish() {
                    view.hideLoadingDialog()
                }
            })
    }
}
