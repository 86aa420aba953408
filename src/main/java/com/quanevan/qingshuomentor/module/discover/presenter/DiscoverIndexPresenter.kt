/*
 * Loads the separate sections of a discover screen, each with its own request: course banners, the
 * first ten courses, customer-say data, workbench banners and the first five journals, plus a
 * course-token lookup that reports through a callback. Every method builds a parameter map, sends
 * it through RetrofitClient, composes a scheduling or delay transformer with bindLifecycle, and
 * routes the result to one view method. The methods share no state and can be called in any order.
 * Each success path forwards either the whole response or just its records or banners field.
 */
package com.quanevan.qingshuomentor.module.discover.presenter

import app.core.callback.Callback2
import app.discover.contract.DiscoverIndexContact
import app.network.CompatResponseObserver
import app.network.RetrofitClient
import app.rx.DelayTransformer
import app.rx.SchedulerTransformer
import com.quanevan.qingshuomentor.App
import com.quanevan.qingshuomentor.module.course.bean.CourseBean
import com.quanevan.qingshuomentor.module.course.bean.CourseIndexBean
import com.quanevan.qingshuomentor.module.discover.bean.CustomerSayBase
import com.quanevan.qingshuomentor.module.discover.bean.JournalBean
import com.quanevan.qingshuomentor.module.workbench.bean.WorkbenchBannerBean

class DiscoverIndexPresenter : DiscoverIndexContact.Presenter(){
    override fun loadCourseBanners() {
        // Course banners go to the course API with menu 3 and clientType 4, plus the device token
        // JSON and head token from App. Only the banners list of the response reaches the view.
        val map = HashMap<String, Any>()
        map["menu"] = 3
        map["clientType"] = 4
        RetrofitClient.getCourseApi()
                .getCourseIndexBanner(map,App.deviceTokenJson, App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<CourseIndexBean>() {
                    override fun onFinish() {
                    }

                    override fun onSuccess(data: CourseIndexBean, msg: String) {
                        view.showCourseBanners(data.banners)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showErrorToast(msg)
                    }
                })
    }

    override fun loadCourses() {
        // This always requests the first page of ten, and no paging state is kept here. Unlike the
        // other requests, this one is authorised with the current user's courseToken instead of
        // the device and head tokens.
        val params = HashMap<String, Any>()
        params["thisPage"] = 1
        params["limit"] = 10
        RetrofitClient.getCourseApi()
                .getCourseInfo(params, App.currentUser.courseToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<List<CourseBean>>() {
                    override fun onFinish() {
                    }

                    override fun onSuccess(data: List<CourseBean>, msg: String) {
                        view.showCourses(data);
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        // Failures here use showToast rather than showErrorToast, as in
                        // loadJournals.
                        view.showToast(msg)
                    }
                })
    }

    override fun loadCustomerSay() {
        // The map is sent empty, with no page, limit or status, unlike CustomerSayPresenter's
        // paged requests. The whole CustomerSayBase goes to the view rather than just its records.
        val params = HashMap<String, Any>()

        RetrofitClient.getApiCompat()
                .getCustomerSay(params)
                .compose(DelayTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<CustomerSayBase>() {
                    override fun onFinish() {
                        // Only this method and courseStatus hide the loading dialog when their
                        // request finishes; the other onFinish bodies are empty.
                        view.hideLoadingDialog()
                    }

                    override fun onSuccess(data: CustomerSayBase, msg: String?) {
                        view.showCustomerSay(data)
                    }

                    override fun onFailure(throwable: Throwable?, msg: String?) {
                        view.showErrorToast(msg)
                    }

                })

    }

    override fun loadWorkbenchBanners() {
        val params = HashMap<String, Any>()
        // This uses the same banner endpoint as DiscoverTopPresenter.loadTopJournals, but with
        // menu 6 instead of 5.
        params["menu"] = 6
        params["clientType"] = 4
        RetrofitClient.getApiCompat()
            .getNewCustomerBanner(params,App.deviceTokenJson,App.headToken)
            .compose(SchedulerTransformer())
            .compose(bindLifecycle())
            .subscribe(object : CompatResponseObserver<List<WorkbenchBannerBean>>() {
                override fun onFinish() {
                }

                override fun onSuccess(data: List<WorkbenchBannerBean>, msg: String) {
                    view.showWorkbenchBanners(data)
                }

                override fun onFailure(throwable: Throwable, msg: String) {
                    view.showErrorToast(msg)
                }
            })
    }

    override fun loadJournals() {
        val params = HashMap<String, Any>()
        // This asks for the first page of five journals with source 1, while DiscoverTopPresenter
        // pages the same endpoint with source 2.
        params["thisPage"] = 1
        params["limit"] = 5
        params["source"] = 1

        RetrofitClient.getApiCompat()
                .getJournalList(params,App.deviceTokenJson,App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<JournalBean>() {
                    override fun onFinish() {
                    }

                    override fun onSuccess(data: JournalBean, msg: String) {
                        view.showJournals(data.records)
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view.showToast(msg)
                    }

                })
    }

    // Requests the course token and passes it to the callback as a string
    override fun courseStatus(call: Callback2<String>) {
        val params = HashMap<String,Any>()
        RetrofitClient.getApiCompat()
                .getCourseToken(params,App.deviceTokenJson,App.headToken)
                .compose(SchedulerTransformer())
                .compose(bindLifecycle())
                .subscribe(object : CompatResponseObserver<Any>() {
                    override fun onFinish() {
                        view!!.hideLoadingDialog()
                    }

                    override fun onSuccess(data: Any, msg: String) {
                        // Because data is typed Any, toString() produces the string the callback
                        // receives. On failure the callback is never invoked and only an error
                        // toast is shown.
                        call.call(data.toString())
                    }

                    override fun onFailure(throwable: Throwable, msg: String) {
                        view!!.showErrorToast(msg)
                    }

                })
    }
}
