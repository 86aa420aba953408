/*
 * Pages the current user's own courses into a list view, ten records per request. refreshData
 * restarts at page 1, and loadData continues from the inherited pageIndex. Only a successful
 * response advances pageIndex, so a failed load retries the same page. Each response is a
 * MineCourseBean, and the view receives its records list.
 */
package app.course.presenter

import app.course.contract.MineCourseContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.course.bean.MineCourseBean

class MineCoursePresenter : MineCourseContact.Presenter() {
    override fun refreshData() {
        pageIndex = 1
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        RetrofitClient.courseApi.mineCourse(map,App.currentUser.courseToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<MineCourseBean>() {
                override fun onSuccess(data: MineCourseBean, msg: String) {
                    pageIndex++
                    view.showData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showRefreshError(throwable)
                }

                // Left empty, so unlike the category presenter, no loading dialog is hidden when a
                // request ends.
                override fun onFinish() {
                }
            })
    }

    override fun loadData() {
        val map = HashMap<String, Any>()
        map["thisPage"] = pageIndex
        map["limit"] = 10
        // Sends the page held in pageIndex without resetting it; e.g. after a successful refresh
        // it is 2, and a success here moves it to 3.
        RetrofitClient.courseApi.mineCourse(map,App.currentUser.courseToken)
            .compose(DelayTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<MineCourseBean>() {
                override fun onSuccess(data: MineCourseBean, msg: String) {
                    pageIndex++
                    view.showRefreshData(data.records)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showRefreshError(throwable)
                }

                override fun onFinish() {

                }
            })
    }
}
